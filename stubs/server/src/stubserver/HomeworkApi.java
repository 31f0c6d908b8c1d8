package stubserver;

/**
 * Homework items, their completion and submission (issue 10).
 */
class HomeworkApi {

    static void register(StubServer s) {
    }
}
