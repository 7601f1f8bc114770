/*
 * Renders one tappable status row for the bulk status picker: a colored badge, the status label
 * with a count, and a checkmark when checkSelectedStatus reports one. The count comes from an
 * explicit choice in selectedStatusByStepSet for this row's step set when one exists. Otherwise it
 * falls back to how many of the given statuses already sit on this status. That single count then
 * feeds the check decision, the layout and the label text.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel

@Composable
fun StatusListItem(
    status: GGAssetStatusModel,
    statuses: List<AssetStatusInfo>,
    selectedStatusByStepSet: Map<AssetStatusStepSetUid, AssetStatusUid>,
    parentSelection: Int,
    onStatusItemClicked: () -> Unit,
) {
    // The lookup matches on uidString because the map is keyed by step set uid objects while the
    // status holds its step set id as a string; null means nothing has been chosen in this step
    // set.
    val selectedStatusFromMap = selectedStatusByStepSet.entries.firstOrNull { it.key.uidString == status.statusStepSetId }?.value
    // With a choice made, only the chosen row gets parentSelection. For example, with
    // parentSelection 3, the chosen row shows 3 and its siblings in the same step set show 0.
    val totalSelectedChildren = if (selectedStatusFromMap != null) {
        if (status.uid.uidString == selectedStatusFromMap.uidString) {
            parentSelection
        } else {
            0
        }
    } else {
        // With no choice made, this counts statuses that are currently on this status within this
        // same step set; both conditions must hold.
        statuses.count { it.currentStatusUid == status.uid && it.realStepSetUid.uidString == status.statusStepSetId }
    }
    val hasChildStatus =
        checkSelectedStatus(status, selectedStatusByStepSet, totalSelectedChildren, parentSelection)

    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clickable { onStatusItemClicked() }
            .padding(Dimens.spacingS),
    ) {
        // The constraints are built from hasChildStatus, so rows with and without the checkmark
        // can be laid out differently.
        val listItemConstraints =
            makeStatusItemComposableConstrains(hasChildStatus)

        AlloyBadge.AlloyBadgeLine(
            "",
            modifier = listItemConstraints.badgeModifier,
            color = ComposeStatusColors.parseColor(status.color ?: ""),
        )

        AlloyText.AlloyTextView(
            modifier = listItemConstraints.labelModifier,
            text = makeAnnotatedString(status.label, totalSelectedChildren),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start
        )

        if (hasChildStatus) {
            AlloyImage.AlloyIconView(
                modifier = listItemConstraints.checkModifier,
                iconResId = R.drawable.ic_checkmark,
                tint = AlloyTint.blue,
            )
        }
    }
}
