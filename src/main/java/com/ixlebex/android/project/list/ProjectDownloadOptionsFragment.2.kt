package com.ixlebex.android.project.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R

/**
 * A row with a title, a subtitle and a checkmark when selected. Without onClick, taps still
 * register but do nothing.
 */
@Composable
private fun DownloadOption(
    title: String,
    subtitle: String,
    isChecked: Boolean,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the padded margin is part of the touch target too.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(Dimens.spacingM),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyText.AlloyTextView(
                    text = title,
                    textStyle = AlloyTextStyle.headLineBold,
                    textColor = AlloyTextColor.primary
                )
                // The only end space kept clear for the overlaid checkmark; the title reserves
                // none.
                AlloyText.AlloyTextView(
                    text = subtitle,
                    textStyle = AlloyTextStyle.body,
                    textColor = AlloyTextColor.secondary,
                    modifier = Modifier.padding(end = Dimens.spacingM)
                )
            }
        }

        // The checkmark sits in the Box on top of the Row, not inside it, so showing or hiding it
        // never moves the text.
        if (isChecked) {
            // Centred on the whole option's height, while the text stays top-aligned.
            AlloyImage.AlloyImageView(
                imageResId = R.drawable.ic_checkmark,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

@Composable
private fun DownloadOptionHeader(
    title: String,
    subtitle: String
) {
    // The background sits on the full-width Box, so it spans the screen even though the Row does
    // not.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.tertiary_07_050),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top padding here and bottom padding on the subtitle, with none between them,
                // keep the two lines together.
                AlloyText.AlloyTextView(
                    text = title,
                    textStyle = AlloyTextStyle.headLineBold,
                    textColor = AlloyTextColor.primary,
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingM)
                        .padding(top = Dimens.spacingM)
                )
                AlloyText.AlloyTextView(
                    text = subtitle,
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingM)
                        .padding(bottom = Dimens.spacingXS),
                    textStyle = AlloyTextStyle.body,
                    textColor = AlloyTextColor.primary
                )
            }
        }
    }
}
