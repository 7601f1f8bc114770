/*
 * Selection modes for the users list: one item, several items, or none.
 */
package com.ixlebex.android.components.users

enum class ListSelectionType {
    SINGLE,
    MULTI,
    NONE
}
