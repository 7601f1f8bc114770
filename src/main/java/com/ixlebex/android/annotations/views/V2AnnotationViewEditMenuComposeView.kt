/*
 * Factory that returns a new ComposeView on the stored Context for each invocation.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import androidx.compose.ui.platform.ComposeView

private class V2AnnotationViewEditMenuComposeView(private val context: Context) : () -> ComposeView {
    override fun invoke(): ComposeView {
        return ComposeView(context)
    }
}
