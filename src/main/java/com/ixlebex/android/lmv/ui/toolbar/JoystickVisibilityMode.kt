package com.ixlebex.android.lmv.ui.toolbar

/**
 * Defines the possible visibility states for the joystick.
 */
enum class JoystickVisibilityMode {
    /** Joystick is visible and should be displayed. */
    VISIBLE,

    /**
     * Joystick is hidden for the time being and is expected to be shown again.
     */
    TEMPORARILY_HIDDEN,

    /**
     * The joystick is not visible.
     */
    HIDDEN;

    /**
     * Toggles between [VISIBLE] and [HIDDEN]; [TEMPORARILY_HIDDEN] stays as it is.
     */
    operator fun not(): JoystickVisibilityMode {
        return when (this) {
            JoystickVisibilityMode.VISIBLE -> JoystickVisibilityMode.HIDDEN
            JoystickVisibilityMode.HIDDEN -> JoystickVisibilityMode.VISIBLE
            // TEMPORARILY_HIDDEN maps to itself, so negating it never shows the joystick. Negating
            // VISIBLE or HIDDEN twice gives back the starting value.
            JoystickVisibilityMode.TEMPORARILY_HIDDEN -> {
                this
            }
        }
    }
}
