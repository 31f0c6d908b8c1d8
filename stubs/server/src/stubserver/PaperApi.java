package stubserver;

/**
 * Question papers, the scoring endpoints, study time and the result page (issues 8, 9).
 */
class PaperApi {

    static void register(StubServer s) {
    }
}
