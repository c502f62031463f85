/*
 * Part of the backend stand-in (see BackendServer): the paths for profile, password, bank details, preferences.
 */
package backendstub;

class AccountApi {

    static void register(BackendServer server) {
    }
}
