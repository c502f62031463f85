/*
 * Part of the backend stand-in (see BackendServer): the paths for ride history (rides and rentals), held rides, address sorting, delivery order details.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The driver's ride history by filter, worked out from the rides in Store.table("rides") (by their
 * ride_date_time) and the rentals in Store.table("rentals") (by their pickup_date_time); the drop
 * order a driver sends for a ride; the items of a delivery order.
 */
public class HistoryApi {

    private static final String PREFIX = "api/driver/";
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store;
        server.driverRoute(PREFIX + "ride-history", (request, driver) -> {
            int filterType = request.getInt("filter_type");
            LocalDateTime now = LocalDateTime.now();
            JsonArray rows = new JsonArray();
            int completed = 0;
            int cancelled = 0;
            int available = 0;
            BigDecimal revenues = BigDecimal.ZERO;
            synchronized (store) {
                List<JsonObject> rides = new ArrayList<>(store.table("rides").values());
                rides.addAll(store.table("rentals").values());
                for (JsonObject ride : rides) {
                    if (isAvailable(ride)) {
                        available++;
                    }
                    if (!matches(ride, driver, filterType, now)) {
                        continue;
                    }
                    JsonObject row = historyRow(ride);
                    if (ride.get("ride_status").getAsInt() == 9) {
                        completed++;
                        revenues = revenues.add(row.get("ride_amount").getAsBigDecimal());
                    } else if (isCancelled(ride)) {
                        cancelled++;
                    }
                    rows.add(row);
                }
            }
            JsonObject answer = Api.reply(1, rows.size() > 0 ? "Ride history" : "No rides found");
            answer.add("ride_history", rows);
            answer.addProperty("total_ride", rows.size());
            answer.addProperty("completed_ride", completed);
            answer.addProperty("cancelled_ride", cancelled);
            answer.addProperty("total_revenues", revenues);
            answer.addProperty("total_available_ride", available);
            answer.addProperty("wallet_balance", driver.has("wallet_balance") ? driver.get("wallet_balance").getAsDouble() : 0);
            return answer;
        });

        server.driverRoute(PREFIX + "v1/address-sorting", (request, driver) -> {
            synchronized (store) {
                JsonObject ride = store.table("rides").get(request.getInt("request_id"));
                if (ride == null || ride.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()) {
                    return Api.reply(0, "This ride is not yours");
                }
                String order = request.get("way_point_sorting");
                JsonArray addresses = ride.getAsJsonArray("address_list");
                List<String> drops = new ArrayList<>();
                for (int i = 1; i < addresses.size(); i++) {
                    drops.add(addresses.get(i).getAsJsonObject().get("id").getAsString());
                }
                List<String> sorted = order == null || order.isEmpty() ? List.of() : List.of(order.split(","));
                if (sorted.size() != drops.size() || !sorted.containsAll(drops)) {
                    return Api.reply(0, "Please put every stop in order");
                }
                for (int i = 1; i < addresses.size(); i++) {
                    JsonObject address = addresses.get(i).getAsJsonObject();
                    address.addProperty("driver_sorting", sorted.indexOf(address.get("id").getAsString()) + 1);
                }
                ride.addProperty("way_point_sorting", order);
                ride.addProperty("driver_way_point_sorting", 1);
                JsonObject answer = Api.reply(1, "Stops sorted");
                answer.add("ride_status", ride.get("ride_status"));
                return answer;
            }
        });

