/*
 * Renders one asset row in a reference picker, with a checkbox, the client asset id, the category
 * name, a bottom section and a divider. The caller owns the selection state and receives the asset
 * with the requested checked value through onClick. Assets already referenced earlier show as
 * checked and disabled.
 */
package com.ixlebex.assets.ui.sections.referencePicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.ui.sections.AssetBottomSection
import com.ixlebex.assets.ui.sections.AssetRow
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import timber.log.Timber

/**
 * Nothing is stored here, so the checkbox only changes when the caller recomposes with a new
 * isSelected.
 */
@Composable
fun AssetsReferencePickerItem(
    asset: GGAssetListModel,
    isSelected: Boolean,
    previouslySelected: Boolean,
    onClick: (GGAssetListModel, Boolean) -> Unit
) {
    // Assets that were already referenced stay checked and cannot be toggled
    AssetRow(false, false, !previouslySelected, { onClick(asset, !isSelected) }) {
        // Either flag checks the box, so previouslySelected true with isSelected false still
        // displays checked.
        val isItemChecked = previouslySelected || isSelected
        val isItemEnabled = !previouslySelected
        // The checkbox passes its own new value, while the row click passes the inverse of
        // isSelected, and both go to the same callback.
        AlloyCheckBox.AlloyCheckBox(
            isItemChecked,
            { onClick(asset, it) },
            Modifier.padding(horizontal = Dimens.spacingS),
            isItemEnabled
        )
        Column(modifier = Modifier.padding(top = Dimens.spacingS, end = Dimens.spacingS)) {
            AlloyText.AlloyTextView(
                text = asset.clientAssetId,
                enabled = !previouslySelected,
                style = AlloyTextStyle.headLineBold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // A null category renders as empty text, which keeps the row's spacing.
            AlloyText.AlloyTextView(
                text = asset.categoryName ?: "",
                modifier = Modifier.padding(vertical = Dimens.spacingXS),
                enabled = !previouslySelected
            )
            // System assets are still displayed in full, and only an error log entry is added.
            if (asset.isSystem) {
                Timber.e("AssetReferencePickerItemView: asset is a system")
            }
            // The bottom section gets the same enabled state as the texts above it.
            AssetBottomSection(asset, !previouslySelected)
            AlloyDivider.AlloyHorizontalDivider(Modifier.padding(top = Dimens.spacingS))
        }
    }
}
