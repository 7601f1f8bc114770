/*
 * Shows a vertical list of asset categories. It draws an optional header from the caller, then a
 * fixed list heading, then one row per category with a divider under each row. A null category
 * list shows a loader instead, while an empty list shows only the headings. Selection state
 * belongs to the caller: it is only compared here, and each click hands the tapped model back.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.views.CategoryItemView
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel

@Composable
fun CategoriesListView(
    modifier: Modifier = Modifier,
    categories: List<GGAssetCategoryWithAssetsCountModel>?,
    selectedCategory: GGAssetCategoryWithAssetsCountModel?,
    showSelectedIndicator: Boolean,
    onCategoryClicked: (GGAssetCategoryWithAssetsCountModel) -> Unit,
    categoriesHeader: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When no header is passed, nothing is drawn above the fixed heading.
        categoriesHeader?.invoke()
        AlloyText.AlloyTextView(
            text = stringResource(R.string.assets_statistics_list_header),
            modifier = Modifier
                .background(AlloyTheme.colors.tertiary_07_050)
                .fillMaxWidth()
                .padding(Dimens.spacingS),
            style = AlloyTextStyle.body
        )
        // Only null falls through to InitialLoader; an empty list still takes this branch and
        // yields an empty LazyColumn.
        categories?.let {
            LazyColumn(
                modifier = Modifier.padding(Dimens.spacingXS)
            ) {
                items(it.count()) { index ->
                    val model = it[index]
                    // Rows match by uid rather than object equality, so a reloaded model with the
                    // same uid stays highlighted. When showSelectedIndicator is false, no row is
                    // highlighted, even if the uids match.
                    val isSelected = showSelectedIndicator && selectedCategory?.uid == model.uid
                    CategoryItemView(
                        selected = isSelected,
                        categoryName = model.assetCategoryName,
                        assetsCount = model.assetsCount,
                        hasChildren = model.hasChildren,
                        onCategoryClicked = { onCategoryClicked(model) }
                    )
                    Divider(
                        color = AlloyTheme.colors.tertiary_07_200
                    )
                }
            }
        } ?: InitialLoader()
    }
}
