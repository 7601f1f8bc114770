/*
 * Enumerates two alert kinds, for pasting photos and pasting links.
 */
package com.ixlebex.av2foundation.state

enum class AlertType {
    PASTING_PHOTOS,
    PASTING_LINKS
}
