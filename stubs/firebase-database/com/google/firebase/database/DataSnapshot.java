// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value at one location when a listener was called. It does not change with later writes.
 */
public class DataSnapshot {

    private final DatabaseReference reference;
    private final Object node;

    DataSnapshot(DatabaseReference reference, Object node) {
        this.reference = reference;
        this.node = node;
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }

    /**
     * The snapshot of a child path; its value is null when there is nothing there.
     */
    public DataSnapshot child(String path) {
        Object childNode = node;
        for (String segment : FirebaseDatabase.splitPath(path)) {
            childNode = childNode instanceof Map ? ((Map<?, ?>) childNode).get(segment) : null;
        }
        return new DataSnapshot(reference.child(path), childNode);
    }

    /**
     * The direct children in key order (push keys in the order they were made).
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(reference.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * The value as String, Long, Double, Boolean or a Map of these; null when absent.
     */
    public Object getValue() {
        // Array-like children (keys 0, 1, 2) come back as a HashMap here, where Firebase gives a
        // List.
        return FirebaseDatabase.toPlain(node);
    }

    /**
     * The value read into the given class, map keys matched to its fields; null when absent.
     */
    public <T> T getValue(Class<T> valueType) {
        // Mapping goes through Gson here (see toObject), not through Firebase's bean-style class
        // mapper.
        return reference.database.toObject(node, valueType);
    }
}
