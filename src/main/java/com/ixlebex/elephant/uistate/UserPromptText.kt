package com.ixlebex.elephant.uistate

/**
 * The possible strings for a user prompt. Commonly used
 * alongside the @see UserPromptAction types.
 */
enum class UserPromptText(val key: UInt) {
    /**
     * Keys start at 0 and are explicit, independent of declaration order.
     */
    P2PMeasureBegin(0U),
    PinOffscreen(1U),
    TapToCreateIssue(2U)
}
