/*
 * Kinds of action icon a pin can show; NONE means no icon is drawn.
 */
package com.ixlebex.av2foundation.stencils

enum class PinIcon {
    NONE,
    GENERIC,
    SHEET,
    FILE,
    RFI,
    FORM,
    SUBMITTAL,
    ASSET,
    PHOTO
}
