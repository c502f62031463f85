/*
 * Part of the backend stand-in (see BackendServer): the paths for home, online status, app update, log out.
 */
package backendstub;

class HomeApi {

    static void register(BackendServer server) {
    }
}
