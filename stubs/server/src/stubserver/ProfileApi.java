package stubserver;

/**
 * Profiles, textbook versions, feedback and the reverse geocoder (issue 4).
 */
class ProfileApi {

    static void register(StubServer s) {
    }
}
