/*
 * Enumerates the three states an InfoView can show and maps each to its icon, title and subtitle
 * through exhaustive when expressions over Theme values.
 */
package com.ixlebex.elephant.compose.infoview

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme

sealed class InfoViewType {
    data object ViewsEmptyState : InfoViewType()
    data object ViewpointsEmptyState : InfoViewType()
    data object ErrorRenderingFile : InfoViewType()

    /**
     * The getters are composable because they read Theme; both empty states share the empty-folder
     * icon.
     */
    val icon @Composable get() = when (this) {
        ViewsEmptyState,
        ViewpointsEmptyState -> Theme.icons.emptyFolder
        ErrorRenderingFile -> Theme.icons.emptySheet
    }

    val title @Composable get() = when (this) {
        ViewsEmptyState -> Theme.strings.noViewsTitle
        ViewpointsEmptyState -> Theme.strings.noViewpointsTitle
        ErrorRenderingFile -> Theme.strings.cantOpenFileTitle
    }

    val subtitle @Composable get() = when (this) {
        ViewsEmptyState -> Theme.strings.noViewsSubtitle
        ViewpointsEmptyState -> Theme.strings.noViewpointsSubtitle
        ErrorRenderingFile -> Theme.strings.cantOpenFileSubtitle
    }
}
