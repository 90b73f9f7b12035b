/*
 * Callback that implementers use to receive each LayoutChangeEvent.
 */
package com.game.carrom.util;

import java.util.EventListener;

public interface LayoutChangeListener extends EventListener {
    void onLayoutChangeEvent(LayoutChangeEvent layoutChangeEvent);
}
