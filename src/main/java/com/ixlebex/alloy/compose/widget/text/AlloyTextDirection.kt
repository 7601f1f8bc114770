/*
 * Two text directions, Left and Right, with no other members.
 */
package com.ixlebex.alloy.compose.widget.text

enum class AlloyTextDirection {
    Left,

    Right
}
