/*
 * Gives each treatment an unsigned flag value: None is zero and the rest are single bits that can
 * be combined with bitwise or.
 */
package com.ixlebex.elephant.uistate

enum class TreatmentFlags(val flags: UInt) {
    None(0U),
    Selection(1U.shl(0)),
    Visibility(1U.shl(1)),
    Sectioning(1U.shl(2)),
    Level(1U.shl(3)),
    Material(1U.shl(4)),
    ResetCanvasTools(1U.shl(5)),
    /**
     * All ORs the six single-bit flags, giving 63.
     */
    All(Selection.flags or Visibility.flags or Sectioning.flags or Level.flags or Material.flags or ResetCanvasTools.flags)
}
