/*
 * Holds one mutable deceleration factor in a single shared instance, kept between MIN_DECCL and
 * DEF_DECCL.
 */
package com.game.carrom.repo;

public class VelocityHandler implements PhysicsEngineConstants{

    public final static VelocityHandler instance=new VelocityHandler();
    private float DECCL=DEF_DECCL;

    // resets the initial parameters
    public void reset() {
        DECCL=DEF_DECCL;
    }

    public void addPowder() {
        // Each call adds about 0.00286, a seventh of the 0.02 range, capped at 0.985.
        DECCL=Math.min(DECCL+POWDER_BOOST, DEF_DECCL);
    }

    public void makeBoardRough() {
        // Each call removes 0.0008, so 25 calls take it from 0.985 down to 0.965.
        DECCL=Math.max(DECCL-DELTA_DECCL, MIN_DECCL);
    }

    public float getDECCL() {
        return DECCL;
    }

    public float getACCEL() {
        // Reciprocal of DECCL; for example, 1/0.985 ≈ 1.0152.
        return 1/DECCL;
    }
}
