/*
 * Defines incoming events; the only one is an Android back press.
 */
package com.ixlebex.android.files.packages.mobius

sealed class Event {
    data object AndroidBack : Event()
}
