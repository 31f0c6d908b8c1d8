package stubserver;

/**
 * The shop: commodities by type, catalogs, resources, purchases, downloads and their media (issue 7).
 */
class ShopApi {

    static void register(StubServer s) {
    }
}
