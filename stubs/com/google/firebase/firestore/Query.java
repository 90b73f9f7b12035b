// Stand-in for Firebase Firestore, which is not served here: a small working replacement that keeps
// the documents of this run in memory, one list per collection, stored as Gson trees.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final List<JsonObject> documents;
    private final String field;
    private final Direction direction;
    private final long limit;

    Query(List<JsonObject> documents, String field, Direction direction, long limit) {
        this.documents = documents;
        this.field = field;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(documents, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(documents, field, direction, limit);
    }

    /**
     * Documents without the ordering field are left out, as Firestore does.
     */
    public Task<QuerySnapshot> get() {
        List<JsonObject> result;
        synchronized (documents) {
            result = new ArrayList<>(documents);
        }
        if (field != null) {
            Comparator<JsonObject> order = (a, b) -> compare(a.getAsJsonPrimitive(field), b.getAsJsonPrimitive(field));
            result = result.stream()
                    .filter(document -> document.has(field))
                    .sorted(direction == Direction.DESCENDING ? order.reversed() : order)
                    .collect(Collectors.toList());
        }
        return Tasks.forResult(new QuerySnapshot(result.subList(0, (int) Math.min(limit, result.size()))));
    }

    /**
     * A number against a string compares as text here; Firestore orders all numbers before
     * strings.
     */
    private static int compare(JsonPrimitive a, JsonPrimitive b) {
        return a.isNumber() && b.isNumber() ? Double.compare(a.getAsDouble(), b.getAsDouble())
                : a.getAsString().compareTo(b.getAsString());
    }
}
