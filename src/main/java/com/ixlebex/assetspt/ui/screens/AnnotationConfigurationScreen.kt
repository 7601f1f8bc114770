/*
 * Lays out the annotation configuration screen inside AlloyTheme as a full-size, top-aligned
 * column: the title, a divider, the markup tool, another divider, then the tab pager. Each section
 * receives the same AssetMarkupRoot, so they all read from and act on one shared root.
 */
package com.ixlebex.assetspt.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.assetspt.ui.composables.AssetTabChangeConfirmationDialog
import com.ixlebex.assetspt.ui.sections.AssetMarkupPager
import com.ixlebex.assetspt.ui.sections.AssetMarkupTitle
import com.ixlebex.assetspt.ui.sections.AssetMarkupTool
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot

@Composable
fun AnnotationConfigurationScreen(
    assetMarkupRoot: AssetMarkupRoot
) {
    AlloyTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AssetMarkupTitle(assetMarkupRoot)
            Divider()
            AssetMarkupTool(assetMarkupRoot)
            Divider()
            AssetMarkupPager(assetMarkupRoot)

            // The tab-change confirmation dialog is composed last, after the pager, and gets the
            // same root as the sections above it.
            AssetTabChangeConfirmationDialog(assetMarkupRoot)
        }
    }
}
