/*
 * Checks that the local leaderboard, stored through the application context, starts empty and
 * keeps only the three highest scores, highest first.
 */
package com.game.carrom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.carrom.domain.LeaderboardEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest {

    @Test
    public void localLeaderboardKeepsTheThreeBestScoresBestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(LeaderboardManager.getLocalTopScores(context).isEmpty());

        // With 50, 30, 40 and 45 added, the lowest score (Ben's 30) drops out, leaving Ann 50, Dev
        // 45 and Cat 40.
        LeaderboardManager.addScore(context, "Ann", 50);
        LeaderboardManager.addScore(context, "Ben", 30);
        LeaderboardManager.addScore(context, "Cat", 40);
        LeaderboardManager.addScore(context, "Dev", 45);

        List<LeaderboardEntry> top = LeaderboardManager.getLocalTopScores(context);
        assertEquals(3, top.size());
        assertEquals("Ann", top.get(0).getPlayerName());
        assertEquals(45, top.get(1).getScore());
        assertEquals("Cat", top.get(2).getPlayerName());
    }
}
