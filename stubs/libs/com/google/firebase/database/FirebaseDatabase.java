/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), a hosted service
 * that can't be had here: an in-memory tree for this process. Listeners hear about a change at,
 * above or below their path, on the main thread, as the real client calls them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * set walks the path, creating Map nodes as needed, then stores a copy or removes the leaf and
 * re-delivers to each listener whose path is at, above or below it. deliver reads a copy and posts
 * onDataChange to the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<DatabaseReference> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private long pushCount;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized String nextPushKey() {
        pushCount++;
        return String.format("-%013d%06d", System.currentTimeMillis(), pushCount);
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String[] path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = node.get(path[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(path[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(path[path.length - 1]);
        } else {
            node.put(path[path.length - 1], copy(value));
        }
        String changed = String.join("/", path);
        for (int i = 0; i < listeners.size(); i++) {
            String listened = String.join("/", listenedPaths.get(i).path);
            // Every write touching a listened path fires again even when the value is unchanged,
            // whereas the real client raises no event for unchanged data.
            if (changed.startsWith(listened + "/") || listened.startsWith(changed + "/")
                    || changed.equals(listened)) {
                deliver(listenedPaths.get(i), listeners.get(i));
            }
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener) {
        listenedPaths.add(reference);
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    synchronized Object get(String[] path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return copy(node);
    }

    void deliver(final DatabaseReference reference, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(reference.getKey(), get(reference.path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Values are stored and handed out as copies, as the real client serialises them. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) {
                copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
        }
        return copy;
    }
}
