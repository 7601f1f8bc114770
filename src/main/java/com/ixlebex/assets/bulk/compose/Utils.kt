/*
 * Decides whether a status row is checked, builds the ConstraintLayout modifiers for a row with a
 * badge, a name and an optional checkmark, and styles the row label. checkSelectedStatus needs
 * only the step-set-to-status map and two selection counts. The layout and text helpers are
 * composable because they call createRefs and stringResource.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel

fun checkSelectedStatus(
  status: GGAssetStatusModel,
  selectedStatusByStepSet: Map<AssetStatusStepSetUid, AssetStatusUid>,
  selectedStatusCount: Int,
  parentSelectionCount: Int,
): Boolean {
  // The first step set whose uid string equals status.statusStepSetId decides the result. If that
  // step set has a different status recorded, the row is unchecked even when the parent is fully
  // selected.
  for (stepSet in selectedStatusByStepSet.keys) {
    if (stepSet.uidString == status.statusStepSetId) {
      // containsValue checks the status uid against every value in the map, not only the value
      // stored under this step set.
      return selectedStatusByStepSet.containsValue(status.uid)
    }
  }
  // No selection recorded for this step set: checked only when the whole parent is selected
  return parentSelectionCount != 0 && parentSelectionCount == selectedStatusCount
}

@Composable
fun ConstraintLayoutScope.makeStatusItemComposableConstrains(
  showCheckmark: Boolean,
): StatusComposablesConstraints {
  val (statusBadgeRef, statusNameRef, checkIconRef) = createRefs()

  val statusBadgeConstraints = Modifier.constrainAs(statusBadgeRef) {
    start.linkTo(parent.start)
  }

  // The name fills the gap from the badge's end to the checkmark's start, or to the parent's end
  // when showCheckmark is false.
  val statusNameConstraints = Modifier.padding(start = Dimens.spacingXXS).constrainAs(statusNameRef) {
    start.linkTo(statusBadgeRef.end)
    if (showCheckmark) {
      end.linkTo(checkIconRef.start)
    } else {
      end.linkTo(parent.end)
    }
    width = Dimension.fillToConstraints
  }

  // The icon is pinned to the name's top and bottom and stretched between them, so it matches the
  // text height.
  val checkIconConstraints = Modifier.height(IntrinsicSize.Min).constrainAs(checkIconRef) {
    end.linkTo(parent.end)
    top.linkTo(statusNameRef.top)
    bottom.linkTo(statusNameRef.bottom)
    height = Dimension.fillToConstraints
  }

  return StatusComposablesConstraints(statusBadgeConstraints, statusNameConstraints, checkIconConstraints)
}

@Composable
fun makeAnnotatedString(statusName: String, selections: Int): AnnotatedString = buildAnnotatedString {
  // selections is the format argument, and the string is resolved even when it will not be
  // appended.
  val plural = stringResource(R.string.assets_bulk_groups_status_label, selections)

  append(statusName)
  addStyle(
    SpanStyle(
      fontSize = AlloyTextStyle.bodyBold.fontSize,
      fontWeight = AlloyTextStyle.bodyBold.fontWeight,
      color = AlloyTextStyle.bodyBold.color,
      fontStyle = AlloyTextStyle.bodyBold.fontStyle,
      fontFamily = AlloyTextStyle.bodyBold.fontFamily,
    ),
    0,
    statusName.length,
  )

  // Style ranges are offsets into the built string with an exclusive end. For a name "Open" and a
  // suffix of 6 characters, the caption style covers 4 to 10.
  if (selections > 0) {
    append(plural)

    addStyle(
      SpanStyle(
        fontSize = AlloyTextStyle.caption.fontSize,
        fontWeight = AlloyTextStyle.caption.fontWeight,
        color = AlloyTextStyle.caption.color,
        fontStyle = AlloyTextStyle.caption.fontStyle,
        fontFamily = AlloyTextStyle.caption.fontFamily,
      ),
      statusName.length,
      statusName.length + plural.length,
    )
  }
}
