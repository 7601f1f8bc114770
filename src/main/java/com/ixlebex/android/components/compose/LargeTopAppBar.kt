/*
 * Builds a large top app bar as a column inside an elevated Surface. A Material toolbar holding
 * the navigation icon and the actions comes first, then a row with a large title and an optional
 * count, then a search area. One TopAppBar overload fills that search area with SearchBox and
 * forwards the query state and callbacks. The other overload takes any composable for the search
 * area. The bar itself holds no state: the caller owns the query and must update it from
 * onSearchQueryChange and onSearchQueryClear.
 */
package com.ixlebex.android.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

/**
 * Preview that renders only an empty surface-colored box inside AlloyTheme, not the bar.
 */
@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        Box(modifier = Modifier.background(AlloyTheme.colors.surface))
    }
}

object LargeTopAppBar {

    /**
     * Convenience overload that forwards every argument to the slot-based overload below and
     * builds its searchArea from SearchBox.
     */
    @Composable
    fun TopAppBar(
        title: String,
        itemCount: Int? = null,
        titleLeadingView: @Composable () -> Unit = {},
        titletrailingView: @Composable () -> Unit = {},
        onNavigationClick: () -> Unit,
        navigationIcon: @Composable () -> Unit = { NavigationIcon(onNavigationClick) },
        actions: @Composable RowScope.() -> Unit = {},
        searchPlaceholder: String,
        searchQuery: String,
        onSearchQueryChange: (String) -> Unit,
        onSearchQueryClear: () -> Unit,
        elevation: Dp = AppBarDefaults.TopAppBarElevation
    ) {
        // The arguments are positional up to actions, so their order must match the other
        // overload's parameter list.
        TopAppBar(
            title,
            itemCount,
            titleLeadingView,
            titletrailingView,
            onNavigationClick,
            navigationIcon,
            actions,
            searchArea = {
                SearchBox(
                    searchPlaceholder,
                    searchQuery,
                    onSearchQueryChange,
                    onSearchQueryClear
                )
            },
            elevation
        )
    }

    //A top bar with a title, optional count and a search area
    @Composable
    fun TopAppBar(
        title: String,
        itemCount: Int? = null,
        titleLeadingView: @Composable () -> Unit = {},
        titletrailingView: @Composable () -> Unit = {},
        onNavigationClick: () -> Unit,
        navigationIcon: @Composable () -> Unit = { NavigationIcon(onNavigationClick) },
        actions: @Composable RowScope.() -> Unit = {},
        searchArea: @Composable () -> Unit = {},
        elevation: Dp = AppBarDefaults.TopAppBarElevation
    ) {
        // Only this Surface applies elevation, so the whole bar, title and search included, casts
        // one shadow.
        Surface(elevation = elevation) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Material toolbar gets an empty title and zero elevation. It only hosts the
                // navigation icon and actions, and the large title is drawn in its own row below
                // it.
                androidx.compose.material.TopAppBar(
                    title = {},
                    navigationIcon = navigationIcon,
                    actions = actions,
                    backgroundColor = AlloyTheme.colors.background,
                    elevation = 0.dp
                )

                // The title row comes before the search area, so the search box always sits at the
                // bottom of the bar.
                Title(title, itemCount, titleLeadingView, titletrailingView)
                searchArea()
            }
        }
    }

    /**
     * Lays out the leading view, the h1 title, the optional count and the trailing view from left
     * to right in one padded row.
     */
    @Composable
    fun Title(
        title: String,
        count: Int? = null,
        titleLeadingView: @Composable () -> Unit = {},
        titletrailingView: @Composable () -> Unit = {},
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.spacingS, bottom = Dimens.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            titleLeadingView()
            AlloyText.AlloyTextView(
                title,
                modifier = Modifier.wrapContentWidth().padding(end = Dimens.spacingXS),
                style = AlloyTextStyle.h1
            )

            // A null count hides the count text, but zero is still shown, formatted through the
            // large_top_app_bar_count string.
            if (count != null) {
                AlloyText.AlloyTextView(
                    stringResource(R.string.large_top_app_bar_count, count),
                    modifier = Modifier.wrapContentWidth(),
                    color = AlloyTextColor.secondary,
                    style = AlloyTextStyle.h2
                )
            }

            titletrailingView()
        }
    }

    /**
     * The button forwards clicks to onNavigationClick, and its content lambda is empty.
     */
    @Composable
    fun NavigationIcon(onNavigationClick: () -> Unit) {
        IconButton(onClick = onNavigationClick) {
        }
    }

    /**
     * The opt-in is needed for the experimental Material API used here,
     * TextFieldDefaults.textFieldWithoutLabelPadding.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SearchBox(
        placeholder: String,
        query: String,
        onQueryChange: (String) -> Unit,
        onSearchClear: () -> Unit
    ) {
        // A controlled field: it shows query as given and reports edits through onQueryChange
        // without keeping its own copy.
        AlloyEditText.AlloyEditTextSearchBar(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(AlloyTheme.colors.background)
                .padding(
                    start = Dimens.spacingXS,
                    bottom = Dimens.spacingXS,
                    end = Dimens.spacingXS
                )
                .clip(RoundedCornerShape(Dimens.spacingXXS))
                .defaultMinSize(minHeight = 1.dp),
            placeholder = placeholder,
            contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(top = 0.dp, bottom = 0.dp),
            leadingIcon = rememberVectorPainter(Icons.Rounded.Search),
            trailingIcon = if (query.isNotEmpty()) rememberVectorPainter(
                Icons.Rounded.Close
            ) else null,
            onTrailingIconClick = onSearchClear
        )
    }
}
