package stubserver;

/**
 * Profiles, textbook versions, feedback, the reverse geocoder, user-centre screens and deep-link tickets (issues 3, 4, 6).
 */
class ProfileApi {

    static void register(StubServer s) {
    }
}
