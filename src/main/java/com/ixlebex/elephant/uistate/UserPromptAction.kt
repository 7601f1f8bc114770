package com.ixlebex.elephant.uistate

/**
 * The possible actions a user can take in response to a user prompt.
 * Commonly used alongside the @see UserPromptText types.
 */
enum class UserPromptAction(val key: UInt) {
    /**
     * Keys start at 0 and are explicit, so reordering entries does not change them.
     */
    Dismiss(0U),
    Cancel(1U),
    Undo(2U),
    Save(3U),
    Show(4U)
}
