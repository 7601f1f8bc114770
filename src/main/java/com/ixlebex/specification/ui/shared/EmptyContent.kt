/*
 * Full-screen placeholder composables: an empty-state banner built on AlloyEmptyState and a
 * centered loading spinner. ShowEmptyBanner supplies specs-screen defaults and forwards to
 * EmptyContent, which turns resource IDs into strings and a painter before passing them on. Both
 * fill the available space and center their content.
 */
package com.ixlebex.specification.ui.shared

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

/**
 * A null onButtonClick becomes a no-op lambda because EmptyContent needs a non-null callback.
 * Button text stays null unless btnResource is given.
 */
@Composable
fun ShowEmptyBanner(
    title: Int = R.string.specs_empty_msg_title,
    description: Int? = null,
    image: Int? = R.drawable.ic_empty_specs,
    btnResource: Int? = null,
    onButtonClick: (() -> Unit)? = null
) = EmptyContent(
    title = title,
    description = description,
    image = image,
    buttonText = btnResource,
    onButtonClick = onButtonClick ?: {}
)

@Composable
fun EmptyContent(
    @StringRes title: Int,
    @StringRes description: Int? = null,
    @DrawableRes image: Int? = null,
    @StringRes buttonText: Int? = null,
    onButtonClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Each optional resource ID is resolved only when non-null, so a missing description,
        // image or button text reaches AlloyEmptyState as null.
        AlloyEmptyState.AlloyEmptyState(
            title = stringResource(id = title),
            description = description?.let { stringResource(id = it) },
            image = image?.let { painterResource(id = it) },
            buttonText = buttonText?.let { stringResource(id = it) },
            onButtonClick = onButtonClick
        )
    }
}

@Composable
fun ProgressBarContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // requiredWidth and requiredHeight keep the spinner a spacingXL square even when the
        // parent's constraints are tighter or looser.
        CircularProgressIndicator(
            modifier = Modifier
                .requiredWidth(Dimens.spacingXL)
                .requiredHeight(Dimens.spacingXL)
        )
    }
}
