/*
 * Registers an ElephantAndroidLogger with Logging when configured.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.util.Logging

internal class AndroidPlatform : Platform {
    override fun configure() {
        Logging.register(ElephantAndroidLogger())
    }
}
