/*
 * Composable lambda with no parameters or state that shows the views empty-state InfoView.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.infoview.InfoView
import com.ixlebex.elephant.compose.infoview.InfoViewType

internal val drawerContentViewsLambda1: @Composable () -> Unit = {
  InfoView(type = InfoViewType.ViewsEmptyState)
}
