/*
 * Callback that implementers use to receive each ThemeChangeEvent.
 */
package com.game.carrom.util;

import java.util.EventListener;

public interface ThemeChangeListener extends EventListener {

    void onThemeChangeEvent(final ThemeChangeEvent themeChangeEvent);
}
