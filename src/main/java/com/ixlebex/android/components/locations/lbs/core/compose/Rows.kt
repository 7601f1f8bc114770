/*
 * Renders the three kinds of location rows used by the LBS screens: a browse row that can open a
 * location's sublocations, a search result row, and a row in the list of already selected
 * locations. Each row is a ConstraintLayout of fixed height LBSFragment.ROW_HEIGHT, with a
 * selection control on the left and a name text constrained to the control's end. The browse and
 * search rows choose a tri-state checkbox or a radio button from the multi-select flag. They share
 * two private helpers: selectToggleState maps an LBSSelectionModel to a checkbox state, and
 * checkEnabled decides whether the control and the name are enabled. Selection changes go back to
 * the caller through callbacks, and the rows keep no state of their own.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckboxDefaultColors
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel
import com.ixlebex.core.R

/**
 * Browse row for one location. Tapping the row body opens its sublocations through
 * onSublocationClicked, while the control reports selection through onCheckedChanged. selectedIds
 * is only read in the single-select paths, which compare against its first element.
 */
@Composable
internal fun AllLocationsListItemRow(
    lbsModel: LBSSelectionModel,
    onCheckedChanged: () -> Unit,
    onSublocationClicked: () -> Unit,
    sizeOfSelected: Int,
    lbsSettings: LBSFragment.LbsSettings,
    selectedIds: Set<String?>,
) {
    // The row is clickable only when the location has children, so leaf rows respond only through
    // their checkbox or radio button.
    ConstraintLayout(
        modifier = Modifier
            .height(LBSFragment.ROW_HEIGHT)
            .clickable(enabled = lbsModel.hasChildren, onClick = onSublocationClicked)
            .fillMaxWidth()
    ) {
        // Refs for both controls are created, but only the one that matches useMultiSelect is
        // placed, and the name constraint below links to that same one.
        val (radioButton, checkBox, name, subLocations) = createRefs()

        // Multi-select shows a tri-state box. For example, a parent that is not selected itself
        // but has 2 selected children gets Indeterminate from selectToggleState.
        if (lbsSettings.useMultiSelect) {
            AlloyCheckBox.AlloyTriStateCheckBox(
                state = selectToggleState(lbsModel),
                onCheckedChange = onCheckedChanged,
                modifier = Modifier
                    .constrainAs(checkBox) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = Dimens.spacingM),
                enabled = checkEnabled(lbsModel, sizeOfSelected, lbsSettings.lbsType),
                colors = AlloyCheckboxDefaultColors.colors(
                    checkmarkColor = AlloyTheme.colors.tertiary_07_100,
                    uncheckedColor = AlloyTheme.colors.tertiary_07_200,
                    disabledBorderColor = AlloyTheme.colors.tertiary_07_500,
                )
            )
        } else {
            // The radio button is on only when the model is marked selected and its id equals the
            // first id in selectedIds. A row whose isSelected is true but whose id is not that
            // first id shows as off.
            AlloyRadioButton.AlloyRadioButton(
                selected =  (lbsModel.isSelected && lbsModel.id == selectedIds.firstOrNull()),
                onClick = onCheckedChanged,
                modifier = Modifier
                    .constrainAs(radioButton) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = Dimens.spacingM),
            )
        }

        // The name fills the space between the control and either the sublocation cluster or the
        // parent end. A null name renders as empty text, and the same checkEnabled rule as the
        // checkbox decides whether it is enabled.
        AlloyText.AlloyTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = Dimens.spacingM)
                .constrainAs(name) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    if (lbsSettings.useMultiSelect) {
                        start.linkTo(checkBox.end)
                    } else {
                        start.linkTo(radioButton.end)
                    }
                    // Ending at subLocations.start keeps long names from running under the count
                    // text and chevron, so they are ellipsized instead.
                    end.linkTo(
                        if (lbsModel.hasChildren) {
                            subLocations.start
                        } else {
                            parent.end
                        }
                    )
                    width = Dimension.fillToConstraints
                },
            text = lbsModel.name ?: "",
            enabled = checkEnabled(lbsModel, sizeOfSelected, lbsSettings.lbsType),
            textAlign = TextAlign.Justify,
            overflow = TextOverflow.Ellipsis,
        )

        // Only locations with children get the trailing cluster, which holds an optional count
        // text and a chevron.
        if (lbsModel.hasChildren) {
            Row(
                modifier = Modifier
                    .constrainAs(subLocations) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = Dimens.spacingM),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The branches are checked in order and the first match wins. When nothing
                // matches, only the chevron is shown.
                val secondary = when {
                    // Single-select, where a child is selected but this location's id is not in
                    // selectedIds: shows the "selected" string with a fixed count of 1, not
                    // countSelectedChildren.
                    !lbsSettings.useMultiSelect && lbsModel.countSelectedChildren > 0 && !selectedIds.contains(lbsModel.id) -> {
                        stringResource(id = R.string.lbs_number_locations_selected, 1)
                    }
                    // Single-select, where this location is the first selected id and the type is
                    // FILTER_BY_LOCATIONS: shows the "included" string with childrenCount.
                    !lbsSettings.useMultiSelect && lbsModel.id == selectedIds.firstOrNull() && lbsSettings.lbsType == LBSFragment.LbsType.FILTER_BY_LOCATIONS -> {
                        stringResource(id = R.string.lbs_number_locations_included, lbsModel.childrenCount)
                    }
                    // Multi-select shows the real number of selected children. For example, 3
                    // selected children gives the "selected" string with 3.
                    lbsSettings.useMultiSelect && lbsModel.countSelectedChildren > 0 -> {
                        stringResource(id = R.string.lbs_number_locations_selected, lbsModel.countSelectedChildren)
                    }
                    else -> null
                }

                // The count text is emitted only when one of the branches above produced a string.
                secondary?.let { secondaryText ->
                    AlloyText.AlloyTextView(
                        modifier = Modifier
                            .padding(start = Dimens.spacingXS),
                        text = secondaryText,
                        color = AlloyTextColor.secondary,
                    )
                }

                // The chevron is decorative, so contentDescription is null.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    tint = AlloyTheme.colors.tertiary_07_700
                )
            }
        }
    }
}

