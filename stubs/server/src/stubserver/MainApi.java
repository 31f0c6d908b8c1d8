package stubserver;

/**
 * The main screen: ability tabs' commodities, homework lists, textbook versions and workbooks (issue 5).
 */
class MainApi {

    static void register(StubServer s) {
    }
}
