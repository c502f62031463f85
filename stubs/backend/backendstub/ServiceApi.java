/*
 * Part of the backend stand-in (see BackendServer): the paths for service registration: vehicle types, documents, service status.
 */
package backendstub;

class ServiceApi {

    static void register(BackendServer server) {
    }
}
