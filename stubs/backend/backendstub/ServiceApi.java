/*
 * Part of the backend stand-in (see BackendServer): the paths for service registration: vehicle types, documents, service status.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Registration of a driver's service: the vehicle types and required documents of a service
 * category (service.json), the registration itself, which keeps the service with its vehicle in
 * the "services" table and each uploaded file in the "documents" table and leaves the driver
 * waiting (service_status 0), the status check of the pending screen, the verification mail and
 * log-out. An admin's decision is the driver's service_status (and service_message, a note the
 * pending screen shows) set from outside.
 */
class ServiceApi {

    private static final String PREFIX = "api/driver/";
    private static final JsonObject DATA = Store.data("service");

    static void register(BackendServer server) {
        Store store = server.store;
        server.driverRoute(PREFIX + "get-service-type-document-list", (request, driver) -> {
            JsonObject refused = refusedRegistration(driver);
            if (refused != null) {
                return refused;
            }
            int category = request.getInt("service_category_id");
            if (category(category) == null) {
                return Api.reply(0, "Unknown service category");
            }
            JsonObject answer = Api.reply(1, "Vehicle types and documents");
            JsonArray types = new JsonArray();
            for (JsonObject type : vehicleTypes(category)) {
                JsonObject item = new JsonObject();
                item.add("vehicle_type_id", type.get("vehicle_type_id"));
                item.add("vehicle_type_name", type.get("vehicle_type_name"));
                types.add(item);
            }
            JsonArray documents = new JsonArray();
            for (JsonObject document : requiredDocuments(category)) {
                JsonObject item = new JsonObject();
                item.add("document_id", document.get("document_id"));
                item.add("document_name", document.get("document_name"));
                documents.add(item);
            }
            answer.add("vehicle_type_list", types);
            answer.add("required_document_list", documents);
            return answer;
        });
        server.driverRoute(PREFIX + "service-register", (request, driver) -> serviceRegister(store, request, driver));
        server.driverRoute(PREFIX + "check-service-status", (request, driver) -> {
            int serviceStatus = driver.has("service_status") ? driver.get("service_status").getAsInt() : 4;
            JsonObject answer;
            switch (serviceStatus) {
                case 2:
                    return Api.reply(4, "Your account has been blocked");
                case 4:
                    return Api.reply(6, "Please register your vehicle");
                case 1:
                    answer = Api.reply(1, "Your service is approved");
                    break;
                default:
                    answer = Api.reply(1, driver.has("service_message")
                            ? driver.get("service_message").getAsString()
                            : "Your documents are waiting for approval");
            }
            answer.addProperty("service_status", serviceStatus);
            return answer;
        });
        server.driverRoute(PREFIX + "resend-verification-link", (request, driver) -> {
            int sent = driver.has("verification_links_sent") ? driver.get("verification_links_sent").getAsInt() : 0;
            driver.addProperty("verification_links_sent", sent + 1);
            return Api.reply(1, "A verification link has been sent to " + driver.get("email").getAsString());
        });
    }

