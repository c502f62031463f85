/*
 * Part of the backend stand-in (see BackendServer): the paths for ride requests and rides: accept, reject, details, status steps, invoices, map directions.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rides, kept in Store.table("rides") under the names of the app's ride pojos. A customer's
 * request (put in by requestRide) waits with ride_status 0 until a driver accepts it; from then on
 * the ride carries driver_id and hold_status (1 running, 2 paused, 0 scheduled and waiting) and
 * moves through the statuses the driver sends: 1 accepted, 3 arrived, 5 started (once more per
 * stop), 6 reached, 7 cash received, 8 rated, 9 completed, 4 cancelled. The invoice is worked out
 * at 6 from the route, the time between 5 and 6 and the fares of fares.json; before that the
 * invoice paths give the estimate.
 */
public class RideApi {

    private static final String PREFIX = "api/driver/";
    private static final JsonObject FARES = Store.data("fares");
    /** The ride pojo's fields that ride_details carries. */
    private static final String[] RIDE_DETAILS = {"ride_id", "booking_no", "service_category_id", "payment_type",
            "user_profile_image", "total_amount", "ride_status", "pickup_datetime", "way_point_status", "user_id",
            "landmark", "flat_no", "user_fcm_token", "user_name", "contact_number", "driver_way_point_sorting",
            "address_list", "payment_collection_type"};
    /** The transport invoice's fields: the fare worked out at status 6 and the ride's own. */
    private static final String[] TRANSPORT_INVOICE = {"base_fare", "ride_fare", "cost_per_km", "cost_per_min",
            "time_fare_amount", "min_adjustment_amount", "service_charge", "tax", "tip", "discount", "sub_total",
            "total_pay", "total_distance", "eta_time", "ride_type", "user_name", "user_id", "user_profile_image",
            "user_fcm_token", "ride_status", "payment_collection_type", "driver_way_point_sorting", "user_rating",
            "cancel_reason", "ride_date_time", "courier_details"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.driverRoute(PREFIX + "v1/accept-request", (request, driver) -> accept(store, request, driver));
        server.driverRoute(PREFIX + "reject-request", (request, driver) -> {
            JsonObject ride = store.table("rides").get(request.getInt("request_id"));
            if (ride == null || ride.get("ride_status").getAsInt() != 0) {
                return Api.reply(0, "This request is no longer open");
            }
            ride.getAsJsonArray("rejected_by").add(driver.get("driver_id"));
            return Api.reply(1, "Request rejected");
        });
        server.driverRoute(PREFIX + "v1/ride-details", (request, driver) -> {
            JsonObject ride = driversRide(store, driver, request.getInt("ride_id"));
            if (ride == null) {
                return Api.reply(0, "Ride not found");
            }
            JsonObject answer = Api.reply(1, "Ride details");
            answer.add("ride_details", rideDetails(ride));
            answer.add("courier_details", ride.get("courier_details"));
            return answer;
        });
        server.driverRoute(PREFIX + "v1/update-ride-status", (request, driver) -> updateStatus(store, request, driver));
        server.driverRoute(PREFIX + "pause-resume-ride", (request, driver) -> {
            JsonObject ride = driversRide(store, driver, request.getInt("ride_id"));
            int holdStatus = request.getInt("hold_status");
            if (ride == null || !ride.has("hold_status") || (holdStatus != 1 && holdStatus != 2)) {
                return Api.reply(0, "This ride can't be paused or resumed");
            }
            ride.addProperty("hold_status", holdStatus);
            JsonObject answer = Api.reply(1, holdStatus == 2 ? "Ride paused" : "Ride resumed");
            answer.addProperty("hold_status", holdStatus);
            return answer;
        });
        server.driverRoute(PREFIX + "v1/transport-ride-invoice", (request, driver) -> transportInvoice(store, request, driver));
        server.driverRoute(PREFIX + "delivery-ride-invoice", (request, driver) -> {
            JsonObject answer = invoice(store, request, driver);
            if (answer.has("ride")) {
                JsonObject ride = answer.remove("ride").getAsJsonObject();
                for (String name : new String[]{"total_pay", "user_id", "user_fcm_token", "landmark", "flat_no"}) {
                    answer.add(name, ride.get(name));
                }
                answer.add("delivery_cost", ride.get("sub_total"));
                // The order's side of the ride: 0 open, 1 accepted, 2 under way, 3 ended.
                int status = ride.get("ride_status").getAsInt();
                answer.addProperty("order_delivery_status", status <= 1 ? status : status == 4 || status >= 9 ? 3 : 2);
            }
            return answer;
        });
        server.driverRoute(PREFIX + "update-current-lat-long", (request, driver) -> {
            driver.addProperty("current_lat", request.getDouble("current_lat"));
            driver.addProperty("current_long", request.getDouble("current_long"));
            return Api.reply(1, "Location updated");
        });
        // The path answers whether or not a key comes with the request, whereas the Google
        // Directions web service refuses a request without a valid API key with the status
        // REQUEST_DENIED.
        server.route("maps/api/directions/json", RideApi::directions);
    }

