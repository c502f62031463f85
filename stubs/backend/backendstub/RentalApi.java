/*
 * Part of the backend stand-in (see BackendServer): the paths for rental rides: details and status steps.
 */
package backendstub;

class RentalApi {

    static void register(BackendServer server) {
    }
}
