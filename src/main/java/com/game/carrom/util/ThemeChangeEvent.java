package com.game.carrom.util;

import com.game.carrom.view.Theme;

import java.util.EventObject;

/**
 * Carries the new theme; the old theme must be set separately with setOldTheme and is null
 * otherwise.
 */
public class ThemeChangeEvent extends EventObject {

    Theme oldTheme;
    Theme newTheme;


    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public ThemeChangeEvent(Object source) {
        super(source);
    }

    public ThemeChangeEvent(Object source, Theme theme) {
        super(source);
        this.newTheme = theme;
    }

    public Theme getOldTheme() {
        return oldTheme;
    }

    public void setOldTheme(Theme oldTheme) {
        this.oldTheme = oldTheme;
    }

    public Theme getNewTheme() {
        return newTheme;
    }

    public void setNewTheme(Theme newTheme) {
        this.newTheme = newTheme;
    }
}
