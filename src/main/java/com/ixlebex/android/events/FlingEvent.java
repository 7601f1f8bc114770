/*
 * Immutable holder of six floats that are passed to the constructor and exposed as public final
 * fields; nothing is computed or checked.
 */
package com.ixlebex.android.events;

public class FlingEvent {

    public final float x1, y1, x2, y2, velocityX, velocityY;

    public FlingEvent(float x1, float y1, float x2, float y2, float velocityX, float velocityY) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
}
