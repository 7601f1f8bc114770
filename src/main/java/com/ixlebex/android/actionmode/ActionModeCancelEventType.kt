/*
 * Labels what ended an action mode: the user or the system.
 */
package com.ixlebex.android.actionmode

enum class ActionModeCancelEventType {
    User, System
}