    /** A customer as the ride rows name one, kept in Store.table("customers"). */
    public static JsonObject addCustomer(Store store, String name, String contactNumber) {
        JsonObject customer = new JsonObject();
        int id = store.nextId();
        customer.addProperty("user_id", id);
        customer.addProperty("user_name", name);
        customer.addProperty("contact_number", contactNumber);
        customer.addProperty("user_profile_image", "");
        customer.addProperty("user_fcm_token", "customer-token-" + id);
        store.table("customers").put(id, customer);
        return customer;
    }

    /** One address of a request: the first is the pickup, the last the drop, any between are stops. */
    public static JsonObject stop(String address, double lat, double lng) {
        JsonObject stop = new JsonObject();
        stop.addProperty("address", address);
        stop.addProperty("address_lat", String.valueOf(lat));
        stop.addProperty("address_long", String.valueOf(lng));
        return stop;
    }

    /**
     * The customer's side of a request: keeps the ride, waiting for a driver, and returns the data
     * of the push that offers it to drivers. scheduleDateTime ("yyyy-MM-dd HH:mm:ss") makes it a
     * scheduled ride (notification_type 1); null asks for one now.
     */
    public static Map<String, String> requestRide(Store store, JsonObject customer, int serviceCategoryId,
                                                  int paymentType, String scheduleDateTime, JsonObject... stops) {
        JsonObject category = category(serviceCategoryId);
        int id = store.nextId();
        String now = dateTime(new Date());
        JsonArray addressList = new JsonArray();
        for (int i = 0; i < stops.length; i++) {
            JsonObject address = stops[i].deepCopy();
            address.addProperty("id", store.nextId());
            address.addProperty("name", customer.get("user_name").getAsString());
            address.addProperty("contact_number", customer.get("contact_number").getAsString());
            address.addProperty("user_sorting", i);
            address.addProperty("driver_sorting", i);
            address.addProperty("drop_status", 0);
            addressList.add(address);
        }
        JsonObject ride = new JsonObject();
        ride.addProperty("ride_id", id);
        ride.addProperty("booking_no", String.format(Locale.ENGLISH, "RD%06d", id));
        ride.addProperty("driver_id", 0);
        ride.addProperty("service_category_id", serviceCategoryId);
        ride.addProperty("ride_service_cat_id", serviceCategoryId);
        ride.add("service_category_name", category.get("service_category_name"));
        ride.add("service_category_icon", category.get("service_category_icon"));
        ride.addProperty("payment_type", paymentType);
        for (String name : new String[]{"user_id", "user_name", "contact_number", "user_profile_image", "user_fcm_token"}) {
            ride.add(name, customer.get(name));
        }
        ride.addProperty("ride_type", scheduleDateTime == null ? 0 : 1);
        ride.addProperty("ride_status", 0);
        ride.addProperty("way_point_status", 0);
        // Stops can be put in order by the driver; with one drop there is nothing to order.
        ride.addProperty("driver_way_point_sorting", stops.length > 2 ? 0 : 1);
        ride.addProperty("payment_collection_type", 0);
        ride.addProperty("landmark", "");
        ride.addProperty("flat_no", "");
        ride.addProperty("ride_date_time", scheduleDateTime == null ? now : scheduleDateTime);
        ride.addProperty("pickup_datetime", scheduleDateTime == null ? now : scheduleDateTime);
        ride.add("address_list", addressList);
        ride.add("rejected_by", new JsonArray());
        // The estimate the customer was shown: the fare for the straight way between the stops.
        ride.addProperty("total_amount", fare(ride, 0, distanceKm(addressList)).get("total_pay").getAsDouble());
        store.table("rides").put(id, ride);

        Map<String, String> push = new LinkedHashMap<>();
        push.put("notification_type", scheduleDateTime == null ? "0" : "1");
        push.put("title", "New ride request");
        push.put("message", category.get("service_category_name").getAsString() + " request from "
                + customer.get("user_name").getAsString());
        push.put("request_id", String.valueOf(id));
        push.put("customer_id", customer.get("user_id").getAsString());
        push.put("service_category_id", String.valueOf(serviceCategoryId));
        push.put("service_category_name", category.get("service_category_name").getAsString());
        push.put("service_category_icon", category.get("service_category_icon").getAsString());
        push.put("payment_type", String.valueOf(paymentType));
        push.put("request_timeout", FARES.get("request_timeout").getAsString());
        push.put("driver_algorithm", FARES.get("driver_algorithm").getAsString());
        push.put("is_way_points", stops.length > 2 ? "1" : "0");
        push.put("address_list", addressList.toString());
        if (scheduleDateTime != null) {
            push.put("schedule_date_time", scheduleDateTime);
            push.put("schedule_display_date_time", scheduleDateTime.substring(0, 16));
        }
        return push;
    }

