/*
 * Holds the intent extra key name for a launch source.
 */
package com.ixlebex.android.helpers;

public class IntentKeys {
    public static final String SOURCE = "source";
}
