/*
 * Part of the backend stand-in (see BackendServer): the paths for log in, sign up, OTP, required information, forgot password.
 */
package backendstub;

class AuthApi {

    static void register(BackendServer server) {
    }
}
