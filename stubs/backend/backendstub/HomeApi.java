/*
 * Part of the backend stand-in (see BackendServer): the paths for home, online status, app update, log out.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Home (the driver's card as LoginPojo reads it), the online/offline switch, the app-update check
 * against the published releases (home.json, table app_releases) and log out.
 */
public class HomeApi {

    private static final String PREFIX = "api/driver/";

    /** The driver's fields the home answer hands back, under LoginPojo's names. */
    private static final String[] CARD_FIELDS = {"driver_id", "access_token", "name", "email",
            "contact_number", "gender", "login_type", "profile_image", "driver_service_id",
            "service_category_id", "service_status", "driver_verified", "driver_current_status",
            "driver_service", "vehicle_type_name", "vehicle_type_icon", "map_icon", "select_language",
            "select_country_code", "select_currency", "emergency_contact", "provider_address",
            "provider_latlong", "driver_rating"};

    static void register(BackendServer server) {
        Store store = server.store;
        for (JsonElement release : Store.data("home").getAsJsonArray("app_releases")) {
            store.table("app_releases").put(store.table("app_releases").size() + 1, release.getAsJsonObject());
        }
        server.driverRoute(PREFIX + "home", (request, driver) -> {
            JsonObject refused = Api.serviceState(driver);
            if (refused != null) {
                return refused;
            }
            JsonObject answer = Api.reply(1, "Home");
            for (String name : CARD_FIELDS) {
                if (driver.has(name)) {
                    answer.add(name, driver.get(name));
                }
            }
            JsonObject release = latestRelease(store, request.getInt("login_device"));
            if (release != null) {
                answer.addProperty("app_version", release.get("app_version").getAsString());
                answer.add("update_app", release.get("update_app"));
            }
            return answer;
        });
        server.driverRoute(PREFIX + "update-current-status", (request, driver) -> {
            JsonObject refused = Api.serviceState(driver);
            if (refused != null) {
                return refused;
            }
            int status = request.getInt("update_status");
            if (status != 0 && status != 1) {
                return Api.reply(0, "Unknown status");
            }
            driver.addProperty("driver_current_status", status);
            JsonObject answer = Api.reply(1, status == 1 ? "You are online" : "You are offline");
            answer.addProperty("driver_current_status", status);
            return answer;
        });
        server.route(PREFIX + "udpate-app", request -> {
            JsonObject release = latestRelease(store, request.getInt("login_device"));
            if (release == null) {
                return Api.reply(0, "No release for this device");
            }
            JsonObject answer = Api.reply(1, "Latest version");
            answer.add("app_version", release.get("app_version"));
            answer.add("update_app", release.get("update_app"));
            return answer;
        });
        server.driverRoute(PREFIX + "logout", (request, driver) -> {
            // A new token ends the session on every device that held the old one.
            driver.addProperty("access_token", UUID.randomUUID().toString());
            driver.addProperty("driver_current_status", 0);
            return Api.reply(1, "Logged out");
        });
    }

    /**
     * Publishes a new app version for a device (1 Android); updateApp 1 makes the update required.
     */
    public static void publishRelease(BackendServer server, int loginDevice, int appVersion, int updateApp) {
        JsonObject release = new JsonObject();
        release.addProperty("login_device", loginDevice);
        release.addProperty("app_version", appVersion);
        release.addProperty("update_app", updateApp);
        server.store.table("app_releases").put(server.store.table("app_releases").size() + 1, release);
    }

    /** The highest version published for the device, or null when there is none. */
    private static JsonObject latestRelease(Store store, int loginDevice) {
        JsonObject latest = null;
        for (JsonObject release : store.table("app_releases").values()) {
            if (release.get("login_device").getAsInt() == loginDevice && (latest == null
                    || release.get("app_version").getAsInt() > latest.get("app_version").getAsInt())) {
                latest = release;
            }
        }
        return latest;
    }
}
