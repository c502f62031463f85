// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

/**
 * The reason a listener was cancelled. The in-memory tree never cancels one.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Only a message is kept here; Firebase's DatabaseError also carries a code and details.
     */
    public String getMessage() {
        return message;
    }
}
