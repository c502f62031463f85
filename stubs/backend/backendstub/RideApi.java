/*
 * Part of the backend stand-in (see BackendServer): the paths for ride requests and rides: accept, reject, details, status steps, invoices, map directions.
 */
package backendstub;

class RideApi {

    static void register(BackendServer server) {
    }
}
