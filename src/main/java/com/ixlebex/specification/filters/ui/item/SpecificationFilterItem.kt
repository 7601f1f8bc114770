/*
 * Compose building blocks for rows in a specification filter list. `ItemIconWithSelectionText` and
 * `ItemIcon` draw the trailing "more" icon, the first with a right-aligned selection count.
 * `SpecificationParentFilterItem` draws a clickable row with a tri-state checkbox and the spec's
 * number and name. On parent pages it also shows how many children are selected, then the icon or
 * an empty placeholder. The caller owns all state: the checkbox state and both maps arrive as
 * parameters, and checkbox taps go to `SpecificationFilterMobius` as actions.
 */
package com.ixlebex.specification.filters.ui.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.ui.sections.SpecificationRow

/**
 * Shows the count even when it is zero, e.g. 0 gives "0 selected". The caller's modifier applies
 * only to the icon; the row itself always fills the width, is end-aligned and bottom-aligned.
 */
@Composable
fun ItemIconWithSelectionText(selectedCount : Int, modifier: Modifier = Modifier) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Bottom) {
        AlloyText.AlloyTextView(
            text = "$selectedCount selected",
            style = AlloyTheme.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.width(16.dp))
        AlloyImage.AlloyIconView(R.drawable.ic_more, modifier = modifier)
    }

}

/**
 * Same icon as above, without the count text.
 */
@Composable
fun ItemIcon(modifier: Modifier = Modifier) {
    AlloyImage.AlloyIconView(R.drawable.ic_more, modifier = modifier)
}

/**
 * A row tap calls onClick, while a checkbox tap goes to the mobius instead. Both maps are keyed by
 * a spec's `id.uidString`.
 */
@Composable
fun SpecificationParentFilterItem(
    specsModel: SpecsModel,
    showSeparator: Boolean,
    childExist : Boolean,
    isParentPage : Boolean,
    specificationsFilterMobius: SpecificationFilterMobius,
    onClick: () -> Unit,
    state : ToggleableState,
    selectedDataChildParentMap : Map<String, List<SpecsModel>> ,
    childParentMap : Map<String, List<SpecsModel>>
) {

    // The filter row is never highlighted, so it always gets the plain background.
    SpecificationRow(
        usingLandscape = false,
        isSelected = false,
        onClick = onClick
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(Modifier
                .padding(16.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically)
            {

                if (!isParentPage) {
                    // The tap only dispatches `ChangeCodeFilterData` with this spec. The box
                    // changes only when the caller recomposes with a new state.
                    AlloyCheckBox.AlloyTriStateCheckBox(
                        state = state,
                        onCheckedChange = { specificationsFilterMobius.action(SpecificationFilterMobius.Action.ChangeCodeFilterData(specsModel)) },
                        modifier = Modifier.weight(1F)
                    )
                } else {

                    AlloyCheckBox.AlloyTriStateCheckBox(
                        state = state,
                        onCheckedChange = { specificationsFilterMobius.action(SpecificationFilterMobius.Action.ChangeCodeFilterData(specsModel)) },
                        modifier = Modifier.weight(1F)
                    )
                }
                // Weights split the width left after fixed spacers. Off a parent page it is
                // checkbox 1 to text 7. On a parent page it is 1, 5, 1.5 and 0.5 out of 8, so the
                // name gets 5/8.
                AlloyText.AlloyTextView(
                    text = specsModel.specNumber + " - " + specsModel.specName,
                    style = AlloyTextStyle.headLineBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = if (!isParentPage) Modifier.weight(7F) else Modifier.weight(5F)
                )
                if(isParentPage) {
                    // Starts at zero on every composition, so child specs always get a blank
                    // count.
                    var noSelectedCount = 0
                    // Only top-level specs show how many of their children are selected
                    if (specsModel.parentId == null) {
                        Spacer(modifier = Modifier.width(16.dp))
                        // Counting needs a non-empty child list and an entry in the selected map.
                        // For example, 4 children with 2 in the selected list gives 2. An empty
                        // selected list leaves 0, which shows as blank text.
                        if (childParentMap[specsModel.id.uidString] != null && childParentMap[specsModel.id.uidString]!!.isNotEmpty() && selectedDataChildParentMap[specsModel.id.uidString] != null) {
                            noSelectedCount = selectedDataChildParentMap[specsModel.id.uidString]?.size!!
                        }
                    }
                    // Composed even when blank so its 1.5 weight keeps the trailing columns lined
                    // up across rows.
                    AlloyText.AlloyTextView(
                        text = if (noSelectedCount == 0) "" else "$noSelectedCount selected",
                        style = AlloyTheme.typography.caption,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1.5F)
                    )
                    // Rows without children get an empty text of the same 0.5 weight, so names and
                    // counts stay aligned with rows that show the icon.
                    if (childExist) {
                       AlloyImage.AlloyIconView(R.drawable.ic_more, modifier = Modifier.weight(0.5F))
                    }else{
                        AlloyText.AlloyTextView(
                            text = "",
                            style = AlloyTheme.typography.caption,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(0.5F)
                        )
                    }
                }
            }
            // The divider sits under the padded row inside the column, inset 12dp on each side.
            if (showSeparator) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                ) {
                    Divider()
                }
            }
        }
    }
}
