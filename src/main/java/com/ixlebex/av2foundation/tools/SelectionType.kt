/*
 * Names two selection matching modes, CONTAIN and INTERSECT, which have no behaviour of their own.
 */
package com.ixlebex.av2foundation.tools

enum class SelectionType {
    CONTAIN,
    INTERSECT
}
