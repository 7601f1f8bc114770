/*
 * Names the three buttons a gestures splash screen can report pressing.
 */
package com.ixlebex.elephant.uistate

enum class GesturesSplashScreenButtonType {
    REMIND_ME_LATER,
    DONT_SHOW_ME_AGAIN,
    DONE,
}
