// Stand-in for Firebase Firestore, which is not served here: a small working replacement that keeps
// the documents of this run in memory, one list per collection, stored as Gson trees.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public synchronized CollectionReference collection(String collectionPath) {
        return new CollectionReference(collections.computeIfAbsent(collectionPath, path -> new ArrayList<>()));
    }
}
