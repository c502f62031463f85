// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A path in the tree, to read, write and watch. Paths are segments joined with '/'.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    /**
     * The reference below this one; the path may hold several segments, as in "a/b".
     */
    public DatabaseReference child(String pathString) {
        // Segments are not checked here; Firebase throws on keys holding '.', '#', '$', '[' or
        // ']'.
        String[] more = FirebaseDatabase.splitPath(pathString);
        String[] childPath = new String[path.length + more.length];
        System.arraycopy(path, 0, childPath, 0, path.length);
        System.arraycopy(more, 0, childPath, path.length, more.length);
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new unique key; keys made later sort after it.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * The last path segment, or null for the root.
     */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /**
     * Replaces the value here. Objects are stored as maps of their fields; null removes the value.
     */
    public void setValue(Object value) {
        Map<String[], Object> writes = new LinkedHashMap<>();
        writes.put(path, value);
        // The tree changes before this returns; Firebase's setValue instead returns a Task that
        // completes when the server accepts the write.
        database.write(writes);
    }

    /**
     * Sets each key (a child path) to its value and leaves other children as they are. A null
     * value removes that child.
     */
    public void updateChildren(Map<String, Object> update) {
        Map<String[], Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(child(entry.getKey()).path, entry.getValue());
        }
        database.write(writes);
    }

    public void removeValue() {
        setValue(null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
