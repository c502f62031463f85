/*
 * Part of the backend stand-in (see BackendServer): the paths for rental rides: details and status steps.
 */
package backendstub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Rentals (service categories 31 and 32) are kept by ride id in the table "rentals", with the
 * package figures of rental.json for their category. The driver moves a rental on one step at a
 * time: 1 accepted (from 0), 2 cancelled (from 1), 3 vehicle taken with the start reading (from
 * 1), 6 vehicle received with the end reading (from 5), 7 payment (from 6), 8 rating (from 7),
 * 9 completed (from 8). The customer's own step, 5 dropped, comes from customerReturns. Fares
 * follow from the booked hours and the odometer.
 */
public class RentalApi {

    private static final String PREFIX = "api/driver/rental/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final JsonObject PACKAGES = Store.data("rental").getAsJsonObject("packages");

    static void register(BackendServer server) {
        Store store = server.store;
        server.driverRoute(PREFIX + "ride-details", (request, driver) -> {
            JsonObject rental = rentalOf(store, driver, request.getInt("ride_id"));
            if (rental == null) {
                return Api.reply(0, "Rental not found");
            }
            JsonObject answer = Api.reply(1, "Rental details");
            for (String name : rental.keySet()) {
                answer.add(name, rental.get(name));
            }
            return answer;
        });
        server.driverRoute(PREFIX + "update-ride-status", (request, driver) -> {
            JsonObject rental = rentalOf(store, driver, request.getInt("ride_id"));
            if (rental == null) {
                return Api.reply(0, "Rental not found");
            }
            int current = rental.get("ride_status").getAsInt();
            int step = request.getInt("ride_status");
            if (current != previousOf(step)) {
                return Api.reply(0, "This rental can't move to that status now");
            }
            switch (step) {
                case 2:
                    if (request.get("reason").trim().isEmpty()) {
                        return Api.reply(0, "Please give a reason");
                    }
                    rental.addProperty("cancel_reason", request.get("reason"));
                    break;
                case 3:
                    if (!request.get("start_km").matches("\\d+")) {
                        return Api.reply(0, "Please enter the odometer reading");
                    }
                    rental.addProperty("start_odometer_value", Integer.parseInt(request.get("start_km")));
                    break;
                case 6:
                    double end = request.getDouble("end_km");
                    double start = rental.get("start_odometer_value").getAsDouble();
                    if (end <= start) {
                        return Api.reply(0, "The end reading must be above the start reading");
                    }
                    rental.addProperty("end_odometer_value", end);
                    rental.addProperty("travel_km", money(BigDecimal.valueOf(end - start)));
                    price(rental);
                    break;
                case 7:
                    if (request.getInt("payment_type") != 0) {
                        rental.addProperty("payment_type", request.getInt("payment_type"));
                    }
                    break;
                case 8:
                    double rating = request.getDouble("rating");
                    if (rating < 1 || rating > 5) {
                        return Api.reply(0, "Please give a rating");
                    }
                    rental.addProperty("driver_rating", rating);
                    rental.addProperty("driver_comment", request.get("comment"));
                    break;
                default:
                    break;
            }
            rental.addProperty("ride_status", step);
            JsonObject answer = Api.reply(1, "Rental status updated");
            answer.addProperty("ride_status", step);
            return answer;
        });
    }

    /** The status a driver's step must follow; -1 for a step the driver can't take. */
    private static int previousOf(int step) {
        switch (step) {
            case 1:
                return 0;
            case 2:
            case 3:
                return 1;
            case 6:
            case 7:
            case 8:
            case 9:
                return step - 1;
            default:
                return -1;
        }
    }

    private static JsonObject rentalOf(Store store, JsonObject driver, int rideId) {
        JsonObject rental = store.table("rentals").get(rideId);
        if (rental == null || rental.get("driver_id").getAsInt() != driver.get("driver_id").getAsInt()) {
            return null;
        }
        return rental;
    }

    /**
     * The customer books a rental and the request goes to this driver (status 0, pending). The
     * booking holds service_category_id, user_name, pickup_location, drop_location,
     * pickup_date_time, drop_date_time (yyyy-MM-dd HH:mm:ss) and payment_type; the package of its
     * category gives the rates. Returns the stored rental.
     */
    public static JsonObject request(Store store, JsonObject driver, JsonObject booking) {
        synchronized (store) {
            return book(store, driver, booking);
        }
    }

    private static JsonObject book(Store store, JsonObject driver, JsonObject booking) {
        JsonObject rental = booking.deepCopy();
        int id = store.nextId();
        JsonObject pack = PACKAGES.getAsJsonObject(booking.get("service_category_id").getAsString());
        BigDecimal hours = BigDecimal.valueOf(Duration.between(
                LocalDateTime.parse(booking.get("pickup_date_time").getAsString(), TIME),
                LocalDateTime.parse(booking.get("drop_date_time").getAsString(), TIME)).toMinutes())
                .divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP).stripTrailingZeros();
        rental.addProperty("ride_id", id);
        rental.addProperty("ride_no", "RNT" + (1000 + id));
        rental.addProperty("driver_id", driver.get("driver_id").getAsInt());
        rental.addProperty("ride_status", 0);
        rental.addProperty("vehicle_type_name", pack.get("vehicle_type_name").getAsString());
        rental.addProperty("travel_hour", hours.toPlainString());
        rental.addProperty("amount_per_hour", pack.get("amount_per_hour").getAsBigDecimal());
        rental.addProperty("free_travel_km", money(hours.multiply(pack.get("free_km_per_hour").getAsBigDecimal())));
        rental.addProperty("ride_fare", money(hours.multiply(pack.get("amount_per_hour").getAsBigDecimal())));
        rental.addProperty("travel_km", 0);
        rental.addProperty("discount_cost", 0);
        rental.addProperty("driver_pay_settle_status", 0);
        price(rental);
        store.table("rentals").put(id, rental);
        return rental;
    }

    /**
     * The customer brings the vehicle back (5, dropped, from 3); false when the rental is not
     * out with the customer.
     */
    public static boolean customerReturns(Store store, int rideId) {
        synchronized (store) {
            JsonObject rental = store.table("rentals").get(rideId);
            if (rental.get("ride_status").getAsInt() != 3) {
                return false;
            }
            rental.addProperty("ride_status", 5);
            return true;
        }
    }

    /**
     * Sets the additional fare (km beyond the free ones at the package rate), subtotal, tax and
     * total from the ride fare and travel_km.
     */
    private static void price(JsonObject rental) {
        JsonObject pack = PACKAGES.getAsJsonObject(rental.get("service_category_id").getAsString());
        BigDecimal extraKm = rental.get("travel_km").getAsBigDecimal()
                .subtract(rental.get("free_travel_km").getAsBigDecimal()).max(BigDecimal.ZERO);
        BigDecimal additional = extraKm.multiply(pack.get("additional_km_rate").getAsBigDecimal());
        BigDecimal subtotal = rental.get("ride_fare").getAsBigDecimal().add(additional);
        BigDecimal tax = subtotal.multiply(pack.get("tax_percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100));
        rental.addProperty("additional_fare", money(additional));
        rental.addProperty("subtotal", money(subtotal));
        rental.addProperty("tax_cost", money(tax));
        rental.addProperty("total_pay", money(subtotal.subtract(rental.get("discount_cost").getAsBigDecimal()).add(tax)));
    }

    private static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
