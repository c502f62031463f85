/*
 * Part of the backend stand-in (see BackendServer): the paths for profile, password, bank details, preferences.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Profile edits (with the photo), password change, bank details, and the map web service's place
 * search and place details, answered from places.json.
 */
class AccountApi {

    private static final String PREFIX = "api/driver/";

    /** The bank fields update-bank-details saves and get-bank-details hands back. */
    private static final String[] BANK_FIELDS = {"account_number", "holder_name", "bank_name",
            "bank_location", "payment_email", "bic_swift_code"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.driverRoute(PREFIX + "edit-profile", (request, driver) -> {
            for (JsonObject other : store.drivers.values()) {
                if (other != driver && other.has("email") && other.get("email").getAsString().equalsIgnoreCase(request.get("email"))) {
                    return Api.reply(0, "This email is already in use");
                }
                if (other != driver && other.has("contact_number")
                        && other.get("contact_number").getAsString().equals(request.get("contact_number"))) {
                    return Api.reply(0, "This contact number is already in use");
                }
            }
            driver.addProperty("name", request.get("name"));
            driver.addProperty("gender", request.getInt("gender"));
            driver.addProperty("contact_number", request.get("contact_number"));
            driver.addProperty("select_country_code", request.get("select_country_code"));
            driver.addProperty("email", request.get("email"));
            driver.addProperty("provider_address", request.get("address"));
            driver.addProperty("provider_latlong", request.get("latlong"));
            driver.addProperty("emergency_contact", request.get("emergency_contact"));
            byte[] photo = request.files.get("profile_image");
            if (photo != null) {
                // The photo is handed back as a data URL, which image loaders show like any other.
                driver.addProperty("profile_image", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(photo));
            }
            JsonObject answer = Api.reply(1, "Profile updated");
            // EditProfilePojo reads the whole name under first_name.
            answer.add("first_name", driver.get("name"));
            for (String name : new String[]{"gender", "contact_number", "select_country_code", "email",
                    "provider_address", "provider_latlong", "emergency_contact", "profile_image"}) {
                if (driver.has(name)) {
                    answer.add(name, driver.get(name));
                }
            }
            return answer;
        });
        server.driverRoute(PREFIX + "change-password", (request, driver) -> {
            if (!driver.get("password").getAsString().equals(request.get("old_password"))) {
                return Api.reply(0, "Your old password is incorrect");
            }
            if (request.get("new_password").length() < 6) {
                return Api.reply(0, "The new password must have at least 6 characters");
            }
            driver.addProperty("password", request.get("new_password"));
            return Api.reply(1, "Your password has been changed");
        });
        server.driverRoute(PREFIX + "get-bank-details", (request, driver) -> {
            JsonObject bank = bankDetails(store, driver, request.getInt("driver_service_id"));
            if (bank == null) {
                return Api.reply(0, "No bank details added yet");
            }
            JsonObject answer = Api.reply(1, "Bank details");
            for (String name : BANK_FIELDS) {
                answer.add(name, bank.get(name));
            }
            return answer;
        });
        server.driverRoute(PREFIX + "update-bank-details", (request, driver) -> {
            for (String name : BANK_FIELDS) {
                if (request.get(name).trim().isEmpty()) {
                    return Api.reply(0, "Please fill in all bank details");
                }
            }
            int driverServiceId = request.getInt("driver_service_id");
            JsonObject bank = bankDetails(store, driver, driverServiceId);
            if (bank == null) {
                bank = new JsonObject();
                bank.add("driver_id", driver.get("driver_id"));
                bank.addProperty("driver_service_id", driverServiceId);
                store.table("bank_details").put(store.nextId(), bank);
            }
            for (String name : BANK_FIELDS) {
                bank.addProperty(name, request.get(name));
            }
            return Api.reply(1, "Bank details updated");
        });
        JsonArray places = Store.data("places").getAsJsonArray("places");
        // Only input, components and location are read. No API key is checked, whereas the Places
        // web service answers REQUEST_DENIED when the request has no valid key.
        server.route("maps/api/place/autocomplete/json", request -> placeSearch(places, request));
        server.route("maps/api/place/details/json", request -> {
            JsonObject answer = new JsonObject();
            for (JsonElement element : places) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("place_id").getAsString().equals(request.get("placeid"))) {
                    JsonObject location = new JsonObject();
                    location.add("lat", place.get("lat"));
                    location.add("lng", place.get("lng"));
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", location);
                    JsonObject result = new JsonObject();
                    result.add("name", place.get("name"));
                    result.add("formatted_address", place.get("address"));
                    result.add("geometry", geometry);
                    answer.addProperty("status", "OK");
                    answer.add("result", result);
                    return answer;
                }
            }
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        });
    }

    /** The driver's bank details for one service, or null when none were saved. */
    private static JsonObject bankDetails(Store store, JsonObject driver, int driverServiceId) {
        for (JsonObject bank : store.table("bank_details").values()) {
            if (bank.get("driver_id").getAsInt() == driver.get("driver_id").getAsInt()
                    && bank.get("driver_service_id").getAsInt() == driverServiceId) {
                return bank;
            }
        }
        return null;
    }

    /**
     * Places whose name or address holds the typed text, in the country of components=country:xx,
     * nearest to the location first.
     */
    private static JsonObject placeSearch(JsonArray places, BackendServer.Request request) {
        String input = request.get("input").trim().toLowerCase(Locale.ROOT);
        String country = request.get("components").replaceFirst("^country:", "");
        String[] location = request.get("location").split(",");
        double lat = location.length == 2 ? parse(location[0]) : 0;
        double lng = location.length == 2 ? parse(location[1]) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            String text = (place.get("name").getAsString() + ", " + place.get("address").getAsString())
                    .toLowerCase(Locale.ROOT);
            if (!input.isEmpty() && text.contains(input)
                    && (country.isEmpty() || place.get("country").getAsString().equals(country))) {
                found.add(place);
            }
        }
        // Matches are ordered strictly by straight-line distance in degrees from location. The
        // Places autocomplete service uses location only to bias its ranking, not to sort by
        // distance.
        found.sort(Comparator.comparingDouble(place -> Math.hypot(place.get("lat").getAsDouble() - lat,
                place.get("lng").getAsDouble() - lng)));
        JsonArray predictions = new JsonArray();
        for (JsonObject place : found) {
            JsonObject formatting = new JsonObject();
            formatting.add("main_text", place.get("name"));
            formatting.add("secondary_text", place.get("address"));
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", place.get("name").getAsString() + ", " + place.get("address").getAsString());
            prediction.add("place_id", place.get("place_id"));
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("predictions", predictions);
        return answer;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
