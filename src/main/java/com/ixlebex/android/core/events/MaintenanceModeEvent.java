/*
 * Empty class with a no-argument constructor; its instances hold no state.
 */
package com.ixlebex.android.core.events;

public class MaintenanceModeEvent {
    public MaintenanceModeEvent() {}
}
