// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * The process-wide database. It holds the tree and the registered value listeners. A node is a
 * String, Long, Double, Boolean or a key-sorted map of child nodes; an absent or emptied node is
 * null. Trees are never changed in place: every write builds new maps along its path, so a
 * snapshot can keep the tree it was given. Listeners are called on the main looper.
 */
public class FirebaseDatabase {

    /**
     * One tree per process, kept only in memory: nothing reaches a server or other devices, and
     * every write is lost when the process ends, unlike Firebase, which syncs the tree with its
     * server and other clients.
     */
    private static FirebaseDatabase instance;

    /**
     * Keys that are 32-bit integers come first in numeric order, the rest in string order. Push
     * keys therefore list in the order they were made.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;
    private Object root;
    private long lastPushTime;
    private final int[] lastRandomChars = new int[12];

    private FirebaseDatabase() {
    }

    /**
     * No FirebaseApp is needed here; Firebase's getInstance() throws when no default app has been
     * initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /**
     * The path is split on '/' with empty segments dropped and no check of its characters, whereas
     * Firebase rejects paths holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, splitPath(path));
    }

    static String[] splitPath(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }

    private static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        if (key.length() > 1 && key.charAt(0) == '0') return null;
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- reading ----

    synchronized Object valueAt(String[] path) {
        return nodeAt(root, path);
    }

    private static Object nodeAt(Object node, String[] path) {
        for (String segment : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    // ---- writing ----

    /**
     * Writes each value at its path (null removes it), then tells every listener whose value
     * changed.
     */
    synchronized void write(Map<String[], Object> writes) {
        List<Registration> watching = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Registration registration : registrations) {
            if (!registration.once) {
                watching.add(registration);
                before.add(nodeAt(root, registration.query.path));
            }
        }
        Object newRoot = root;
        for (Map.Entry<String[], Object> write : writes.entrySet()) {
            newRoot = setAt(newRoot, write.getKey(), 0, toNode(write.getValue()));
        }
        root = newRoot;
        for (int i = 0; i < watching.size(); i++) {
            Registration registration = watching.get(i);
            Object after = nodeAt(root, registration.query.path);
            if (!Objects.equals(before.get(i), after)) {
                post(registration, after);
            }
        }
    }

    private static Object setAt(Object node, String[] path, int index, Object value) {
        if (index == path.length) return value;
        if (value == null && !(node instanceof Map)) return node;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = setAt(map.get(path[index]), path, index + 1, value);
        if (child == null) {
            map.remove(path[index]);
        } else {
            map.put(path[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * A unique key that sorts after every key made before it: 8 characters of time, then 12 that
     * are random, counted up by one when two keys come in the same millisecond.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastRandomChars.length - 1;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) lastRandomChars[i]++;
        } else {
            for (int i = 0; i < lastRandomChars.length; i++) {
                lastRandomChars[i] = random.nextInt(64);
            }
            lastPushTime = now;
        }
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        StringBuilder key = new StringBuilder(new String(timeChars));
        for (int c : lastRandomChars) {
            key.append(PUSH_CHARS.charAt(c));
        }
        return key.toString();
    }

    // ---- listeners ----

    /**
     * Adds the listener and posts its first call with the value found when it runs. A once
     * listener is dropped after that call.
     */
    synchronized void addListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, once);
        registrations.add(registration);
        handler().post(() -> {
            if (!isRegistered(registration)) return;
            if (once) removeRegistration(registration);
            registration.listener.onDataChange(new DataSnapshot(toReference(query), valueAt(query.path)));
        });
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener
                    && Arrays.equals(registration.query.path, query.path)) {
                registrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private synchronized void removeRegistration(Registration registration) {
        registrations.remove(registration);
    }

    private void post(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(toReference(registration.query), value);
        handler().post(() -> {
            if (isRegistered(registration)) registration.listener.onDataChange(snapshot);
        });
    }

    private DatabaseReference toReference(Query query) {
        return query instanceof DatabaseReference ? (DatabaseReference) query : new DatabaseReference(this, query.path);
    }

    private synchronized Handler handler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    // ---- converting between Java objects and nodes ----

    /**
     * Turns a value given to setValue or updateChildren into a node. Maps and lists keep their
     * entries; any other object is turned into a map of its fields (through Gson, so
     * SerializedName names are used and null fields are left out).
     */
    Object toNode(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Number) return normalize((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toNode(item);
                if (child != null) map.put(String.valueOf(index), child);
                index++;
            }
            return map.isEmpty() ? null : map;
        }
        // Gson reads the object's fields, private ones too, and honours SerializedName; Firebase's
        // class mapper instead uses public fields and getters, PropertyName and Exclude.
        return fromJson(gson.toJsonTree(value));
    }

    private Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) return normalize(primitive.getAsNumber());
        return primitive.getAsString();
    }

    /**
     * Whole numbers are kept as Long, others as Double, so 12, 12L and 12.0 read back as 12L.
     */
    private static Object normalize(Number number) {
        try {
            BigDecimal decimal = new BigDecimal(number.toString());
            if (decimal.signum() == 0 || decimal.stripTrailingZeros().scale() <= 0) {
                return decimal.longValueExact();
            }
        } catch (ArithmeticException | NumberFormatException ignored) {
            // too large for a long, or NaN/Infinity: kept as a double
        }
        return number.doubleValue();
    }

    /**
     * A copy of a node as plain Java values: HashMaps for maps, leaves as they are.
     */
    static Object toPlain(Object node) {
        // Every map stays a map here; Firebase turns children keyed 0, 1, 2 into a List.
        if (node instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    /**
     * Reads a node into the given class through Gson, matching map keys to field names. Object
     * gives the plain value, as getValue() does.
     */
    <T> T toObject(Object node, Class<T> valueType) {
        if (node == null) return null;
        if (valueType == Object.class) return valueType.cast(toPlain(node));
        // Gson fills fields directly and needs no no-argument constructor, while Firebase's class
        // mapper requires one and sets public fields or setters.
        return gson.fromJson(gson.toJsonTree(toPlain(node)), valueType);
    }
}
