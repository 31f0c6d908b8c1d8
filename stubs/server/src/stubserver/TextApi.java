package stubserver;

/**
 * Texts, sentence and speech packages and their score records (issue 11).
 */
class TextApi {

    static void register(StubServer s) {
    }
}
