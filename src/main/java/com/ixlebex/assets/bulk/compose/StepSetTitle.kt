/*
 * Builds the header for one step set group in the bulk status list: the set's name, followed by a
 * localized count suffix when the count is positive. countStepSetSelectedChildren can supply that
 * count from a status list. getStepSetTitleString is marked composable because it reads a string
 * resource.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

@Composable
fun StepSetTitle(
    statusStepSet: CompleteAssetStatusSet,
    selectedChildrenCount: Int,
) {

    AlloyText.AlloyTextView(
        getStepSetTitleString(statusStepSet, selectedChildrenCount),
        Modifier
            .background(AlloyTheme.colors.tertiary_07_100)
            .fillMaxWidth()
            .padding(Dimens.spacingXS),
        style = AlloyTextStyle.headline,
    )
}

@Composable
fun getStepSetTitleString(
    statusStepSet: CompleteAssetStatusSet,
    selectedChildrenCount: Int
): String {
    // A missing name leaves the title as just the suffix, if there is one.
    val titleBuilder = StringBuilder(statusStepSet.name ?: "")
    // Zero or negative counts add no suffix. For example, a count of 2 appends the formatted
    // resource with 2 as its argument.
    if (selectedChildrenCount > 0) {
        titleBuilder.append(
            stringResource(
                R.string.assets_bulk_groups_status_label,
                selectedChildrenCount
            )
        )
    }
    return titleBuilder.toString()
}

fun countStepSetSelectedChildren(statusStepSet: CompleteAssetStatusSet, statuses: List<AssetStatusInfo>): Int {
    return statuses.count {
        // This compares whole uid objects, not uid strings. Every status in the step set counts,
        // whichever status it currently holds.
        it.realStepSetUid == statusStepSet.uid
    }
}
