/*
 * Returns a new AndroidPlatform, typed as Platform, on every call to getPlatform.
 */
package com.ixlebex.elephant.uistate

fun getPlatform(): Platform = AndroidPlatform()
