// Stand-in for Firebase Firestore, which is not served here: a small working replacement that keeps
// the documents of this run in memory, one list per collection, stored as Gson trees.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(List<JsonObject> documents) {
        super(documents, null, null, Long.MAX_VALUE);
    }

    /**
     * Stores the object's fields as a new document with a generated id.
     */
    public Task<DocumentReference> add(Object data) {
        JsonObject document = new Gson().toJsonTree(data).getAsJsonObject();
        synchronized (documents) {
            documents.add(document);
        }
        // Already complete here; Firestore's task completes after the write.
        return Tasks.forResult(new DocumentReference(UUID.randomUUID().toString()));
    }
}
