/*
 * Part of the backend stand-in (see BackendServer): the paths for wallet, its payment page stand-in, transactions, support pages, customer feedback.
 */
package backendstub;

class WalletApi {

    static void register(BackendServer server) {
    }
}
