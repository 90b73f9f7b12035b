/*
 * Shared motion constants and a random angle offset for the hitter, reached by implementing the
 * interface.
 */
package com.game.carrom.repo;

import java.util.Random;

public interface PhysicsEngineConstants {
    float MIN_VEL=25, MAX_VEL=1400,
    COEFF_REST=0.9f;
    float DEF_DECCL=0.985f, MAX_DECCL=0.985f,MIN_DECCL=0.965f, DELTA_DECCL=0.0008000016f, POWDER_BOOST=0.0028571486f;
    int FPS = 60, STEPS_TO_MAX_MIN=25;
    float TIME_INTERVAL=0.01f;
    /**
     * Integer division, so 1000/60 gives 16 ms rather than 16.67.
     */
    long FRAME_PERIOD = 1000 / FPS;  // the frame period (time)
    double dD=0, aHitter= Math.toRadians(10),LEVEL_1=Math.toRadians(1), LEVEL_2=Math.toRadians(2),
            LEVEL_3=Math.toRadians(3), LEVEL_4=Math.toRadians(4), LEVEL_5=Math.toRadians(5);
    /**
     * One Random instance shared by every implementor.
     */
    Random random=new Random();
    // returns a value (angle in radians) to be added to the hitter angle
    default double getDeltaHittingAngle() {
        // A single draw picks the offset: below 0.3 gives 1°, then 2°, 3° and 4° each have a
        // chance of 0.2, and 5° has a chance of 0.1.
        double nextDouble=random.nextDouble();
        if(nextDouble<0.3) return LEVEL_1;
        if(nextDouble<0.5) return LEVEL_2;
        if(nextDouble<0.7) return LEVEL_3;
        if(nextDouble<0.9) return LEVEL_4;
        return LEVEL_5;
    }
}
