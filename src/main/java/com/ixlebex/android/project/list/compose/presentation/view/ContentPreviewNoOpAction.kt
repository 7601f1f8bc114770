/*
 * Singleton () -> Unit whose invocation returns immediately with no effect.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal object ContentPreviewNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
