/*
 * Renders a vertical menu of upload options with a caption, a divider, one clickable row per item
 * separated by inset dividers, and a bottom spacer. Tapping a row passes that item's intent lambda
 * and source unchanged to the caller's launch callback. The menu starts nothing itself; what
 * happens on a tap is decided entirely by launch. UploadMenu owns the layout and separators, while
 * UploadMenuItem draws a single icon-and-text row.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import com.evrinex.analyticslib.UploadFileSource
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.R

/**
 * The opt-in is required because WindowInsets.navigationBarsIgnoringVisibility, used for the
 * bottom spacer, is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UploadMenu(
    menuList: List<UploadMenuItemData>,
    launch: (intent: (() -> Any?)?, source: UploadFileSource) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.upload_file_menu_description),
            modifier = Modifier.padding(
                start = Dimens.spacingM,
                top = Dimens.spacingM,
                end = Dimens.spacingM,
                bottom = Dimens.spacingXS
            ),
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.secondary
        )
        // A full-width divider separates the caption from the rows; it is drawn even when menuList
        // is empty.
        Divider(color = AlloyTheme.colors.tertiary_07_100)
        // Rows appear in list order. An empty list leaves only the caption, the top divider and
        // the spacer.
        menuList.forEachIndexed { index, item ->
            UploadMenuItem(item, launch)
            // Separator between items, none after the last one
            if (index < menuList.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = Dimens.spacingM),
                    color = AlloyTheme.colors.tertiary_07_100
                )
            }
        }
        // The spacer is as tall as the navigation bar, and it keeps that height even while the
        // bars are hidden, so the last row is not drawn beneath them.
        Spacer(
            Modifier.windowInsetsBottomHeight(
                WindowInsets.navigationBarsIgnoringVisibility
            )
        )
    }
}

@Composable
fun UploadMenuItem(
    item: UploadMenuItemData,
    launch: (intent: (() -> Any?)?, source: UploadFileSource) -> Unit
) {
    // The click handler is on a full-width Box, so the whole row width responds to taps, not just
    // the icon and text. A null item.intent is still forwarded, and launch must handle it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { launch(item.intent, item.source) }
    ) {
        Row(
            modifier = Modifier.padding(Dimens.spacingM),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AlloyImage.AlloyImageView(
                imageResId = item.iconRes
            )
            // The start padding keeps the label spaced away from the icon.
            AlloyText.AlloyTextView(
                text = stringResource(id = item.stringRes),
                modifier = Modifier.padding(start = Dimens.spacingM),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.primary
            )
        }
    }
}
