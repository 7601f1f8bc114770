/*
 * Two prompt actions, each paired with its snake_case string in rawValue.
 */
package com.evrinex.analyticslib

enum class PromptInteractAction(val rawValue: String) {
    SHOW("show"),
    IMPLICIT_DISMISS("implicit_dismiss")
}
