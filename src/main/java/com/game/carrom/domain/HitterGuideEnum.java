package com.game.carrom.domain;

/**
 * Hitter guide sizes, each with a numeric id.
 */
public enum HitterGuideEnum {
    SMALL(1), LARGE(2);

    public final int id;

    private HitterGuideEnum(int id) {
        this.id = id;
    }

}
