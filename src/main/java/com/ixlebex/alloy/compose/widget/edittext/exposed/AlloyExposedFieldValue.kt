/*
 * Common contract for exposed field values: an optional display text.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

interface AlloyExposedFieldValue {
    val text: String?
}
