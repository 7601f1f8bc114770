package com.ixlebex.android.helpers;

/**
 * The tolerance is a fixed absolute value, independent of coordinate magnitude.
 */
public class FloatSlopConstants {
    /** Tolerance for treating two float coordinates as identical */
    public static final float FLOAT_SLOP = 1.0e-7f;
}
