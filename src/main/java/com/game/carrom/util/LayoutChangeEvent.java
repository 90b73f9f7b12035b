package com.game.carrom.util;

import java.util.EventObject;

/**
 * Carries a new size for layout listeners; oldSize is never set by either constructor.
 */
public class LayoutChangeEvent extends EventObject {

    double oldSize;
    double newSize;


    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public LayoutChangeEvent(Object source) {
        super(source);
    }

    public LayoutChangeEvent(Object source, double size) {
        super(source);
        this.newSize = size;
    }

    public double getNewSize() {
        return newSize;
    }

    /**
     * Returns newSize, not oldSize.
     */
    public double getOldSize() {
        return newSize;
    }
}
