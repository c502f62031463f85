// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

/**
 * Called on the main looper with the value at the watched location.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /**
     * Never called by the in-memory tree, which has no permissions or connection to lose.
     */
    void onCancelled(DatabaseError error);
}