/**
 * Search result row. It works like the browse row but has no sublocation cluster, so the name
 * always runs to the parent end.
 */
@Composable
internal fun SearchItemRow(lbsModel: LBSSelectionModel, onCheckedChanged: () -> Unit, sizeOfSelected: Int, useMultiSelect:Boolean, lbsType: LBSFragment.LbsType, selectedIds: Set<String?>) {
    // Tapping anywhere on the row calls onCheckedChanged, the same callback the control itself
    // uses.
    ConstraintLayout(modifier = Modifier
        .height(LBSFragment.ROW_HEIGHT)
        .clickable(onClick = onCheckedChanged)
        .fillMaxWidth()) {
        val (radioButton, checkBox, name) = createRefs()

        if (useMultiSelect) {
            AlloyCheckBox.AlloyTriStateCheckBox(
                state = selectToggleState(lbsModel),
                onCheckedChange = onCheckedChanged,
                modifier = Modifier
                    .constrainAs(checkBox) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }.padding(horizontal = Dimens.spacingM),
                enabled = checkEnabled(lbsModel, sizeOfSelected, lbsType),
                colors = AlloyCheckboxDefaultColors.colors(
                    checkmarkColor = AlloyTheme.colors.tertiary_07_100,
                    uncheckedColor = AlloyTheme.colors.tertiary_07_200,
                    disabledBorderColor = AlloyTheme.colors.tertiary_07_500,
                )
            )
        } else {
            AlloyRadioButton.AlloyRadioButton(
                selected =  (lbsModel.isSelected && lbsModel.id == selectedIds.firstOrNull()),
                onClick = onCheckedChanged,
                modifier = Modifier
                    .constrainAs(radioButton) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }.padding(horizontal = Dimens.spacingM),
            )
        }

        // The name uses the same checkEnabled rule, null fallback and ellipsis as the browse row's
        // name.
        AlloyText.AlloyTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = Dimens.spacingM)
                .constrainAs(name) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    if (useMultiSelect) {
                        start.linkTo(checkBox.end)
                    } else {
                        start.linkTo(radioButton.end)
                    }
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = lbsModel.name ?: "",
            enabled = checkEnabled(lbsModel, sizeOfSelected, lbsType),
            textAlign = TextAlign.Justify,
            overflow = TextOverflow.Ellipsis
        )

    }
}

/**
 * Row in the selected-locations list. It shows fullName rather than name, and it has no enable
 * rule, no row click and no radio variant.
 */
@Composable
internal fun SelectedLocationsListItemRow(lbsModel: LBSSelectionModel, onCheckedChanged: (Boolean) -> Unit) {
    ConstraintLayout(modifier = Modifier
        .height(LBSFragment.ROW_HEIGHT)
        .fillMaxWidth()) {
        val (checkBox, name) = createRefs()

        // Because checked is fixed at true, the box shows as checked on every recomposition
        // whatever the callback does. The callback receives the checkbox's new value as a Boolean.
        AlloyCheckBox.AlloyCheckBox(
            checked = true, // always true in selected locations list
            onCheckedChange = onCheckedChanged,
            modifier = Modifier
                .padding(horizontal = Dimens.spacingM)
                .constrainAs(checkBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        AlloyText.AlloyTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = Dimens.spacingM)
                .constrainAs(name) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(checkBox.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = lbsModel.fullName ?: "",
            textAlign = TextAlign.Justify,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The item is enabled if it is already selected, if fewer than 10 items are selected, or if the
 * type is FILTER_BY_LOCATIONS. Example: with sizeOfSelected at 10 and another type, an unselected
 * item is disabled, while selected items stay enabled.
 */
private fun checkEnabled(item: LBSSelectionModel, sizeOfSelected: Int, lbsType: LBSFragment.LbsType): Boolean {
    return item.isSelected || sizeOfSelected<10 || lbsType == LBSFragment.LbsType.FILTER_BY_LOCATIONS
}

/**
 * isSelected is checked first, so a selected parent that also has selected children shows On, not
 * Indeterminate.
 */
private fun selectToggleState(item: LBSSelectionModel) = when {
    item.isSelected -> ToggleableState.On
    (item.countSelectedChildren > 0)-> ToggleableState.Indeterminate
    else -> ToggleableState.Off
}
