/*
 * No-op TextLayoutResult callback for places that must accept layout results but ignore them.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.ui.text.TextLayoutResult

private object ViewerTextLayoutIgnorer : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
    }
}
