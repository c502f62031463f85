/*
 * Part of the backend stand-in (see BackendServer): the paths for wallet, its payment page stand-in, transactions, support pages, customer feedback.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The driver's wallet (balance on the driver, top-ups and their transactions), the payment
 * gateway's pages a top-up goes through, the support pages of support.json and the customers'
 * ratings of the driver's rides. The gateway answers unpaid: only markPaid, called by a test as
 * the customer's bank would, pays a top-up and credits the wallet.
 */
public class WalletApi {

    private static final String PREFIX = "api/driver/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store;
        JsonObject support = Store.data("support");
        server.driverRoute(PREFIX + "add-wallet-balance", (request, driver) -> {
            BigDecimal amount = amount(request.get("amount"));
            if (amount.signum() < 0) {
                return Api.reply(0, "Please enter a valid amount");
            }
            if (amount.signum() == 0) {
                JsonObject answer = Api.reply(1, "Wallet balance");
                answer.addProperty("wallet_balance", balance(driver));
                return answer;
            }
            int id = store.nextId();
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_id", id);
            payment.addProperty("driver_id", driver.get("driver_id").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("paid", false);
            store.table("payments").put(id, payment);
            JsonObject answer = Api.reply(1, "Continue to the payment page");
            answer.addProperty("wallet_balance", balance(driver));
            answer.addProperty("redirect_url", server.baseUrl() + "payment/pay?payment_id=" + id);
            answer.addProperty("success_url", server.baseUrl() + "payment/success?payment_id=" + id);
            answer.addProperty("failed_url", server.baseUrl() + "payment/failed?payment_id=" + id);
            return answer;
        });
        server.route("payment/pay", request -> {
            JsonObject payment = store.table("payments").get(request.getInt("payment_id"));
            if (payment == null) {
                return page("Payment", "<p>No such payment.</p>");
            }
            boolean paid = payment.get("paid").getAsBoolean();
            String next = server.baseUrl() + "payment/" + (paid ? "success" : "failed")
                    + "?payment_id=" + payment.get("payment_id").getAsInt();
            return page("Payment", "<p>Amount: " + payment.get("amount").getAsBigDecimal().toPlainString()
                    + "</p><p>" + (paid ? "Paid" : "Not paid") + "</p><a id=\"continue\" href=\"" + next
                    + "\">Continue</a>");
        });
        server.route("payment/success", request -> page("Payment", "<p>Payment received.</p>"));
        server.route("payment/failed", request -> page("Payment", "<p>Payment not received.</p>"));
        server.driverRoute(PREFIX + "wallet-transaction", (request, driver) -> {
            JsonArray rows = newestFirst(store, "wallet_transactions", driver);
            JsonObject answer = Api.reply(1, rows.size() > 0 ? "Wallet transactions" : "No transactions yet");
            answer.add("transactions", rows);
            return answer;
        });
        server.route(PREFIX + "support-pages", request -> {
            JsonElement pages = support.get(request.get("language"));
            if (pages == null) {
                return Api.reply(0, "No support pages in this language");
            }
            JsonObject answer = Api.reply(1, "Support pages");
            answer.add("pages", pages.deepCopy());
            return answer;
        });
        server.driverRoute(PREFIX + "ride-feedback", (request, driver) -> {
            JsonArray rows = newestFirst(store, "ride_feedback", driver);
            JsonObject answer = Api.reply(1, rows.size() > 0 ? "Customer feedback" : "No feedback yet");
            answer.add("feedback_list", rows);
            return answer;
        });
    }

    /**
     * The gateway's side: the top-up with this id is paid, so its amount goes into the driver's
     * wallet with a transaction row. A payment is credited once.
     */
    public static void markPaid(BackendServer server, int paymentId) {
        Store store = server.store;
        synchronized (store) {
            JsonObject payment = store.table("payments").get(paymentId);
            if (payment.get("paid").getAsBoolean()) {
                return;
            }
            payment.addProperty("paid", true);
            JsonObject driver = store.drivers.get(payment.get("driver_id").getAsInt());
            BigDecimal amount = payment.get("amount").getAsBigDecimal();
            BigDecimal balance = BigDecimal.valueOf(balance(driver)).add(amount);
            driver.addProperty("wallet_balance", balance.doubleValue());
            int id = store.nextId();
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("driver_id", driver.get("driver_id").getAsInt());
            row.addProperty("amount", amount);
            row.addProperty("remaining_balance", balance);
            row.addProperty("subject", "Money added to wallet");
            row.addProperty("transaction_type", 1);
            row.addProperty("date_time", LocalDateTime.now().format(DATE_TIME));
            store.table("wallet_transactions").put(id, row);
        }
    }

    /**
     * The customer's side: rates the ride (or, for service category 5, the order) a driver did,
     * as the customer app would. Returns the rating's id.
     */
    public static int rateRide(BackendServer server, int driverId, int rideId, int serviceCatId,
                               String serviceName, String userName, float rating, String comment) {
        Store store = server.store;
        synchronized (store) {
            int id = store.nextId();
            JsonObject row = new JsonObject();
            row.addProperty("rating_id", id);
            row.addProperty("driver_id", driverId);
            row.addProperty("ride_id", rideId);
            row.addProperty("service_cat_id", serviceCatId);
            row.addProperty("service_category_name", serviceName);
            row.addProperty("user_name", userName);
            row.addProperty("user_profile_image", "");
            row.addProperty("rating", rating);
            row.addProperty("comment", comment);
            row.addProperty("datetime", LocalDateTime.now().format(DATE_TIME));
            store.table("ride_feedback").put(id, row);
            return id;
        }
    }

    private static double balance(JsonObject driver) {
        return driver.has("wallet_balance") ? driver.get("wallet_balance").getAsDouble() : 0;
    }

    /** The amount as the app sends it (a float's text, e.g. "10.5"); 0 when it isn't a number. */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The driver's rows of a table, newest first. */
    private static JsonArray newestFirst(Store store, String table, JsonObject driver) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : store.table(table).values()) {
            if (row.get("driver_id").getAsInt() == driver.get("driver_id").getAsInt()) {
                mine.add(row);
            }
        }
        Collections.reverse(mine);
        JsonArray rows = new JsonArray();
        mine.forEach(row -> rows.add(row.deepCopy()));
        return rows;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
