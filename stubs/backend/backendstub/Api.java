/*
 * Part of the backend stand-in (see BackendServer): the handlers of the app's API paths.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Each handler reads the request's fields, checks them against the Store, changes it and answers
 * with status, message_code and message plus the data. Statuses are the ones the app's
 * CommonUtil.isApiStatus reads: 0 refused (message shown), 1 done, 2 contact not verified,
 * 4 log out, 6 no vehicle yet, 7 waiting for approval.
 */
class Api {

    private static final String PREFIX = "api/driver/";

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "country-and-currency-list", request -> {
            JsonObject answer = reply(1, "Country and currency list");
            answer.add("currency_list", store.seed.get("currency_list"));
            answer.add("country_list", store.seed.get("country_list"));
            return answer;
        });
        server.driverRoute(PREFIX + "update-country-and-currency", (request, driver) -> {
            if (!listed(store.seed, "country_list", "country_code", request.get("select_country_code").replaceFirst("^\\+", ""))
                    || !listed(store.seed, "currency_list", "currency_symbol", request.get("select_currency"))) {
                return reply(0, "This country or currency is not served");
            }
            for (String name : new String[]{"select_language", "select_country_code", "select_currency"}) {
                driver.addProperty(name, request.get(name));
            }
            return reply(1, "Preferences updated");
        });
        server.route(PREFIX + "v1/get-running-service", request -> {
            JsonObject driver = store.session(request);
            if (driver == null) {
                // The splash reads 2 here as "log in again".
                return reply(2, "Please log in again");
            }
            JsonObject refused = serviceState(driver);
            if (refused != null) {
                return refused;
            }
            JsonObject answer = reply(1, "Running services");
            JsonArray running = new JsonArray();
            int rideServiceCatId = 0;
            for (JsonObject ride : store.table("rides").values()) {
                if (ride.get("driver_id").getAsInt() == driver.get("driver_id").getAsInt()
                        && ride.has("hold_status")) {
                    JsonObject item = new JsonObject();
                    for (String name : new String[]{"ride_id", "hold_status", "ride_service_cat_id",
                            "driver_way_point_sorting", "ride_status"}) {
                        item.add(name, ride.get(name));
                    }
                    running.add(item);
                    rideServiceCatId = ride.get("ride_service_cat_id").getAsInt();
                }
            }
            answer.addProperty("ride_service_cat_id", rideServiceCatId);
            answer.addProperty("driver_way_point_sorting", driver.has("driver_way_point_sorting")
                    ? driver.get("driver_way_point_sorting").getAsInt() : 0);
            answer.add("running_rides", running);
            return answer;
        });
    }

    /**
     * The answer for a driver who can't work yet (service_status 0 or 3 waiting, 2 blocked, 4 no
     * vehicle), or null for an approved one.
     */
    static JsonObject serviceState(JsonObject driver) {
        int serviceStatus = driver.has("service_status") ? driver.get("service_status").getAsInt() : 4;
        switch (serviceStatus) {
            case 1:
                return null;
            case 2:
                return reply(4, "Your account has been blocked");
            case 4:
                return reply(6, "Please register your vehicle");
            default:
                return reply(7, "Your documents are waiting for approval");
        }
    }

    /** Whether the seed list holds an entry whose field has the value. */
    private static boolean listed(JsonObject seed, String list, String field, String value) {
        for (com.google.gson.JsonElement entry : seed.getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject reply(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message_code", 0);
        answer.addProperty("message", message);
        return answer;
    }
}
