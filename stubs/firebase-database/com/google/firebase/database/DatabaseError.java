// Stand-in for the firebase-database library, which is not available here: an in-memory tree,
// one per process, for running the app and its tests on this machine.
package com.google.firebase.database;

/**
 * The reason a listener was cancelled. The in-memory tree never cancels one.
 */
public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
