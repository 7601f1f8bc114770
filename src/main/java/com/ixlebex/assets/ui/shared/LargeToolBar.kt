/*
 * Builds a large screen header as one vertically stacked, shadowed block: a top app bar holding
 * only a back arrow and caller-supplied actions, then a big heading from a string resource, then
 * an optional search slot. The bar's own title is left empty and its elevation is zero, so the
 * heading text and the single shadow on the surrounding column stand in for them. The caller's
 * back callback is wired straight to the arrow button.
 */
package com.ixlebex.assets.ui.shared

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Preview
@Composable
private fun Preview() {
    AlloyTheme {
    }
}

@Composable
fun LargeToolbar(
    @StringRes title: Int,
    backClickListener: () -> Unit,
    actions: @Composable (RowScope.() -> Unit) = {},
    searchArea: @Composable (() -> Unit) = {}
) {
    // The shadow comes after the background in the modifier chain, and zIndex(1f) lifts the column
    // above siblings at the default z, so the shadow is drawn over content below the header rather
    // than hidden under it.
    Column(
        modifier = Modifier
            .background(AlloyTheme.colors.background)
            .shadow(AppBarDefaults.TopAppBarElevation)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The elevation is set to zero so the bar adds no second shadow inside the column's own
        // shadow.
        TopAppBar(
            navigationIcon = {
                IconButton(onClick = backClickListener) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            actions = actions,
            title = {},
            backgroundColor = AlloyTheme.colors.background,
            elevation = 0.dp
        )

        // The heading goes under the bar and the search slot under the heading; with the default
        // empty lambda, nothing is added below the heading.
        AssetsTitle(title)
        searchArea()
    }
}

@Composable
private fun AssetsTitle(@StringRes title: Int) {
    AlloyText.AlloyTextView(
        text = stringResource(title),
        style = AlloyTextStyle.h1,
        modifier = Modifier
            .background(AlloyTheme.colors.background)
            .fillMaxWidth()
            .padding(
                start = Dimens.spacingS,
                top = 0.dp,
                end = 0.dp,
                bottom = Dimens.spacingS
            )
    )
}
