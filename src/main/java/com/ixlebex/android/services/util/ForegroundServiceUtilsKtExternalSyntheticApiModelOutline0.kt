/*
 * Declares an empty internal abstract class that holds no members.
 */
package com.ixlebex.android.services.util

internal abstract class ForegroundServiceUtilsKtExternalSyntheticApiModelOutline0
