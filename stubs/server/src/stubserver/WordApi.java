package stubserver;

/**
 * Words, word results and vocabulary levels (issue 12).
 */
class WordApi {

    static void register(StubServer s) {
    }
}
