/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (com.google.firebase.database):
 * a path in the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    public String getKey() {
        return path[path.length - 1];
    }

    public DatabaseReference push() {
        // Keys here differ in form from the SDK's 20-character push ids.
        return new DatabaseReference(database, String.join("/", path) + "/" + database.nextPushKey());
    }

    /** A null value deletes the node. */
    public void setValue(Object value) {
        database.set(path, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        database.deliver(this, listener);
        return listener;
    }
}
