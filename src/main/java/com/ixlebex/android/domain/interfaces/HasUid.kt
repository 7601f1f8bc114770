/*
 * Exposes a string uid for any type that implements this interface.
 */
package com.ixlebex.android.domain.interfaces

interface HasUid {
    val uid: String
}
