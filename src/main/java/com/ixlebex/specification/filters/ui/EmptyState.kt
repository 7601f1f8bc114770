/*
 * Draws a full-screen empty-state block that stacks an image, a heading and secondary body text in
 * a centered column, all taken from resource ids passed in by the caller. The two composables
 * build the same tree and differ only in the body text. One caps it at 320 dp and centers its
 * lines; the other sizes it to its content with default alignment. No state is kept, and the
 * strings resolve again on each composition.
 */
package com.ixlebex.specification.filters.ui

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

@Composable
internal fun LocationsEmptyState(@DrawableRes drawingId: Int, @StringRes titleId: Int, @StringRes textId: Int) {
    // The Box fills the available space and centers the column on both axes, so the block sits
    // mid-screen at any size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Padding comes after size, so the bottom gap sits inside the 150 dp box and the
            // drawable gets 150 dp minus that gap in height.
            AlloyImage.AlloyImageView(
                drawingId,
                modifier = Modifier
                    .size(150.dp)
                    .padding(bottom = Dimens.spacingM)
            )
            AlloyText.AlloyTextView(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = titleId),
                style = AlloyTextStyle.h1
            )
            // The fixed 320 dp width and centered text alignment make long descriptions wrap into
            // centered lines of a steady width.
            AlloyText.AlloyTextView(
                modifier = Modifier
                    .padding(top = Dimens.spacingM)
                    .align(Alignment.CenterHorizontally)
                    .width(width = 320.dp),
                text = stringResource(id = textId),
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Center,
                style = AlloyTextStyle.body
            )
        }
    }
}

@Composable
internal fun SearchEmptyState(@DrawableRes drawingId: Int, @StringRes titleId: Int, @StringRes textId: Int) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            AlloyImage.AlloyImageView(
                drawingId,
                modifier = Modifier
                    .size(150.dp)
                    .padding(bottom = Dimens.spacingM)
            )
            AlloyText.AlloyTextView(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = titleId),
                style = AlloyTextStyle.h1
            )
            // With no width cap and no textAlign, this body grows with its text up to the column's
            // width, and wrapped lines keep the default alignment.
            AlloyText.AlloyTextView(
                modifier = Modifier
                    .padding(top = Dimens.spacingM)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = textId),
                color = AlloyTextColor.secondary,
                style = AlloyTextStyle.body
            )
        }
    }
}
