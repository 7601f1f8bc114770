/*
 * Abstraction with one configure hook, implemented per platform, such as AndroidPlatform.
 */
package com.ixlebex.elephant.uistate

interface Platform {
    fun configure()
}