    /**
     * Checks the vehicle and the documents against the category, then keeps the service and the
     * files. Files come as document_list[0], document_list[1], ... in the order of document_id_list.
     */
    private static JsonObject serviceRegister(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject refused = refusedRegistration(driver);
        if (refused != null) {
            return refused;
        }
        int categoryId = request.getInt("service_category_id");
        JsonObject category = category(categoryId);
        if (category == null) {
            return Api.reply(0, "Unknown service category");
        }
        JsonObject vehicleType = null;
        for (JsonObject type : vehicleTypes(categoryId)) {
            if (type.get("vehicle_type_id").getAsInt() == request.getInt("vehicle_type_id")) {
                vehicleType = type;
            }
        }
        if (vehicleType == null) {
            return Api.reply(0, "Please select a vehicle type of this service");
        }
        for (String name : new String[]{"manufacture_name", "model_name", "model_year", "vehicle_plat_no"}) {
            if (request.get(name).trim().isEmpty()) {
                return Api.reply(0, "Please fill in " + name.replace('_', ' '));
            }
        }
        List<Integer> sentIds = new ArrayList<>();
        for (String id : request.get("document_id_list").split(",")) {
            if (id.trim().matches("\\d+")) {
                sentIds.add(Integer.parseInt(id.trim()));
            }
        }
        for (JsonObject document : requiredDocuments(categoryId)) {
            int index = sentIds.indexOf(document.get("document_id").getAsInt());
            if (index < 0 || request.files.get("document_list[" + index + "]") == null) {
                return Api.reply(0, "Please upload " + document.get("document_name").getAsString());
            }
        }

        int serviceId = store.nextId();
        JsonObject service = new JsonObject();
        service.addProperty("driver_service_id", serviceId);
        service.add("driver_id", driver.get("driver_id"));
        service.addProperty("service_category_id", categoryId);
        service.add("vehicle_type_id", vehicleType.get("vehicle_type_id"));
        service.add("vehicle_type_name", vehicleType.get("vehicle_type_name"));
        service.add("vehicle_type_icon", vehicleType.get("vehicle_type_icon"));
        for (String name : new String[]{"manufacture_name", "model_name", "model_year", "vehicle_plat_no",
                "vehicle_color", "support_weight", "sub_service_list"}) {
            service.addProperty(name, request.get(name));
        }
        for (String name : new String[]{"no_of_seat", "is_rental", "handicap_accessibility",
                "child_seat_accessibility"}) {
            service.addProperty(name, request.getInt(name));
        }
        service.addProperty("current_lat", request.getDouble("current_lat"));
        service.addProperty("current_long", request.getDouble("current_long"));
        for (String name : new String[]{"vehicle_image", "vehicle_image_back"}) {
            if (request.files.containsKey(name)) {
                service.addProperty(name + "_data", Base64.getEncoder().encodeToString(request.files.get(name)));
            }
        }
        store.table("services").put(serviceId, service);
        for (int i = 0; i < sentIds.size(); i++) {
            byte[] file = request.files.get("document_list[" + i + "]");
            if (file == null) {
                continue;
            }
            JsonObject document = new JsonObject();
            int id = store.nextId();
            document.addProperty("id", id);
            document.addProperty("driver_service_id", serviceId);
            document.addProperty("document_id", sentIds.get(i));
            document.addProperty("document_name", documentName(sentIds.get(i)));
            document.addProperty("document_status", 0);
            document.addProperty("document_data", Base64.getEncoder().encodeToString(file));
            store.table("documents").put(id, document);
        }

        driver.addProperty("driver_service_id", serviceId);
        driver.addProperty("service_category_id", categoryId);
        driver.addProperty("service_status", 0);
        driver.addProperty("driver_current_status", 0);
        driver.add("driver_service", category.get("service_name"));
        driver.add("vehicle_type_icon", vehicleType.get("vehicle_type_icon"));
        driver.add("vehicle_type_name", vehicleType.get("vehicle_type_name"));

        JsonObject answer = Api.reply(1, "Your service is registered and waits for approval");
        for (String name : new String[]{"driver_service_id", "service_category_id", "service_status",
                "driver_current_status", "driver_service", "vehicle_type_icon", "vehicle_type_name"}) {
            answer.add(name, driver.get(name));
        }
        return answer;
    }

    /**
     * The answer for a driver who can't register a service now: contact not verified (2), blocked
     * (4) or one already waiting for approval (7); null when the driver may register.
     */
    private static JsonObject refusedRegistration(JsonObject driver) {
        if (!driver.has("driver_verified") || driver.get("driver_verified").getAsInt() != 1) {
            return Api.reply(2, "Please verify your contact number first");
        }
        JsonObject state = Api.serviceState(driver);
        return state != null && state.get("status").getAsInt() != 6 ? state : null;
    }

    private static JsonObject category(int categoryId) {
        for (JsonElement category : DATA.getAsJsonArray("service_categories")) {
            if (category.getAsJsonObject().get("service_category_id").getAsInt() == categoryId) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> vehicleTypes(int categoryId) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement type : DATA.getAsJsonArray("vehicle_types")) {
            if (type.getAsJsonObject().get("service_category_id").getAsInt() == categoryId) {
                types.add(type.getAsJsonObject());
            }
        }
        return types;
    }

    private static List<JsonObject> requiredDocuments(int categoryId) {
        List<JsonObject> documents = new ArrayList<>();
        for (JsonElement document : DATA.getAsJsonArray("document_types")) {
            for (JsonElement id : document.getAsJsonObject().getAsJsonArray("service_category_ids")) {
                if (id.getAsInt() == categoryId) {
                    documents.add(document.getAsJsonObject());
                }
            }
        }
        return documents;
    }

    private static String documentName(int documentId) {
        for (JsonElement document : DATA.getAsJsonArray("document_types")) {
            if (document.getAsJsonObject().get("document_id").getAsInt() == documentId) {
                return document.getAsJsonObject().get("document_name").getAsString();
            }
        }
        return "";
    }
}
