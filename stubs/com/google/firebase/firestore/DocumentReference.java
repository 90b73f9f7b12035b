// Stand-in for Firebase Firestore, which is not served here: a small working replacement that keeps
// the documents of this run in memory, one list per collection, stored as Gson trees.
package com.google.firebase.firestore;

public class DocumentReference {

    private final String id;

    DocumentReference(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
