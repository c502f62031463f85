// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

/**
 * A location in the tree that value listeners can watch. Listeners are called on the main looper:
 * first with the value when they are added, then after every write that changes the value at or
 * beneath this location.
 */
public class Query {

    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    /**
     * The listener is called once, with the value found when the call runs.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    /**
     * Stops the calls to a listener added at this same location.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }
}
