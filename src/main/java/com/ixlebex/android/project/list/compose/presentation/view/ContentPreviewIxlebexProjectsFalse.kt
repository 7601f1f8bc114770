/*
 * Singleton () -> Boolean that returns false on every call.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal object ContentPreviewIxlebexProjectsFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
