/*
 * Gives subclasses the shared dimension and image cache instances, and reads the current theme
 * from GlobalConfig on each call.
 */
package com.game.carrom.repo;

import com.game.carrom.util.ImageCache;
import com.game.carrom.view.Theme;

public abstract class CarromBase {

    protected BoardDimension dimension=BoardDimension.instance;
    protected ImageCache imageCache=ImageCache.instance;
    protected CarromBase() {

    }
    public Theme getTheme() {
        return GlobalConfig.instance.getTheme();
    }
}
