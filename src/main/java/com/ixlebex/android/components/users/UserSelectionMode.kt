/*
 * Defines three selection modes, MULTI, SINGLE and NONE, with no behavior.
 */
package com.ixlebex.android.components.users

enum class UserSelectionMode {
    MULTI,
    SINGLE,
    NONE
}
