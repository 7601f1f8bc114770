/*
 * The two axes a snapped stroke can lock to, chosen by the drag direction in SnapAnticipation.
 */
package com.ixlebex.av2foundation.tools

enum class SnapAxis {
    VERTICAL,
    HORIZONTAL
}
