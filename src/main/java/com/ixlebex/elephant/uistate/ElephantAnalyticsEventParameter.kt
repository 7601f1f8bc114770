/*
 * Pairs an analytics parameter name with an integer value for an event.
 */
package com.ixlebex.elephant.uistate

data class ElephantAnalyticsEventParameter(val name: ElephantAnalyticsParameterName, val value: Int)