    /**
     * The customer cancels a ride: it ends as cancelled (4) and the push that tells its driver is
     * returned.
     */
    public static Map<String, String> cancelByCustomer(Store store, int rideId) {
        JsonObject ride = store.table("rides").get(rideId);
        ride.addProperty("ride_status", 4);
        ride.addProperty("cancel_by", "user");
        ride.addProperty("cancel_reason", "Cancelled by the customer");
        end(store, ride);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("notification_type", "2");
        push.put("title", "Ride cancelled");
        push.put("message", "The customer cancelled ride " + ride.get("booking_no").getAsString());
        push.put("order_id", String.valueOf(rideId));
        push.put("customer_id", ride.get("user_id").getAsString());
        push.put("service_category_id", ride.get("service_category_id").getAsString());
        return push;
    }

    private static JsonObject accept(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject ride = store.table("rides").get(request.getInt("request_id"));
        if (ride == null || ride.get("service_category_id").getAsInt() != request.getInt("service_category_id")) {
            return Api.reply(0, "Request not found");
        }
        if (ride.get("ride_status").getAsInt() != 0 || ride.get("driver_id").getAsInt() != 0) {
            return Api.reply(0, "This request is no longer open");
        }
        boolean now = ride.get("ride_type").getAsInt() == 0;
        ride.add("driver_id", driver.get("driver_id"));
        ride.addProperty("vehicle_type_id", driver.has("vehicle_type_id") ? driver.get("vehicle_type_id").getAsInt() : 0);
        ride.addProperty("ride_status", 1);
        ride.addProperty("hold_status", now ? 1 : 0);
        if (now) {
            driver.addProperty("driver_current_status", 2);
        }
        JsonObject answer = Api.reply(1, "Request accepted");
        answer.addProperty("driver_current_status", currentStatus(driver));
        answer.add("ride_details", rideDetails(ride));
        answer.add("courier_details", ride.get("courier_details"));
        return answer;
    }

