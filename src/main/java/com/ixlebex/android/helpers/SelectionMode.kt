/*
 * Three selection states; Selectable carries one of them as its mode.
 */
package com.ixlebex.android.helpers

enum class SelectionMode {
    None,
    Disabled,
    Enabled;
}
