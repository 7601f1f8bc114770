/*
 * Gives each tool exception an unsigned bit flag, with None being zero.
 */
package com.ixlebex.elephant.uistate

enum class ToolExceptions(val flags: UInt) {
    None(0U),
    Sectioning(1U.shl(0))
}
