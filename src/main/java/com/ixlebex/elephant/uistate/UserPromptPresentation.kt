/*
 * Pairs prompt text and type with an optional action list, null by default.
 */
package com.ixlebex.elephant.uistate

data class UserPromptPresentation(
    val text: UserPromptText,
    val type: UserPromptType,
    val actions: List<UserPromptAction>? = null
)
