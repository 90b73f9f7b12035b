// Stand-in for Firebase Firestore, which is not served here: a small working replacement that keeps
// the documents of this run in memory, one list per collection, stored as Gson trees.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {

    private final List<JsonObject> documents;

    QuerySnapshot(List<JsonObject> documents) {
        this.documents = documents;
    }

    /**
     * Maps each document back to the class through its no-argument constructor.
     */
    public <T> List<T> toObjects(Class<T> clazz) {
        Gson gson = new Gson();
        List<T> objects = new ArrayList<>();
        for (JsonObject document : documents) {
            objects.add(gson.fromJson(document, clazz));
        }
        return objects;
    }
}
