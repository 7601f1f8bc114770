/*
 * A top bar for a category details screen, built with Compose. CategoryDetailsToolbar lays out a
 * fixed-height row with CategoryTitle on the left, followed by an optional "view all" flat button
 * and an optional gear icon. CategoryTitle shows an optional back icon, the category name cut to
 * one line, and the asset count in parentheses. The three preview functions render the toolbar in
 * AlloyTheme with identical sample arguments.
 */
package com.ixlebex.assets.aggregation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.assets.ui.shared.TopBarIcon

@Composable
private fun LargePreview() {
    AlloyTheme {
        CategoryDetailsToolbar(categoryName = "Category", assetsCount = 10, enableViewAllButton = true, onViewAllClick = {}, onConfigurationClick = {}, backClickListener = {})
    }
}

@Composable
private fun SmallPreview() {
    AlloyTheme {
        CategoryDetailsToolbar(categoryName = "Category", assetsCount = 10, enableViewAllButton = true, onViewAllClick = {}, onConfigurationClick = {}, backClickListener = {})
    }
}

@Preview
@Composable
fun TabletPreview() {
    AlloyTheme {
        // With these arguments the title reads "Category (10)" and both the back icon and the gear
        // icon are shown.
        CategoryDetailsToolbar(categoryName = "Category", assetsCount = 10, enableViewAllButton = true, onViewAllClick = {}, onConfigurationClick = {}, backClickListener = {})
    }
}

/**
 * Draws the name and count side by side, so the count follows the name directly instead of being
 * pushed to the far edge.
 */
@Composable
private fun CategoryTitle(
    modifier: Modifier = Modifier,
    categoryName: String? = null,
    numberOfAssets: Long? = null,
    backClickListener: (() -> Unit)?
) {
    // For example, 10 becomes "(10)". A null count gives an empty string, but the count text view
    // and its 4dp horizontal padding are still laid out.
    val assetsCountText = numberOfAssets?.let { "($it)" } ?: ""
    Row(
        // The back icon takes the leading space when present
        modifier = modifier.padding(start = if (backClickListener == null) Dimens.spacingS else 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        backClickListener?.let {
            TopBarIcon(clickListener = it, icon = R.drawable.ic_material_back_button)
        }
        // fill = false lets the name shrink and ellipsize when space is short, while a short name
        // takes only its own width. This keeps the count text visible next to it.
        Box(
            modifier = Modifier.weight(1f, fill = false),
            contentAlignment = Alignment.TopStart
        ) {
            AlloyText.AlloyTextView(
                text = categoryName ?: "",
                style = AlloyTextStyle.h2,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        AlloyText.AlloyTextView(
            text = assetsCountText,
            modifier = Modifier.padding(horizontal = 4.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            color = AlloyTextColor.secondary,
            maxLines = 1
        )
    }
}

/**
 * The title gets weight(1f). A Row measures weighted children after unweighted ones, so the button
 * and gear keep their full width and the title takes whatever width is left.
 */
@Composable
fun CategoryDetailsToolbar(
    categoryName: String? = null,
    assetsCount: Long? = null,
    enableViewAllButton: Boolean,
    onViewAllClick: () -> Unit,
    onConfigurationClick: (() -> Unit)? = null,
    backClickListener: (() -> Unit)?,
) {
    // The height is fixed at 56dp. zIndex(1f) draws this bar above siblings in the same parent, so
    // its shadow is not covered by the content that follows.
    Column(
        Modifier
            .height(56.dp)
            .background(AlloyTheme.colors.background)
            .shadow(AppBarDefaults.TopAppBarElevation)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(AlloyTheme.colors.background)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CategoryTitle(
                modifier = Modifier.weight(1f),
                categoryName = categoryName,
                numberOfAssets = assetsCount,
                backClickListener = backClickListener
            )
            // The button is shown only when the flag is true. Its label comes from a string
            // resource.
            if (enableViewAllButton) {
                AlloyButton.AlloyButtonFlat(
                    text = stringResource(R.string.category_statuses_view_all),
                    onClick = onViewAllClick
                )
            }

            // The gear is shown only when a configuration callback is given. Because clickable
            // comes before padding, the padded area around the icon also responds to taps.
            onConfigurationClick?.let {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_gear,
                    modifier = Modifier.clickable { onConfigurationClick() }.padding(Dimens.spacingS)
                )
            }
        }
    }
}
