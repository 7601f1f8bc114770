/*
 * Gives each prompt type an unsigned key: Info is 0, Error is 1.
 */
package com.ixlebex.elephant.uistate

enum class UserPromptType(val key: UInt) {
    Info(0U),
    Error(1U),
}