        server.driverRoute(PREFIX + "delivery-order-details", (request, driver) -> {
            synchronized (store) {
                JsonObject ride = store.table("rides").get(request.getInt("ride_id"));
                if (ride == null || !ride.has("order")
                        || ride.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()) {
                    return Api.reply(0, "No such order");
                }
                JsonObject order = ride.getAsJsonObject("order");
                JsonObject answer = Api.reply(1, "Order details");
                answer.add("booking_no", ride.get("booking_no"));
                answer.add("order_date_time", ride.get("ride_date_time"));
                answer.add("store_name", order.get("store_name"));
                answer.add("payment_type", order.get("payment_type"));
                answer.add("product_details", order.get("product_details").deepCopy());
                BigDecimal total = BigDecimal.ZERO;
                for (com.google.gson.JsonElement product : order.getAsJsonArray("product_details")) {
                    total = total.add(product.getAsJsonObject().get("total_product_amount").getAsBigDecimal());
                }
                answer.addProperty("total_pay", total);
                return answer;
            }
        });
    }

    /**
     * The customer's and dispatcher's side: puts a ride row in Store.table("rides") under the
     * names RideApi keeps rides by (so its invoice, detail and history paths answer for it), its
     * fare as total_amount, with the admin_commission a driver's wallet must cover; hold_status once
     * a driver has it. Its stops go in with addStop. driverId 0 leaves the ride open to drivers.
     * Returns the row.
     */
    public static JsonObject addRide(BackendServer server, int driverId, int serviceCatId, String serviceName,
                                     int rideStatus, int rideType, LocalDateTime when, double amount,
                                     double adminCommission) {
        Store store = server.store;
        synchronized (store) {
            int id = store.nextId();
            JsonObject customer = RideApi.addCustomer(store, "Maria Santos", "9001112222");
            String time = when.format(DATE_TIME);
            JsonObject ride = new JsonObject();
            ride.addProperty("ride_id", id);
            ride.addProperty("booking_no", "RD" + (100000 + id));
            ride.addProperty("driver_id", driverId);
            ride.addProperty("service_category_id", serviceCatId);
            ride.addProperty("ride_service_cat_id", serviceCatId);
            ride.addProperty("service_category_name", serviceName);
            ride.addProperty("payment_type", 1);
            for (String name : new String[]{"user_id", "user_name", "contact_number", "user_profile_image", "user_fcm_token"}) {
                ride.add(name, customer.get(name));
            }
            ride.addProperty("ride_status", rideStatus);
            ride.addProperty("ride_type", rideType);
            ride.addProperty("way_point_status", 0);
            ride.addProperty("driver_way_point_sorting", 0);
            ride.addProperty("payment_collection_type", 0);
            ride.addProperty("landmark", "");
            ride.addProperty("flat_no", "");
            ride.addProperty("ride_date_time", time);
            ride.addProperty("pickup_datetime", time);
            ride.add("address_list", new JsonArray());
            ride.add("rejected_by", new JsonArray());
            ride.addProperty("total_amount", amount);
            ride.addProperty("admin_commission", adminCommission);
            store.table("rides").put(id, ride);
            return ride;
        }
    }

    /**
     * The customer's side: adds a stop to the ride's address_list (the first is the pick-up, the
     * rest the drops in the customer's order). Returns the stop's id.
     */
    public static int addStop(BackendServer server, JsonObject ride, String address, String name, String contactNumber) {
        Store store = server.store;
        synchronized (store) {
            JsonArray addresses = ride.getAsJsonArray("address_list");
            int id = store.nextId();
            JsonObject stop = new JsonObject();
            stop.addProperty("id", id);
            stop.addProperty("address", address);
            stop.addProperty("name", name);
            stop.addProperty("contact_number", contactNumber);
            stop.addProperty("address_lat", 14.5995);
            stop.addProperty("address_long", 120.9842);
            stop.addProperty("user_sorting", addresses.size());
            stop.addProperty("driver_sorting", 0);
            stop.addProperty("drop_status", 0);
            addresses.add(stop);
            return id;
        }
    }

    /**
     * The customer's side: puts a product into the ride's delivery order from the store (its name
     * and call number; no banner), as the customer's checkout would (num_of_items at unitPrice each).
     */
    public static void addProduct(JsonObject ride, String storeName, String storeContactNumber, int paymentType,
                                  String productName, int numOfItems, double unitPrice) {
        synchronized (ride) {
            if (!ride.has("order")) {
                JsonObject order = new JsonObject();
                order.addProperty("store_name", storeName);
                order.addProperty("store_contact_number", storeContactNumber);
                order.addProperty("store_banner", "");
                order.addProperty("payment_type", paymentType);
                order.add("product_details", new JsonArray());
                ride.add("order", order);
            }
            JsonObject product = new JsonObject();
            product.addProperty("product_name", productName);
            product.addProperty("num_of_items", numOfItems);
            product.addProperty("total_product_amount", BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(numOfItems)));
            ride.getAsJsonObject("order").getAsJsonArray("product_details").add(product);
        }
    }

    /** A rental (service categories 31 and 32, as the app tells them apart), kept by RentalApi. */
    private static boolean isRental(JsonObject ride) {
        int serviceCatId = ride.get("service_category_id").getAsInt();
        return serviceCatId == 31 || serviceCatId == 32;
    }

    /** A cancelled ride (4) or rental (2), or one that failed (10). */
    private static boolean isCancelled(JsonObject ride) {
        int rideStatus = ride.get("ride_status").getAsInt();
        return rideStatus == (isRental(ride) ? 2 : 4) || rideStatus == 10;
    }

    /** When the ride is (or was) due: a rental's pickup time. */
    private static LocalDateTime dueAt(JsonObject ride) {
        return LocalDateTime.parse(ride.get(isRental(ride) ? "pickup_date_time" : "ride_date_time").getAsString(), DATE_TIME);
    }

    /** An open ride no driver has taken yet (available to drivers). */
    private static boolean isAvailable(JsonObject ride) {
        return ride.get("driver_id").getAsInt() == 0 && ride.get("ride_status").getAsInt() == 0;
    }

    /**
     * The filter's rule: 0 all the driver's rides, 1 today, 2 the last 7 days, 3 this month,
     * 4 this year, 7 the driver's rides still to come, 5 open rides, 6 the driver's held rides
     * (hold_status other than 1, the running one).
     */
    private static boolean matches(JsonObject ride, JsonObject driver, int filterType, LocalDateTime now) {
        if (filterType == 5) {
            return isAvailable(ride);
        }
        if (ride.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()) {
            return false;
        }
        LocalDateTime when = dueAt(ride);
        LocalDate day = when.toLocalDate();
        LocalDate today = now.toLocalDate();
        int rideStatus = ride.get("ride_status").getAsInt();
        switch (filterType) {
            case 0:
                return true;
            case 1:
                return day.equals(today);
            case 2:
                return !day.isBefore(today.minusDays(6)) && !day.isAfter(today);
            case 3:
                return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            case 4:
                return day.getYear() == today.getYear();
            case 6:
                return ride.has("hold_status") && ride.get("hold_status").getAsInt() != 1;
            case 7:
                return when.isAfter(now) && rideStatus != 9 && !isCancelled(ride);
            default:
                return false;
        }
    }

    /**
     * One row of ride_history as RideHistoryItem reads it: a ride's pickup and drop are the first
     * and last stops of its address_list, its amount its total_amount; a rental's are its pickup
     * and drop locations and total_pay, its vehicle type names it.
     */
    private static JsonObject historyRow(JsonObject ride) {
        boolean rental = isRental(ride);
        LocalDateTime when = dueAt(ride);
        JsonObject row = new JsonObject();
        row.add("ride_id", ride.get("ride_id"));
        row.add("service_category_id", ride.get("service_category_id"));
        row.add("service_category_name", ride.get(rental ? "vehicle_type_name" : "service_category_name"));
        row.addProperty("service_category_icon", "");
        row.add("ride_status", ride.get("ride_status"));
        row.add("ride_type", ride.get("ride_type"));
        row.addProperty("ride_date_time", when.format(DATE_TIME));
        row.addProperty("ride_date", when.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        row.addProperty("ride_time", when.format(DateTimeFormatter.ofPattern("hh:mm a")));
        if (rental) {
            row.add("pickup_address", ride.get("pickup_location"));
            row.add("destination_address", ride.get("drop_location"));
        } else {
            JsonArray stops = ride.getAsJsonArray("address_list");
            row.add("pickup_address", stops.get(0).getAsJsonObject().get("address"));
            row.add("destination_address", stops.get(stops.size() - 1).getAsJsonObject().get("address"));
        }
        row.add("ride_amount", ride.get(rental ? "total_pay" : "total_amount"));
        row.add("admin_commission", ride.get("admin_commission"));
        row.addProperty("hold_status", ride.has("hold_status") ? ride.get("hold_status").getAsInt() : 0);
        return row;
    }
}
