package com.game.carrom.domain;

/**
 * Hitter styles, each with a numeric id.
 */
public enum HitterEnum {
    POLYGON(1), ROUND(2);

    public final int id;

    private HitterEnum(int id){
        this.id = id;
    }
}
