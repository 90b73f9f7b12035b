/*
 * Stateless geometry helpers for coins and points: Euclidean distance, direction angle and
 * distance-threshold tests, with Coin overloads that pass in the coin's centre.
 */
package com.game.carrom.util;

import com.game.carrom.domain.Coin;

public class Util {

    public static float dist(float x1, float y1, float x2, float y2) {
        float ya = y2 - y1;
        float xa = x2 - x1;
        return (float) Math.sqrt(ya * ya + xa * xa);
    }

    public static float dist(Coin a, Coin b) {
        return dist(a.xCen, a.yCen, b.xCen, b.yCen);
    }

    public static float dist(Coin a, float x, float y) {
        return dist(a.xCen, a.yCen, x, y);
    }

    public static boolean intersects(Coin a, Coin b, float interSectionDist) {
        return intersects(a.xCen, a.yCen, b.xCen, b.yCen, interSectionDist);
    }

    public static boolean intersects(Coin a, float x, float y, float interSectionDist) {
        return intersects(a.xCen, a.yCen, x, y, interSectionDist);
    }

    public static boolean intersectsBoard(Coin a, float x, float y, float interSectionDist) {
        return intersectsBoard(a.xCen, a.yCen, x, y, interSectionDist);
    }

    public static double slope(float x1, float y1, float x2, float y2) {
        // Returns the angle of the vector from the first point to the second in radians, from -π
        // to π; for example, (0,0) to (0,1) gives π/2.
        return Math.atan2(y2 - y1, x2 - x1);
    }

    /**
     * Compares the squared distance with the squared threshold, which avoids a square root; points
     * exactly at the threshold count as intersecting.
     */
    public static boolean intersects(float x1, float y1, float x2, float y2, float interSectionDist) {
        float ya = y2 - y1;
        float xa = x2 - x1;
        return (ya * ya + xa * xa) <= (interSectionDist * interSectionDist);
    }

    /**
     * The reverse test: true when the points are at least the threshold apart, so a distance equal
     * to the threshold satisfies both this and intersects.
     */
    public static boolean intersectsBoard(float x1, float y1, float x2, float y2, float interSectionDist) {
        float ya = y2 - y1;
        float xa = x2 - x1;
        return (ya * ya + xa * xa) >= (interSectionDist * interSectionDist);
    }
}
