/*
 * Renders the details section for one system: its name and category line, an optional status
 * dropdown, and a tappable row summarising its sub-components. SystemDetailsSection stacks these
 * in a column and passes the view model down. The status picker reports a choice through
 * Action.SetStatusId, and the sub-components row reports a tap through
 * Event.NavigateToSubComponents. Only the dropdown's open or closed flag is held locally, so the
 * status shown always comes from the details passed in on each recomposition.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.components.utils.getAnnotatedGraph
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.views.OpenIssuesView
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.systems.viewmodel.details.Action
import com.ixlebex.systems.viewmodel.details.Event
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModel

import kotlinx.collections.immutable.toImmutableList

@Composable
fun SystemDetailsSection(
        vm: SystemDetailsViewModel,
        details: AssetSystemDetailModel) {
    Column(modifier = Modifier.padding(horizontal = Dimens.spacingS, vertical = 0.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SystemNameAndDescription(details)
        // When details.status is null the whole status block is left out; a null statusList
        // becomes an empty list, so the dropdown then offers no choices.
        details.status?.let { SystemStatus(vm, it, details.statusList ?: listOf()) }
        SystemNodes(vm, details)
    }
}

@Composable
fun SystemNameAndDescription(system: AssetSystemDetailModel) {
    // The category is turned into text plus inline content sized to the h2 font, and both are
    // handed to the same text view below.
    val annotatedGraph = system.category.getAnnotatedGraph(AlloyTextStyle.h2.fontSize)
    Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = Dimens.spacingL),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SystemTitleWithFlyout(systemTitle = system.name)
        // The category line is kept to one line, and longer text ends in an ellipsis.
        AlloyText.AlloyTextView(
            text = annotatedGraph.text,
            modifier = Modifier.padding(
                top = Dimens.spacingXS),
            style = AlloyTextStyle.h2,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            inlinedContent = annotatedGraph.content
        )
    }
}

@Composable
fun SystemNodes(vm: SystemDetailsViewModel, system: AssetSystemDetailModel) {
    // The whole row is the tap target, and the event carries the system's uid so the next screen
    // knows which system's sub-components to show.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable { vm.event(
                        Event.NavigateToSubComponents(system.uid)
                    ) }
                    .padding(vertical = Dimens.spacingM),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the label column all width left over after the count and chevron, which
        // keeps those two at the right edge.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.assets_and_sub_systems),
                    modifier = Modifier.padding(
                            bottom = Dimens.spacingXXS),
                    style = AlloyTextStyle.headLineBold,
                    overflow = TextOverflow.Ellipsis
            )
            OpenIssuesView(openIssues = system.openIssuesCount.toInt())
        }
        // The sub-component count sits between the label column and the chevron.
        AlloyText.AlloyTextView(
                text = system.subComponentsCount.toString(),
                modifier = Modifier
                        .align(Alignment.CenterVertically),
                style = AlloyTextStyle.body,
                textAlign = TextAlign.Start
        )
        AlloyImage.AlloyIconView(
                R.drawable.ic_chevron_right,
                Modifier.align(
                        Alignment.CenterVertically),
                AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700))
    }
}

@Composable
fun SystemStatus(vm: SystemDetailsViewModel, status: GGAssetStatusModel, availableStatuses: List<GGAssetStatusModel>) {
    // Each available status becomes a dropdown option with its label and a color parsed from its
    // color value.
    val options = availableStatuses.map {
        AlloyExposedBadgeFieldValue(it.label, ComposeStatusColors.parseColor(it.color))
    }

    // The current status becomes the displayed value; a null color stays null here, which later
    // selects plain-text rendering instead of a badge.
    val defaultValue = AlloyExposedBadgeFieldValue(
        status.label,
        status.color?.let { ComposeStatusColors.parseColor(it) }
    )
    // The open flag is remembered across recompositions of this call only.
    var expanded by remember { mutableStateOf(false) }

    // Badge colors are built from the color's two badgeColor variants, one for true and one for
    // false, and stay null when the status has no color.
    val badgeColors = defaultValue.color?.let { color ->
        AlloyBadgeColorsDefault.colors(
            color.badgeColor(true).value,
            color.badgeColor(false).value
        )
    }
    // The later lambdas either flip expanded or set it to false, and the trailing icon is picked
    // from the same flag, so the arrow follows the menu's state.
    AlloyDropdown.AlloyExposedFieldDropdown(
        defaultValue,
        { exposedFieldValue ->
            // get the id to set
            val selectedId = availableStatuses.first { model -> model.label == exposedFieldValue.text }.uid
            // Only the action is sent; the displayed value changes once the view model supplies
            // new details with the updated status.
            vm.action(Action.SetStatusId(selectedId))
        },
        stringResource(id = R.string.system_status),
        options.toImmutableList(),
        { _, _ ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // Without badge colors the status is shown as plain text, otherwise as a solid
                // badge; a null label shows as an empty string in both cases.
                if (badgeColors == null) {
                    AlloyText.AlloyTextView(defaultValue.text ?: "")
                } else {
                    AlloyBadge.AlloyBadgeSolid(
                        defaultValue.text ?: "",
                        modifier = Modifier.wrapContentWidth()
                            .align(Alignment.CenterStart),
                        colors = badgeColors
                    )
                }
            }
        },
        { _, item, _ ->
            AlloyText.AlloyTextView(item.text ?: "")
        },
        { expanded = !expanded },
        { expanded = false },
        { expanded = false },
        Modifier.fillMaxWidth()
            .padding(bottom = Dimens.spacingM),
        rememberVectorPainter(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore),
        expanded,
        false
    )
}
