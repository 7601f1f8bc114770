/*
 * Two ways a document picker can run: one pick or several.
 */
package com.ixlebex.android.components.documents

enum class DocumentPickerMode {
    Single,
    Multiple,
}
