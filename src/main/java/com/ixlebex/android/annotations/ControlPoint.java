package com.ixlebex.android.annotations;

/** Positions of the control points on an annotation */
public enum ControlPoint {
    /** No control point */
    NONE,
    /** Top left corner */
    TOP_LEFT,
    /** Top center */
    TOP,
    /** Top right corner */
    TOP_RIGHT,
    /** Right center */
    RIGHT,
    /** Bottom right corner */
    BOT_RIGHT,
    /** Bottom center */
    BOT,
    /** Bottom left corner */
    BOT_LEFT,
    /** Left center */
    LEFT,
    /** Start point */
    START,
    /** End point */
    END
}
