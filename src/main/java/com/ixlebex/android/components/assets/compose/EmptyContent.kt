/*
 * Shows full-screen empty and error states for asset and category lists. Each public or internal
 * composable picks a fixed title, description and illustration and hands them to a private helper.
 * The helper turns the resource IDs into strings and painters and centres one AlloyEmptyState in a
 * box that fills the available space. Some texts come from AssetsLabelsProvider.labels and some
 * straight from this module's R.
 */
package com.ixlebex.android.components.assets.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState

import com.ixlebex.android.components.R

/**
 * The image and button text are resolved only when they are non-null. A null click handler becomes
 * a no-op lambda, so the widget always gets a non-null callback, even when no button text is
 * given.
 */
@Composable
private fun EmptyContent(
    @StringRes title: Int,
    @StringRes description: Int,
    @DrawableRes image: Int? = null,
    @StringRes buttonText: Int? = null,
    onButtonClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AlloyEmptyState.AlloyEmptyState(
            title = stringResource(title),
            description = stringResource(description),
            image = image?.let { painterResource(image) },
            buttonText = buttonText?.let { stringResource(buttonText) },
            onButtonClick = onButtonClick ?: {}
        )
    }
}

@Composable
fun NoAssetSearchResults(onButtonClick: (() -> Unit)? = null) {
    EmptyContent(
        title = AssetsLabelsProvider.labels.emptyContentTitle,
        description = AssetsLabelsProvider.labels.noSearchResultsSubtitle,
        image = R.drawable.illustration_folder_empty_search,
        buttonText = if (onButtonClick != null) R.string.clear_search_and_filters else null,
        onButtonClick = onButtonClick
    )
}

@Composable
internal fun NoAssetsAvailable() {
    EmptyContent(
        title = AssetsLabelsProvider.labels.noAssetsToDisplayTitle,
        description = AssetsLabelsProvider.labels.noAssetsInProjectSubtitle,
        image = R.drawable.illustration_folder_empty_grey
    )
}

/**
 * Unlike most states here, both texts come straight from R rather than from the labels provider.
 */
@Composable
internal fun ErrorOccurred() {
    EmptyContent(
        title = R.string.error_loading_list_title,
        description = R.string.error_loading_info_label,
        image = R.drawable.assets_illustration_general_error
    )
}

@Composable
fun NoCategorySearchResults(
    onButtonClick: () -> Unit = {}
) {
    // The button text is always passed, even with the default empty handler, where a click does
    // nothing.
    EmptyContent(
        title = R.string.assets_categories_filter_no_result,
        description = R.string.assets_not_categories_matching_for_search,
        image = R.drawable.ic_magnifying_glass,
        buttonText = R.string.clear_search,
        onButtonClick = onButtonClick
    )
}

@Composable
internal fun NoCategoriesAvailable() {
    EmptyContent(
        title = AssetsLabelsProvider.labels.noAssetsToDisplayTitle,
        description = AssetsLabelsProvider.labels.projectNotConfiguredSubtitle,
        image = R.drawable.illustration_folder_empty_grey
    )
}
