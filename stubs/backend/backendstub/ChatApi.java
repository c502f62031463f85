/*
 * Part of the backend stand-in (see BackendServer): the paths for chat: the push notification send path.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for FCM's send server, which can't be had here: the app's
 * callSendNotificationToChatWithUser posts to "send" on the base URL. Each message it is sent is
 * kept as sent, by id, in the table "chat_notifications" (where a test reads it), and answered as
 * FCM's send server does: one result per message, an error for a message with no token "to".
 */
class ChatApi {

    static void register(BackendServer server) {
        Store store = server.store;
        // Every post to this path is answered, whatever Authorization header it carries or lacks,
        // unlike FCM's legacy send server, which refuses a request without a valid server key with
        // 401.
        server.route("send", request -> {
            JsonElement sent = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body);
            int id = store.nextId();
            store.table("chat_notifications").put(id, sent.getAsJsonObject());

            JsonElement to = sent.getAsJsonObject().get("to");
            boolean hasToken = to != null && to.isJsonPrimitive() && !to.getAsString().isEmpty();
            JsonObject result = new JsonObject();
            if (hasToken) {
                result.addProperty("message_id", "0:" + id);
            } else {
                result.addProperty("error", "MissingRegistration");
            }
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject answer = new JsonObject();
            answer.addProperty("multicast_id", id);
            answer.addProperty("success", hasToken ? 1 : 0);
            answer.addProperty("failure", hasToken ? 0 : 1);
            answer.addProperty("canonical_ids", 0);
            answer.add("results", results);
            return answer;
        });
    }
}