    /**
     * Moves the ride to the status sent when the step is allowed from where it is: 1 to 3 or 4, 3
     * to 5 or 4, 5 to 5 while stops remain (each drops the next stop) or to 6 once none remain, 6
     * to 7 for cash and to 8 or 9 otherwise, 7 to 8 or 9, 8 to 9.
     */
    private static JsonObject updateStatus(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject ride = driversRide(store, driver, request.getInt("ride_id"));
        if (ride == null) {
            return Api.reply(0, "Ride not found");
        }
        int current = ride.get("ride_status").getAsInt();
        int next = request.getInt("ride_status");
        int wayPoint = ride.get("way_point_status").getAsInt();
        int stops = ride.getAsJsonArray("address_list").size() - 2;
        if (current == 4) {
            JsonObject answer = stepAnswer(driver, ride, "This ride was cancelled");
            answer.addProperty("ride_cancelled_status", 1);
            return answer;
        }
        boolean allowed;
        switch (current) {
            case 1:
            case 2:
                allowed = next == 3 || next == 4;
                break;
            case 3:
                allowed = next == 5 || next == 4;
                break;
            case 5:
                allowed = next == 5 ? wayPoint < stops : next == 6 && wayPoint >= stops;
                break;
            case 6:
                allowed = ride.get("payment_type").getAsInt() == 1 ? next == 7 : next == 8 || next == 9;
                break;
            case 7:
                allowed = next == 8 || next == 9;
                break;
            case 8:
                allowed = next == 9;
                break;
            default:
                allowed = false;
        }
        if (!allowed) {
            return Api.reply(0, "This step is not allowed now");
        }
        long now = System.currentTimeMillis();
        switch (next) {
            case 3:
                ride.addProperty("arrived_at", now);
                break;
            case 4:
                ride.addProperty("cancel_by", "driver");
                ride.addProperty("cancel_reason", request.get("cancel_reason"));
                end(store, ride);
                break;
            case 5:
                if (current == 3) {
                    ride.addProperty("started_at", now);
                } else {
                    drop(ride, wayPoint + 1, request);
                    ride.addProperty("way_point_status", wayPoint + 1);
                }
                break;
            case 6:
                drop(ride, stops + 1, request);
                ride.addProperty("completed_at", now);
                ride.add("route", JsonParser.parseString(request.get("route_lat_long_list").isEmpty()
                        ? "[]" : request.get("route_lat_long_list")));
                JsonObject invoice = fare(ride, Math.ceil((now - ride.get("started_at").getAsLong()) / 60000.0), routeKm(ride));
                for (String name : invoice.keySet()) {
                    ride.add(name, invoice.get(name));
                }
                ride.add("total_amount", invoice.get("total_pay"));
                break;
            case 8:
                ride.addProperty("user_rating", request.getDouble("rating"));
                ride.addProperty("driver_comment", request.get("comment"));
                break;
            case 9:
                end(store, ride);
                break;
        }
        ride.addProperty("ride_status", next);
        return stepAnswer(driver, ride, "Ride status updated");
    }

    private static JsonObject stepAnswer(JsonObject driver, JsonObject ride, String message) {
        JsonObject answer = Api.reply(1, message);
        for (String name : new String[]{"ride_id", "service_category_id", "ride_status", "way_point_status"}) {
            answer.add(name, ride.get(name));
        }
        answer.addProperty("driver_current_status", currentStatus(driver));
        return answer;
    }

    /** Records how the drop at address_list[index] went: drop_status 1 done, 2 failed (with its reason). */
    private static void drop(JsonObject ride, int index, BackendServer.Request request) {
        JsonObject address = ride.getAsJsonArray("address_list").get(index).getAsJsonObject();
        address.addProperty("drop_status", request.getInt("drop_status"));
        if (request.getInt("drop_status") == 2) {
            address.addProperty("failed_reason", request.get("failed_reason"));
        }
    }

    /** A finished ride (9) or a cancelled one (4) is no longer running, and its driver is free. */
    private static void end(Store store, JsonObject ride) {
        ride.remove("hold_status");
        JsonObject driver = store.drivers.get(ride.get("driver_id").getAsInt());
        if (driver != null) {
            driver.addProperty("driver_current_status", 1);
        }
    }

    private static int currentStatus(JsonObject driver) {
        return driver.has("driver_current_status") ? driver.get("driver_current_status").getAsInt() : 1;
    }

    /** The transport invoice of a ride. */
    private static JsonObject transportInvoice(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject answer = invoice(store, request, driver);
        if (answer.has("ride")) {
            JsonObject ride = answer.remove("ride").getAsJsonObject();
            for (String name : TRANSPORT_INVOICE) {
                answer.add(name, ride.get(name));
            }
        }
        return answer;
    }

