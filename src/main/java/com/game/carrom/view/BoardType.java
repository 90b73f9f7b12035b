/*
 * Enumerates two board shapes, rectangular and circular.
 */
package com.game.carrom.view;

public enum BoardType {

    RECTANGULAR,
    CIRCULAR
}
