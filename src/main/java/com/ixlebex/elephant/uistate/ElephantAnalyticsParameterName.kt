/*
 * Lists analytics parameter names with integer codes; only Action, code 0, exists.
 */
package com.ixlebex.elephant.uistate

enum class ElephantAnalyticsParameterName(val value: Int) {
    Action(0)
}
