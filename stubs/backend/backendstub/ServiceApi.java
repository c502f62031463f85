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
 * pending screen shows) set from outside. From home, the driver reads and updates the vehicle and
 * replaces single documents (each new file waits for approval again).
 */
class ServiceApi {

    private static final String PREFIX = "api/driver/";
    private static final JsonObject DATA = Store.data("service");
    /** The vehicle's fields, as registration and the vehicle screen send them. */
    private static final String[] VEHICLE_TEXTS = {"manufacture_name", "model_name", "model_year",
            "vehicle_plat_no", "vehicle_color", "support_weight"};
    private static final String[] VEHICLE_NUMBERS = {"no_of_seat", "is_rental", "handicap_accessibility",
            "child_seat_accessibility"};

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
            answer.add("vehicle_type_list", vehicleTypeList(category));
            answer.add("required_document_list", listed(requiredDocuments(category), "document_id", "document_name"));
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
        server.driverRoute(PREFIX + "get-vehicle-details", (request, driver) -> {
            JsonObject service = service(store, request, driver);
            if (service == null) {
                return Api.reply(0, "No such service");
            }
            JsonObject answer = vehicleAnswer(service, "Vehicle details");
            answer.add("vehicle_type_list", vehicleTypeList(service.get("service_category_id").getAsInt()));
            return answer;
        });
        server.driverRoute(PREFIX + "update-vehicle-details", (request, driver) -> {
            JsonObject service = service(store, request, driver);
            if (service == null) {
                return Api.reply(0, "No such service");
            }
            JsonObject vehicleType = vehicleType(service.get("service_category_id").getAsInt(), request);
            JsonObject refused = refusedVehicle(vehicleType, request);
            if (refused != null) {
                return refused;
            }
            keepVehicle(service, vehicleType, request);
            driver.add("vehicle_type_icon", vehicleType.get("vehicle_type_icon"));
            driver.add("vehicle_type_name", vehicleType.get("vehicle_type_name"));
            return vehicleAnswer(service, "Your vehicle details are updated");
        });
        server.driverRoute(PREFIX + "manage-document-list", (request, driver) -> {
            JsonObject service = service(store, request, driver);
            return service == null ? Api.reply(0, "No such service") : documentList(store, service, "Your documents");
        });
        server.driverRoute(PREFIX + "upload-single-document", (request, driver) -> {
            JsonObject service = service(store, request, driver);
            if (service == null) {
                return Api.reply(0, "No such service");
            }
            int documentId = request.getInt("document_id");
            if (requiredDocuments(service.get("service_category_id").getAsInt()).stream()
                    .noneMatch(document -> document.get("document_id").getAsInt() == documentId)) {
                return Api.reply(0, "This document is not asked for this service");
            }
            byte[] file = request.files.get("document_file");
            if (file == null) {
                return Api.reply(0, "Please choose the document's picture");
            }
            int serviceId = service.get("driver_service_id").getAsInt();
            JsonObject kept = document(store, serviceId, documentId);
            if (kept != null) {
                store.table("documents").remove(kept.get("id").getAsInt());
            }
            keepDocument(store, serviceId, documentId, file);
            return documentList(store, service, "Your document is uploaded and waits for approval");
        });
        server.driverRoute(PREFIX + "resend-verification-link", (request, driver) -> {
            // This stub sends no mail; it only counts the requests in verification_links_sent,
            // while the real backend sends the link to the driver's email, as the reply says.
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
        JsonObject vehicleType = vehicleType(categoryId, request);
        JsonObject refusedVehicle = refusedVehicle(vehicleType, request);
        if (refusedVehicle != null) {
            return refusedVehicle;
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
        keepVehicle(service, vehicleType, request);
        service.addProperty("sub_service_list", request.get("sub_service_list"));
        service.addProperty("current_lat", request.getDouble("current_lat"));
        service.addProperty("current_long", request.getDouble("current_long"));
        store.table("services").put(serviceId, service);
        for (int i = 0; i < sentIds.size(); i++) {
            byte[] file = request.files.get("document_list[" + i + "]");
            if (file == null) {
                continue;
            }
            keepDocument(store, serviceId, sentIds.get(i), file);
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

    /** The category's vehicle types, as the vehicle screen lists them. */
    private static JsonArray vehicleTypeList(int categoryId) {
        return listed(vehicleTypes(categoryId), "vehicle_type_id", "vehicle_type_name");
    }

    /** The rows with just the named fields. */
    private static JsonArray listed(List<JsonObject> rows, String... names) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String name : names) {
                item.add(name, row.get(name));
            }
            list.add(item);
        }
        return list;
    }

    /** The vehicle type of the category that the request names, or null. */
    private static JsonObject vehicleType(int categoryId, BackendServer.Request request) {
        for (JsonObject type : vehicleTypes(categoryId)) {
            if (type.get("vehicle_type_id").getAsInt() == request.getInt("vehicle_type_id")) {
                return type;
            }
        }
        return null;
    }

    /** The answer for a vehicle that lacks its type or a required field; null when it is complete. */
    private static JsonObject refusedVehicle(JsonObject vehicleType, BackendServer.Request request) {
        if (vehicleType == null) {
            return Api.reply(0, "Please select a vehicle type of this service");
        }
        for (String name : new String[]{"manufacture_name", "model_name", "model_year", "vehicle_plat_no"}) {
            if (request.get(name).trim().isEmpty()) {
                return Api.reply(0, "Please fill in " + name.replace('_', ' '));
            }
        }
        return null;
    }

    /** Keeps the vehicle's type, fields and the pictures sent (a picture not sent stays as it was). */
    private static void keepVehicle(JsonObject service, JsonObject vehicleType, BackendServer.Request request) {
        service.add("vehicle_type_id", vehicleType.get("vehicle_type_id"));
        service.add("vehicle_type_name", vehicleType.get("vehicle_type_name"));
        service.add("vehicle_type_icon", vehicleType.get("vehicle_type_icon"));
        for (String name : VEHICLE_TEXTS) {
            service.addProperty(name, request.get(name));
        }
        for (String name : VEHICLE_NUMBERS) {
            service.addProperty(name, request.getInt(name));
        }
        for (String name : new String[]{"vehicle_image", "vehicle_image_back"}) {
            if (request.files.containsKey(name)) {
                service.addProperty(name + "_data", Base64.getEncoder().encodeToString(request.files.get(name)));
            }
        }
    }

    /** The service's vehicle as the vehicle screen reads it, pictures as data URLs. */
    private static JsonObject vehicleAnswer(JsonObject service, String message) {
        JsonObject answer = Api.reply(1, message);
        for (String name : new String[]{"vehicle_type_id", "vehicle_type_name", "vehicle_type_icon"}) {
            answer.add(name, service.get(name));
        }
        for (String name : VEHICLE_TEXTS) {
            answer.add(name, service.get(name));
        }
        for (String name : VEHICLE_NUMBERS) {
            answer.add(name, service.get(name));
        }
        for (String name : new String[]{"vehicle_image", "vehicle_image_back"}) {
            if (service.has(name + "_data")) {
                answer.addProperty(name, "data:image/jpeg;base64," + service.get(name + "_data").getAsString());
            }
        }
        return answer;
    }

    /** The driver's service that the request names, or null when it is not the driver's. */
    private static JsonObject service(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject service = store.table("services").get(request.getInt("driver_service_id"));
        return service == null || service.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()
                ? null : service;
    }

    private static void keepDocument(Store store, int serviceId, int documentId, byte[] file) {
        JsonObject document = new JsonObject();
        int id = store.nextId();
        document.addProperty("id", id);
        document.addProperty("driver_service_id", serviceId);
        document.addProperty("document_id", documentId);
        document.addProperty("document_name", documentName(documentId));
        document.addProperty("document_status", 0);
        document.addProperty("document_data", Base64.getEncoder().encodeToString(file));
        store.table("documents").put(id, document);
    }

    /** The kept document of the service, or null. */
    private static JsonObject document(Store store, int serviceId, int documentId) {
        for (JsonObject document : store.table("documents").values()) {
            if (document.get("driver_service_id").getAsInt() == serviceId
                    && document.get("document_id").getAsInt() == documentId) {
                return document;
            }
        }
        return null;
    }

    /**
     * Every document the service's category asks for, in its order: the kept one's status and
     * picture (a data URL), or status 3 (no document) where none is kept.
     */
    private static JsonObject documentList(Store store, JsonObject service, String message) {
        JsonArray list = new JsonArray();
        for (JsonObject required : requiredDocuments(service.get("service_category_id").getAsInt())) {
            JsonObject item = new JsonObject();
            item.add("document_id", required.get("document_id"));
            item.add("document_name", required.get("document_name"));
            JsonObject kept = document(store, service.get("driver_service_id").getAsInt(),
                    required.get("document_id").getAsInt());
            item.addProperty("document_status", kept == null ? 3 : kept.get("document_status").getAsInt());
            if (kept != null) {
                item.addProperty("document_file", "data:image/jpeg;base64," + kept.get("document_data").getAsString());
            }
            list.add(item);
        }
        JsonObject answer = Api.reply(1, message);
        answer.add("document_list", list);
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
