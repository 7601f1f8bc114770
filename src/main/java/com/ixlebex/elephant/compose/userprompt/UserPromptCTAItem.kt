package com.ixlebex.elephant.compose.userprompt

/**
 * Model for a call to action of a user prompt
 */
public data class UserPromptCTAItem(
    /**
     * Text of the call to action
     */
    val text: String,
    /**
     * action after clicking the call to action
     */
    val onSelected: () -> Unit
)
