/*
 * Two composables that fill the available space with a centred empty-state message: an
 * illustration, a heading-styled title and a secondary body text, all resolved from resource ids.
 * Both share the same structure and differ only in how the body text is laid out.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Empty state whose body text is held to a 320dp column and centre-aligned, so long messages wrap
 * into a narrow centred block under the title.
 */
@Composable
fun LocationsEmptyState(
        @DrawableRes drawingId: Int,
        @StringRes titleId: Int,
        @StringRes textId: Int
) {
    // The Box fills its parent and centres the Column, so the whole group sits in the middle of
    // the screen while the Column itself stacks its items from the top.
    Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxSize()
    ) {
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding is applied after the 150dp size, so the bottom gap is taken from inside that
            // square rather than added below it, leaving the drawable itself a little smaller than
            // 150dp.
            AlloyImage.AlloyImageView(
                    drawingId,
                    Modifier.size(150.dp).padding(bottom = Dimens.spacingM)
            )
            AlloyText.AlloyTextView(
                    text = stringResource(titleId),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = AlloyTextStyle.h1
            )
            AlloyText.AlloyTextView(
                    text = stringResource(textId),
                    modifier = Modifier.padding(top = Dimens.spacingM)
                            .align(Alignment.CenterHorizontally)
                            .width(320.dp),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary,
                    textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun SearchEmptyState(
        @DrawableRes drawingId: Int,
        @StringRes titleId: Int,
        @StringRes textId: Int
) {
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AlloyImage.AlloyImageView(
                    drawingId,
                    Modifier.size(150.dp).padding(bottom = Dimens.spacingM)
            )
            AlloyText.AlloyTextView(
                    text = stringResource(titleId),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = AlloyTextStyle.h1
            )
            // Unlike LocationsEmptyState, the body has no width limit or text alignment, so it
            // spans whatever width it measures to and wraps with default start alignment.
            AlloyText.AlloyTextView(
                    text = stringResource(textId),
                    modifier = Modifier.padding(top = Dimens.spacingM)
                            .align(Alignment.CenterHorizontally),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary)
        }
    }
}
