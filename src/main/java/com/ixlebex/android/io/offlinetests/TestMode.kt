/*
 * Names the offline test modes and maps RECORD and RETRIEVE to TestRouter modes. NETWORK has no
 * counterpart and throws IllegalArgumentException.
 */
package com.ixlebex.android.io.offlinetests

import com.ixlebex.pgfoundation.offlinetests.core.TestRouter

enum class TestMode(val modeName : String) {
    RECORD("RECORD"),
    RETRIEVE("RETRIEVE"),
    NETWORK("NETWORK");

    fun toTestRouterMode(): TestRouter.Mode {
        return when(this) {
            RECORD -> TestRouter.Mode.RECORD
            RETRIEVE -> TestRouter.Mode.RETRIEVE
            else -> throw IllegalArgumentException("You tried to map $this to a TestRouter.Mode. Fail!")
        }
    }
}
