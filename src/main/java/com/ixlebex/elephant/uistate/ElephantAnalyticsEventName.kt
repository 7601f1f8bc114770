/*
 * Names the two kinds of analytics event: gestures and state machine actions.
 */
package com.ixlebex.elephant.uistate

enum class ElephantAnalyticsEventName {
    Gesture,
    StateMachineAction
}
