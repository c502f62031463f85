/*
 * Part of the backend stand-in (see BackendServer): the paths for chat: the push notification send path.
 */
package backendstub;

class ChatApi {

    static void register(BackendServer server) {
    }
}
