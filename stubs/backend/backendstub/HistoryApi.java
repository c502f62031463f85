/*
 * Part of the backend stand-in (see BackendServer): the paths for ride history, held rides, address sorting, delivery order details.
 */
package backendstub;

class HistoryApi {

    static void register(BackendServer server) {
    }
}
