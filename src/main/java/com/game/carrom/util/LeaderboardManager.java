/*
 * Keeps scores in two places: each new score goes to a Firestore collection and is also merged
 * into a small local top list stored as JSON in SharedPreferences. The local list is read
 * synchronously, while the global top list comes back asynchronously through LeaderboardCallback.
 * Nothing is held in memory between calls; each one reads or writes the stores directly.
 */
package com.game.carrom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.game.carrom.domain.LeaderboardEntry;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardManager {
    private static final String TAG = "LeaderboardManager";
    private static final String PREF_NAME = "CarromPrefs";
    private static final String KEY_LOCAL_SCORES = "local_scores";
    private static final String COLLECTION_NAME = "leaderboard";
    /**
     * The global query returns at most this many entries, while the local cache keeps at most
     * MAX_LOCAL_ENTRIES.
     */
    private static final int MAX_ENTRIES = 5;
    private static final int MAX_LOCAL_ENTRIES = 3;

    /**
     * onDataLoaded receives the fetched entries, and onError receives the exception from a failed
     * query.
     */
    public interface LeaderboardCallback {
        void onDataLoaded(List<LeaderboardEntry> entries);
        void onError(Exception e);
    }

    public static void addScore(Context context, String userName, int score) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The entry is stamped with the current time in milliseconds since the epoch.
        LeaderboardEntry entry = new LeaderboardEntry(userName, score, System.currentTimeMillis());

        Log.d(TAG, "Attempting to add score to Firebase: " + userName + " - " + score);

        // 1. Add to Firebase
        db.collection(COLLECTION_NAME).add(entry)
                .addOnSuccessListener(documentReference -> 
                    Log.d(TAG, "Score added to Firebase with ID: " + documentReference.getId())
                )
                .addOnFailureListener(e -> 
                    Log.e(TAG, "Error adding score to Firestore.", e)
                );
        
        // 2. Cache locally
        saveLocalScore(context, entry);
    }

    /**
     * Reads the cached list, adds the entry, sorts by score from highest down and keeps the top
     * three. For example, cached scores 900, 700 and 500 plus a new 600 give 900, 700, 600, 500,
     * which is cut to 900, 700, 600. This runs right after the Firestore add is queued, so the
     * local cache updates even when the remote write later fails.
     */
    private static void saveLocalScore(Context context, LeaderboardEntry entry) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(KEY_LOCAL_SCORES, null);
        List<LeaderboardEntry> localScores;

        if (json == null) {
            localScores = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<LeaderboardEntry>>() {}.getType();
            localScores = gson.fromJson(json, type);
        }

        localScores.add(entry);
        // Equal scores keep their existing order because Collections.sort is stable.
        Collections.sort(localScores, (e1, e2) -> Integer.compare(e2.getScore(), e1.getScore()));

        if (localScores.size() > MAX_LOCAL_ENTRIES) {
            localScores = localScores.subList(0, MAX_LOCAL_ENTRIES);
        }

        String updatedJson = gson.toJson(localScores);
        prefs.edit().putString(KEY_LOCAL_SCORES, updatedJson).apply();
        Log.d(TAG, "Local scores updated.");
    }

    public static List<LeaderboardEntry> getLocalTopScores(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_LOCAL_SCORES, null);
        // Returns an empty list, not null, when nothing has been cached.
        if (json == null) return new ArrayList<>();

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<LeaderboardEntry>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public static void getGlobalLeaderboard(LeaderboardCallback callback) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Log.d(TAG, "Fetching global leaderboard entries...");
        
        // Top scores, highest first
        db.collection(COLLECTION_NAME)
                .orderBy("score", Query.Direction.DESCENDING)
                .limit(MAX_ENTRIES)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // toObjects maps each document's fields onto LeaderboardEntry, and the query
                    // has already put them in descending score order.
                    List<LeaderboardEntry> globalList = queryDocumentSnapshots.toObjects(LeaderboardEntry.class);
                    Log.d(TAG, "Successfully fetched " + globalList.size() + " global entries.");
                    callback.onDataLoaded(globalList);
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Error fetching global leaderboard.", e);
                    callback.onError(e);
                });
    }

    @Deprecated
    public static void getLeaderboard(LeaderboardCallback callback) {
        getGlobalLeaderboard(callback);
    }
}
