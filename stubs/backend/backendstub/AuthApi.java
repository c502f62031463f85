/*
 * Part of the backend stand-in (see BackendServer): the paths for log in, sign up, OTP, required information, forgot password.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Drivers sign up with a phone number and password, or sign in with a Google or Facebook account
 * (a driver made on first sign-in, keyed by login type and login id). A phone number is verified
 * with a code the stand-in texts to it (Store.sms); a forgotten password is replaced with another
 * texted code.
 */
class AuthApi {

    private static final String PREFIX = "api/driver/";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "login", request -> login(store, request));
        server.route(PREFIX + "register", request -> {
            String email = request.get("email").trim();
            String contact = request.get("contact_number").trim();
            String countryCode = request.get("select_country_code");
            if (email.isEmpty() || contact.isEmpty() || request.get("name").trim().isEmpty()) {
                return Api.reply(0, "Name, email and phone number are required");
            }
            if (request.get("password").length() < 6) {
                return Api.reply(0, "The password must have at least 6 characters");
            }
            if (byEmail(store, email, null) != null) {
                return Api.reply(0, "This email is already registered");
            }
            if (byContact(store, contact, countryCode, null) != null) {
                return Api.reply(0, "This phone number is already registered");
            }
            JsonObject driver = store.addDriver(request.get("name").trim(), email, contact, request.get("password"));
            driver.addProperty("gender", request.getInt("gender"));
            driver.addProperty("select_country_code", countryCode);
            driver.addProperty("login_type", "email");
            driver.addProperty("service_status", 4);
            driver.addProperty("driver_verified", 0);
            keepDeviceSettings(driver, request);
            sendOtp(store, driver, "otp");
            return answer(driver, 1, "Registered. Enter the code sent to your phone");
        });
        server.driverRoute(PREFIX + "contact-verification", (request, driver) -> {
            if (!codeMatches(driver, "otp", request.get("otp"))) {
                return Api.reply(0, "The code is not valid");
            }
            driver.remove("otp");
            driver.addProperty("driver_verified", 1);
            return Api.reply(1, "Phone number verified");
        });
        server.driverRoute(PREFIX + "resend-otp-verification", (request, driver) -> {
            if (text(driver, "contact_number").isEmpty()) {
                return Api.reply(0, "Add your phone number first");
            }
            sendOtp(store, driver, "otp");
            return Api.reply(1, "A new code was sent to your phone");
        });
        server.driverRoute(PREFIX + "social-required-field", (request, driver) -> {
            String email = request.get("email").trim();
            String contact = request.get("contact_number").trim();
            String countryCode = request.get("select_country_code");
            if (email.isEmpty() || contact.isEmpty()) {
                return Api.reply(0, "Email and phone number are required");
            }
            if (byEmail(store, email, driver) != null) {
                return Api.reply(0, "This email is already registered");
            }
            if (byContact(store, contact, countryCode, driver) != null) {
                return Api.reply(0, "This phone number is already registered");
            }
            driver.addProperty("email", email);
            boolean newNumber = byContact(store, contact, countryCode, null) != driver;
            driver.addProperty("contact_number", contact);
            driver.addProperty("select_country_code", countryCode);
            if (newNumber) {
                driver.addProperty("driver_verified", 0);
                sendOtp(store, driver, "otp");
            }
            JsonObject answer = Api.reply(1, "Information saved");
            for (String name : new String[]{"email", "contact_number", "select_country_code", "driver_verified"}) {
                answer.add(name, driver.get(name));
            }
            return answer;
        });
        server.route(PREFIX + "forgot-password-request", request -> {
            JsonObject driver = byContact(store, request.get("contact_number").trim(), request.get("select_country_code"), null);
            if (driver == null || text(driver, "password").isEmpty()) {
                return Api.reply(0, "No driver is registered with this phone number");
            }
            sendOtp(store, driver, "forgot_otp");
            JsonObject answer = Api.reply(1, "A code was sent to your phone");
            answer.add("driver_id", driver.get("driver_id"));
            return answer;
        });
        server.route(PREFIX + "forgot-change-password", request -> {
            JsonObject driver = store.drivers.get(request.getInt("driver_id"));
            if (driver == null || !codeMatches(driver, "forgot_otp", request.get("otp"))) {
                return Api.reply(0, "The code is not valid");
            }
            if (request.get("new_password").length() < 6) {
                return Api.reply(0, "The password must have at least 6 characters");
            }
            driver.remove("forgot_otp");
            driver.addProperty("password", request.get("new_password"));
            // The code reached the driver's phone, which verifies the number.
            driver.addProperty("driver_verified", 1);
            driver.addProperty("app_version", request.get("app_version"));
            driver.addProperty("access_token", UUID.randomUUID().toString());
            return answer(driver, 1, "Your password has been changed");
        });
    }

    /**
     * Phone login checks the number (sent as email) and password; Google and Facebook sign-in find
     * the driver by login id, else by email, else make one with what the account gives.
     */
    private static JsonObject login(Store store, BackendServer.Request request) {
        String type = request.get("login_type");
        JsonObject driver;
        if (type.equals("email")) {
            driver = byContact(store, request.get("email").trim(), request.get("select_country_code"), null);
            String password = request.get("password");
            if (driver == null || password.isEmpty() || !password.equals(text(driver, "password"))) {
                return Api.reply(0, "The phone number or password is wrong");
            }
        } else if (type.equals("google") || type.equals("facebook")) {
            String loginId = request.get("login_id");
            if (loginId.isEmpty()) {
                return Api.reply(0, "The account could not be read");
            }
            driver = null;
            for (JsonObject candidate : store.drivers.values()) {
                if (loginId.equals(text(candidate, type + "_id"))) {
                    driver = candidate;
                }
            }
            String email = request.get("email").trim();
            if (driver == null && !email.isEmpty()) {
                driver = byEmail(store, email, null);
            }
            if (driver == null) {
                driver = store.addDriver(request.get("name"), email, "", "");
                driver.addProperty("service_status", 4);
                driver.addProperty("driver_verified", 0);
            }
            driver.addProperty(type + "_id", loginId);
            driver.addProperty("login_type", type);
        } else {
            return Api.reply(0, "Unknown login type");
        }
        keepDeviceSettings(driver, request);
        driver.addProperty("access_token", UUID.randomUUID().toString());
        if (text(driver, "driver_verified").equals("0") && !text(driver, "contact_number").isEmpty()) {
            sendOtp(store, driver, "otp");
        }
        return answer(driver, 1, "Logged in");
    }

    /** The driver's profile and session under the names LoginPojo and RegisterPojo read. */
    private static JsonObject answer(JsonObject driver, int status, String message) {
        JsonObject answer = Api.reply(status, message);
        for (String name : new String[]{"driver_id", "access_token", "name", "email", "contact_number",
                "select_country_code", "driver_verified", "service_status", "login_type", "gender",
                "profile_image", "emergency_contact", "driver_service_id", "driver_current_status",
                "driver_service", "service_category_id", "vehicle_type_name", "vehicle_type_icon",
                "map_icon", "select_language", "select_currency", "driver_rating", "provider_address",
                "provider_latlong"}) {
            if (driver.has(name)) {
                answer.add(name, driver.get(name));
            }
        }
        return answer;
    }

    /** Keeps what the app tells about the device: its push token, version, language and currency. */
    private static void keepDeviceSettings(JsonObject driver, BackendServer.Request request) {
        for (String name : new String[]{"device_token", "app_version", "select_language", "select_currency"}) {
            if (!request.get(name).isEmpty()) {
                driver.addProperty(name, request.get(name));
            }
        }
    }

    /** Makes a new code, keeps it on the driver under the given name and texts it to the driver's phone. */
    private static void sendOtp(Store store, JsonObject driver, String name) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        driver.addProperty(name, code);
        JsonObject sms = new JsonObject();
        sms.addProperty("to", text(driver, "select_country_code") + text(driver, "contact_number"));
        sms.addProperty("text", "Your Fenralor Driver code is " + code);
        store.sms.add(sms);
    }

    private static boolean codeMatches(JsonObject driver, String name, String code) {
        return !code.isEmpty() && code.equals(text(driver, name));
    }

    /** The driver with this phone number other than the one given, or null. */
    private static JsonObject byContact(Store store, String contact, String countryCode, JsonObject other) {
        for (JsonObject driver : store.drivers.values()) {
            if (driver != other && !contact.isEmpty() && contact.equals(text(driver, "contact_number"))
                    && (!driver.has("select_country_code") || countryCode.equals(text(driver, "select_country_code")))) {
                return driver;
            }
        }
        return null;
    }

    /** The driver with this email (any case) other than the one given, or null. */
    private static JsonObject byEmail(Store store, String email, JsonObject other) {
        for (JsonObject driver : store.drivers.values()) {
            if (driver != other && email.equalsIgnoreCase(text(driver, "email"))) {
                return driver;
            }
        }
        return null;
    }

    private static String text(JsonObject driver, String name) {
        JsonElement value = driver.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
