/*
 * Serializable sealed icon holding an iOS icon as a String or an Android icon as an Int.
 */
package com.ixlebex.alloydomain.shared

import kotlinx.serialization.Serializable

@Serializable
sealed class Icon {
    @Serializable
    class IconIOS(val icon: String) : Icon()
    @Serializable
    class IconAndroid(val icon: Int) : Icon()
}
