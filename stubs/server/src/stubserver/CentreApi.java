package stubserver;

/**
 * The user centre and the screens it opens, deep-link tickets and account binding (issues 3, 6).
 */
class CentreApi {

    static void register(StubServer s) {
    }
}
