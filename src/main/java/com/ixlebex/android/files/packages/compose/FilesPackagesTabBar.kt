/*
 * Draws a single-row top bar: a menu button that opens the navigation drawer, the project name, an
 * optional all-files toggle and a sync icon. Every click handler calls into the dependencies
 * object taken from the LocalDependencies composition local. The bar keeps no state of its own, so
 * it shows exactly what its two parameters and those dependencies give it on each recomposition.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.files.AlloyIconButton
import com.ixlebex.android.files.LocalDependencies
import com.ixlebex.android.files.R

@Composable
fun FilesPackagesTabBar(projectName: String? = null, showAllFilesIcon: Boolean = true) {

    // The height is fixed from PackageDimens, and the vertical centering lines the icons up with
    // the single-line title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(PackageDimens.topBarHeight)
            .padding(horizontal = Dimens.spacingM),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is read once, during composition, because a composition local's current value
        // cannot be read inside the plain onClick lambdas. Each button's lambda captures it
        // instead.
        val dependencies = LocalDependencies.current
        AlloyIconButton(
            resId = R.drawable.ic_menu_white_24dp,
            onClick = { dependencies.showNavigationDrawer() },
            modifier = Modifier.padding(horizontal = 0.dp),
            colors = AlloyStateColorsDefault.colors(colorResource(R.color.charcoal_600)),
        )
        // The weight of 1f gives the title all width the buttons leave over, which pushes the
        // trailing icons to the right edge. A null projectName shows an empty string, so the slot
        // still keeps its space. One line with an ellipsis keeps a long name from outgrowing the
        // fixed bar height.
        AlloyText.AlloyTextView(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.spacingXL),
            text = projectName ?: "",
            style = AlloyTextStyle.h6,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // When this is false, nothing takes the toggle's place, and the sync icon sits directly
        // after the title.
        if (showAllFilesIcon) {
            AlloyIconButton(
                resId = R.drawable.ic_list,
                onClick = { dependencies.toggleAllFiles() },
                contentDescription = stringResource(R.string.menu_show_all_files),
                enabled = true
            )
        }
        // Called inside the Row, so the RowScope extension can apply row-only modifiers itself.
        InProjectSyncIcon(
            localFlags = dependencies.localFlags,
            projectContext = dependencies.projectContext,
            onSyncClicked = { dependencies.inProjectSyncStarter.sync() },
        )
    }
}
