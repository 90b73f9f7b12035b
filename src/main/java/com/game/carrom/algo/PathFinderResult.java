/*
 * Keeps a fixed pool of ResultPath slots sorted by ascending path length. PathFinderAlgo's
 * backward runs fill it through storePath, and retrievePath reads it back once per search. reset
 * must run before each search: it clears every slot and sets how many slots are in use from a
 * remaining coin count. Slots are reused and copied into, so a returned path changes on the next
 * search.
 */
package com.game.carrom.algo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.Player;

public class PathFinderResult {
    final int DEF_MAX_PATH_COUNT = 12;
    final ResultPath tmp;
    int maxPathCount = DEF_MAX_PATH_COUNT;
    final ResultPath[] results = new ResultPath[DEF_MAX_PATH_COUNT];
    final ResultPath swapHelper;
    final Player player;

    public PathFinderResult(Player player) {
        this.tmp = new ResultPath(this);
        swapHelper = new ResultPath(this);
        this.player = player;
        for (int i = 0; i < DEF_MAX_PATH_COUNT; i++) {
            results[i] = new ResultPath(this);
        }
    }

    // store at best possible index of pathLength ascending order
    public void storePath(float x, float y, float vx, float vy, float pathLength) {
        tmp.set(x, y, vx, vy, pathLength);
        for (int i = 0; i < maxPathCount; i++) {
            if (tmp.pathLength < results[i].pathLength) {
                for (int j = maxPathCount - 1; j > i; j--) {
                    results[j].copyFrom(results[j - 1]);
                }
                results[i].copyFrom(tmp);
                break;
            }
        }
    }

    public void reset(CoinType color) {
        // Three slots beyond that colour's remaining coin count.
        maxPathCount = CoinPool.instance.getRemainingCoin(color) + 3;
        for (int i = 0; i < results.length; i++) {
            results[i].reset();
        }
        tmp.reset();
        swapHelper.reset();
    }

    // return a random path among the stored ones, leaving out the longest when more than one exists
    public ResultPath retrievePath() {
        int k = 0;
        for (int i = 0; i < maxPathCount; i++) {
            if (results[i].initialized) {
                k++;
            }
        }
        if (k > 0) {
            // Picks from the first k - 1 filled slots; k = 4 gives index 0 to 2, while k = 1 gives
            // index 0.
            int index = (int) (Math.random() * (k - 1));
            return results[index];
        } else {
            return null;
        }
    }

    public void drawDebug(Canvas canvas, Paint paint) {
        paint.setColor(player.getCoinToGet() == CoinType.BLACK ? Color.BLACK : Color.WHITE);
        for (ResultPath r : results) {
            if (r.initialized) {
                canvas.drawCircle(r.x, r.y, 5, paint);
            }
        }
    }
}
