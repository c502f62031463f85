/*
 * Part of the backend stand-in (see BackendServer): what the stand-in keeps, in memory.
 */
package backendstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Drivers and what belongs to them, keyed by id, plus the seed lists of seed.json. Entities are
 * JSON objects under the names the app's pojos read.
 */
public class Store {

    public final JsonObject seed = data("seed");
    public final Map<Integer, JsonObject> drivers = new LinkedHashMap<>();
    /** The text messages the stand-in sent (an SMS gateway's outbox), oldest first: to and text. */
    public final List<JsonObject> sms = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    private int nextId = 1;

    /** A data file beside the stand-in (NAME.json), read from the class path. */
    public static JsonObject data(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/" + name + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The rows of one kind (rides, documents, transactions, ...) by id, made on first use. */
    public Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    int nextId() {
        return nextId++;
    }

    /** Adds a driver as sign-up would and returns it, with a fresh session token. */
    public JsonObject addDriver(String name, String email, String contactNumber, String password) {
        JsonObject driver = new JsonObject();
        int id = nextId();
        driver.addProperty("driver_id", id);
        driver.addProperty("name", name);
        driver.addProperty("email", email);
        driver.addProperty("contact_number", contactNumber);
        driver.addProperty("password", password);
        driver.addProperty("access_token", UUID.randomUUID().toString());
        drivers.put(id, driver);
        return driver;
    }

    /** The driver a request speaks for, or null when its id and access_token don't match one. */
    JsonObject session(BackendServer.Request request) {
        JsonObject driver = drivers.get(request.getInt("driver_id"));
        if (driver == null || !driver.get("access_token").getAsString().equals(request.get("access_token"))) {
            return null;
        }
        return driver;
    }
}
