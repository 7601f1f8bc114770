/*
 * Shows a modal confirmation dialog while the asset markup root's tab-change notifier holds a
 * pending tab configuration, and shows nothing while it holds null. The title and subtitle depend
 * on whether the pending target is an asset tab or any other configuration. Cancel passes the
 * decision back to the root through cancelTabChange, and OK through tryChangeTab with the pending
 * tab's index. The dialog has no close path of its own: it stays on screen until the notifier's
 * value changes.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import androidx.compose.runtime.collectAsState
import com.ixlebex.assetspt.R
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTabConfiguration

/**
 * Fraction of the available width the dialog column takes, for example 0.8 × 400dp = 320dp; it
 * only applies because the platform default width is turned off below.
 */
private const val DIALOG_MAX_WIDTH = 0.8f

@Composable
internal fun AssetTabChangeConfirmationDialog(assetMarkupRoot: AssetMarkupRoot) {
    // Starts with no pending tab change; the notifier value may be null.
    val tabChangeNotifier = assetMarkupRoot.tabChangeNotifier.collectAsState(initial = null)
    // The dialog is in composition only while the collected value is non-null, so a later null
    // emission removes it.
    tabChangeNotifier.value?.let { tabConfiguration ->
        Dialog(
            onDismissRequest = { },
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(DIALOG_MAX_WIDTH)
                    .background(AlloyTheme.colors.background, RoundedCornerShape(Dimens.spacingXXS)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Any configuration that is not an AssetTabConfig, not just category tabs, gets
                // the category strings.
                val (title, subtitle) =
                    if (tabConfiguration is AssetMarkupTabConfiguration.AssetTabConfig) {
                        R.string.assets_pt_changing_to_asset_tab_title to
                                R.string.assets_pt_changing_to_asset_tab_subtitle
                    } else {
                        R.string.assets_pt_changing_to_category_tab_title to
                                R.string.assets_pt_changing_to_category_tab_subtitle
                    }
                AlloyText.AlloyTextView(
                    text = stringResource(title),
                    modifier = Modifier.fillMaxWidth()
                        .padding(Dimens.spacingL),
                    style = AlloyTextStyle.h2,
                )
                AlloyText.AlloyTextView(
                    text = stringResource(subtitle),
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = Dimens.spacingL),
                    style = AlloyTextStyle.headLineBold,
                )
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(Dimens.spacingS),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel does not hide the dialog directly; it closes only if the root then
                    // updates its notifier.
                    AlloyButton.AlloyButtonFlat(
                        onClick = { assetMarkupRoot.cancelTabChange() },
                        text = stringResource(R.string.cancel).uppercase(),
                    )
                    Spacer(modifier = Modifier.width(Dimens.spacingXXS))
                    // Confirms by asking the root to change to the pending configuration's index,
                    // passing true as the second argument.
                    AlloyButton.AlloyButtonFlat(
                        onClick = { assetMarkupRoot.tryChangeTab(tabConfiguration.index, true) },
                        text = stringResource(R.string.ok).uppercase(),
                    )
                }
            }
        }
    }
}
