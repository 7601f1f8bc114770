/*
 * Provides a factory that returns a new, empty LockedMutableList.
 */
@file:JvmName("LockedMutableListKt")

package com.ixlebex.pgfoundation

/**
 * Factory for LockedMutableList<T>.
 */
fun <T> lockedMutableListOf(): LockedMutableList<T> {
    return LockedMutableList()
}
