/*
 * Draws one selectable category entry inside a clickable row: a radio button, the category text,
 * an optional "included" note and, for categories with children, a chevron. Tapping the row calls
 * onCategoryClicked and the radio button calls onCategorySelected, so the caller handles these two
 * actions separately. CategoryParentGraph turns the extended model into a plain category model and
 * renders the text and inline content that getAnnotatedGraph returns for it.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.utils.getAnnotatedGraph
import com.ixlebex.assetspt.R
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.toGGCategoryModel

@Suppress("LongMethod")
@Composable
internal fun CategoryItem(
    extendedModel: GGAssetCategoryExtendedModel,
    isSelected: Boolean,
    hasChildSelected: Boolean,
    onCategorySelected: () -> Unit,
    onCategoryClicked: () -> Unit
) {
    CategoryRow(onCategoryClicked) {
        AlloyRadioButton.AlloyRadioButton(isSelected, onCategorySelected)
        // CategoryParentGraph takes a GGAssetCategoryModel, so the extended model is converted
        // with toGGCategoryModel first.
        CategoryParentGraph(extendedModel.toGGCategoryModel())
        if (hasChildSelected) {
            // The note and the category text both use weight 1f, so when the note is shown they
            // split the leftover width equally. For example, with 200dp left after the radio
            // button and chevron, each gets 100dp.
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.asset_pt_category_selection_included),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(
                        vertical = 0.dp,
                        horizontal = Dimens.spacingS
                    ),
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.End
            )
        }
        if (extendedModel.hasChildren) {
            // The chevron has no weight, so the Row measures it at its own size before sharing the
            // rest among the weighted children.
            Image(
                painter = painterResource(R.drawable.ic_chevron_right),
                stringResource(id = R.string.assets_pt_title)
            )
        }
    }
}

@Composable
private fun RowScope.CategoryParentGraph(model: GGAssetCategoryModel) {
    // The pair holds the annotated text and its inline content map, which go to text and
    // inlineContent below. The headline font size matches the headline style used by that Text.
    val (graph, child) = model.getAnnotatedGraph(AlloyTextStyle.headline.fontSize)
    // A single line with ellipsis cuts long text short so it fits the weighted width instead of
    // wrapping.
    Text(
        text = graph,
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(
                vertical = 0.dp,
                horizontal = Dimens.spacingS
            ),
        style = AlloyTextStyle.headline,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        inlineContent = child
    )
}