    /**
     * The common part of both invoices, for the driver's ride or an open request: the ride, with
     * the fare worked out at status 6 or, before that, the estimate, rides along under "ride" for
     * the caller to pick its fields.
     */
    private static JsonObject invoice(Store store, BackendServer.Request request, JsonObject driver) {
        JsonObject ride = store.table("rides").get(request.getInt("ride_id"));
        if (ride == null || (ride.get("ride_status").getAsInt() != 0
                && driversRide(store, driver, request.getInt("ride_id")) == null)) {
            return Api.reply(0, "Ride not found");
        }
        JsonObject billed = ride.deepCopy();
        if (!ride.has("completed_at")) {
            JsonObject estimate = fare(ride, 0, distanceKm(ride.getAsJsonArray("address_list")));
            for (String name : estimate.keySet()) {
                billed.add(name, estimate.get(name));
            }
        }
        JsonObject answer = Api.reply(1, "Invoice");
        answer.add("ride_id", ride.get("ride_id"));
        answer.add("ride_no", ride.get("booking_no"));
        answer.addProperty("ride_date", ride.get("pickup_datetime").getAsString().substring(0, 10));
        answer.add("payment_type", ride.get("payment_type"));
        answer.add("address_list", ride.get("address_list"));
        answer.add("ride", billed);
        return answer;
    }

    /**
     * The fare of a ride of the given length and time by the fares of its category and vehicle
     * type: base fare, distance fare and time fare, raised to the minimum fare, plus service
     * charge and tax.
     */
    static JsonObject fare(JsonObject ride, double minutes, double km) {
        JsonObject rates = null;
        for (JsonElement element : category(ride.get("service_category_id").getAsInt()).getAsJsonArray("fares")) {
            int vehicleType = element.getAsJsonObject().get("vehicle_type_id").getAsInt();
            // The category's general fares (vehicle type 0) unless the ride's vehicle type has its own.
            if ((vehicleType == 0 && rates == null) || (ride.has("vehicle_type_id")
                    && vehicleType == ride.get("vehicle_type_id").getAsInt())) {
                rates = element.getAsJsonObject();
            }
        }
        double baseFare = rates.get("base_fare").getAsDouble();
        double rideFare = round(km * rates.get("cost_per_km").getAsDouble());
        double timeFare = round(minutes * rates.get("cost_per_min").getAsDouble());
        double minAdjustment = round(Math.max(0, rates.get("min_fare").getAsDouble() - baseFare - rideFare - timeFare));
        double subTotal = round(baseFare + rideFare + timeFare + minAdjustment + rates.get("service_charge").getAsDouble());
        double tax = round(subTotal * rates.get("tax_percent").getAsDouble() / 100);
        JsonObject fare = new JsonObject();
        fare.addProperty("base_fare", baseFare);
        fare.addProperty("ride_fare", rideFare);
        fare.add("cost_per_km", rates.get("cost_per_km"));
        fare.add("cost_per_min", rates.get("cost_per_min"));
        fare.addProperty("time_fare_amount", timeFare);
        fare.addProperty("min_adjustment_amount", minAdjustment);
        fare.add("service_charge", rates.get("service_charge"));
        fare.addProperty("tax", tax);
        fare.addProperty("tip", 0);
        fare.addProperty("discount", 0);
        fare.addProperty("sub_total", subTotal);
        fare.addProperty("total_pay", round(subTotal + tax));
        fare.addProperty("total_distance", String.format(Locale.ENGLISH, "%.2f km", km));
        fare.addProperty("eta_time", String.format(Locale.ENGLISH, "%d min", (long) minutes));
        return fare;
    }

    private static JsonObject category(int serviceCategoryId) {
        for (JsonElement element : FARES.getAsJsonArray("service_categories")) {
            if (element.getAsJsonObject().get("service_category_id").getAsInt() == serviceCategoryId) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No fares for service category " + serviceCategoryId);
    }

    /** The length of the route the app recorded, or of the straight way between the stops when it recorded fewer than two points. */
    private static double routeKm(JsonObject ride) {
        JsonArray route = ride.getAsJsonArray("route");
        if (route.size() < 2) {
            return distanceKm(ride.getAsJsonArray("address_list"));
        }
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            JsonObject a = route.get(i - 1).getAsJsonObject();
            JsonObject b = route.get(i).getAsJsonObject();
            km += haversineKm(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble(),
                    b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble());
        }
        return km;
    }

