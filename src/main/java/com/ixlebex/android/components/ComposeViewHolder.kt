/*
 * Base RecyclerView holder whose item view is a ComposeView; each bind replaces the view's content
 * with the subclass's ViewHolder composable for that item.
 */
package com.ixlebex.android.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

abstract class ComposeViewHolder<T : Any>(
    val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    init {
        // Disposes the composition only when the view tree's lifecycle is destroyed, not on detach
        // during scrolling.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bindViewHolder(input: T) {
        composeView.setContent {
            ViewHolder(input = input)
        }
    }

    @Composable
    abstract fun ViewHolder(input: T)
}
