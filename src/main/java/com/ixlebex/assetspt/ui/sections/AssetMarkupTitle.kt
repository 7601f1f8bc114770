/*
 * Renders the markup configuration header from the root component's state flow, so the title, back
 * arrow and done button recompose whenever that state changes. Back and done taps are passed
 * straight to the root.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.ui.composables.ConfigurationTitle
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.ComponentTitle

@Composable
fun AssetMarkupTitle(assetMarkupRoot: AssetMarkupRoot
) {
    val configurationState by assetMarkupRoot.rootComponentState.collectAsState()

    ConfigurationTitle(
        title = when (val title = configurationState.componentTitle) {
            is ComponentTitle.NestedCategories -> title.title
            // The plain create-markup title comes from a string resource, while the
            // nested-categories case carries its own title text.
            ComponentTitle.CreateMarkupNormalTitle -> stringResource(R.string.assets_pt_config_dialog_title)
        },
        showBackArrow = configurationState.canGoBack,
        onBackClicked = { assetMarkupRoot.navigateBack() },
        doneButtonEnabled = configurationState.isReadyForDrawing,
        onDoneClicked = assetMarkupRoot::doneButtonClicked,
    )
}