    private static double distanceKm(JsonArray addresses) {
        double km = 0;
        for (int i = 1; i < addresses.size(); i++) {
            JsonObject a = addresses.get(i - 1).getAsJsonObject();
            JsonObject b = addresses.get(i).getAsJsonObject();
            km += haversineKm(a.get("address_lat").getAsDouble(), a.get("address_long").getAsDouble(),
                    b.get("address_lat").getAsDouble(), b.get("address_long").getAsDouble());
        }
        return km;
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The ride with this id when it is the driver's, else null. */
    private static JsonObject driversRide(Store store, JsonObject driver, int rideId) {
        JsonObject ride = store.table("rides").get(rideId);
        if (ride == null || ride.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()) {
            return null;
        }
        return ride;
    }

    /** The ride's RIDE_DETAILS fields, and for a delivery the store its order is from. */
    private static JsonObject rideDetails(JsonObject ride) {
        JsonObject details = new JsonObject();
        for (String name : RIDE_DETAILS) {
            details.add(name, ride.get(name));
        }
        if (ride.has("order")) {
            for (String name : new String[]{"store_name", "store_contact_number", "store_banner"}) {
                details.add(name, ride.getAsJsonObject("order").get(name));
            }
        }
        return details;
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date);
    }

    /**
     * The map web service's directions: one route through origin, the via waypoints and
     * destination, as straight segments, with its length and the time it takes at the average
     * speed of fares.json. A point that isn't "lat,lng" gives NOT_FOUND and no routes.
     */
    private static JsonObject directions(BackendServer.Request request) {
        // The answer here holds only status and routes, and each route only its legs; the Google
        // Directions service also returns geocoded_waypoints, and gives every route an
        // overview_polyline, bounds and a summary.
        JsonObject answer = new JsonObject();
        answer.add("routes", new JsonArray());
        List<double[]> points = new ArrayList<>();
        try {
            // Only a "lat,lng" pair is read here, so any other text gives NOT_FOUND. The Google
            // service also takes addresses and place ids, and answers NOT_FOUND only when one of
            // the points can't be geocoded.
            points.add(latLng(request.get("origin")));
            for (String waypoint : request.get("waypoints").split("\\|")) {
                // Waypoints without the via: prefix are dropped here, so the answer always has a
                // single leg. The Google service keeps such waypoints as stopovers and splits the
                // route into one leg per stopover.
                if (waypoint.startsWith("via:")) {
                    points.add(latLng(waypoint.substring(4)));
                }
            }
            points.add(latLng(request.get("destination")));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        JsonArray steps = new JsonArray();
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            // The distance is the sum of straight great-circle segments between the points, not
            // the length along the roads that the Google service measures.
            km += haversineKm(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
            JsonObject polyline = new JsonObject();
            // Each step is one straight segment from one point to the next and carries only its
            // polyline. The Google service's steps follow the roads and also give a distance, a
            // duration, start and end locations and instructions.
            polyline.addProperty("points", encodePolyline(points.get(i - 1), points.get(i)));
            JsonObject step = new JsonObject();
            step.add("polyline", polyline);
            steps.add(step);
        }
        // The duration is the straight length at the fixed average speed of fares.json, not a time
        // from road and traffic data as the Google service gives. For example, 12 km at 40 km/h
        // gives 1080 seconds, shown as "18 mins".
        long seconds = Math.round(km / FARES.get("average_speed_kmh").getAsDouble() * 3600);
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.ENGLISH, "%.1f km", km));
        distance.addProperty("value", Math.round(km * 1000));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        duration.addProperty("value", seconds);
        JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        leg.add("duration", duration);
        // start_address and end_address repeat the request's own text. The Google service gives
        // the address found by reverse geocoding the leg's start and end points.
        leg.addProperty("start_address", request.get("origin"));
        leg.addProperty("end_address", request.get("destination"));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        answer.getAsJsonArray("routes").add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The encoded polyline (Google's format) of the given points. */
    private static String encodePolyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
