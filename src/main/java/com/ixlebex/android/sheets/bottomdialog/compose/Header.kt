/*
 * Draws a one-row bottom sheet header: a back arrow on the left, a title in the middle and a clear
 * action on the right. Taps on the two buttons only push events onto the relay passed in. The
 * composable keeps no state of its own, so whoever subscribes to the relay decides what dismissing
 * or clearing does.
 */
package com.ixlebex.android.sheets.bottomdialog.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.sheets.bottomdialog.BottomSheetEvent

/**
 * Events reach eventSubject only from taps, at most one per tap; composing or recomposing the
 * header emits nothing.
 */
@Composable
fun Header(eventSubject: Relay<BottomSheetEvent>) {
    // The outer box takes the full width and centres the row inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.wrapContentSize()
        ) {
            // Because clickable comes before padding, the back button's tap area covers the full
            // header height and the horizontal padding around the icon, not just the icon.
            Box(
                modifier = Modifier
                    .requiredHeight(SheetsBottomSheetDimens.BottomHeaderHeight)
                    .clickable {
                        // This tap only emits DismissDialog; the sheet closes only if a subscriber
                        // to the relay acts on it.
                        eventSubject.accept(BottomSheetEvent.DismissDialog)
                    }
                    .padding(horizontal = Dimens.spacingM),
                contentAlignment = Alignment.Center
            ) {
                AlloyImage.AlloyIconView(
                    painterResource(R.drawable.ic_arrow_left),
                    tint = AlloyTint.noTint,
                    contentDescription = "",
                )
            }
            // weight(1f) gives the title all the width left after both buttons are measured, and
            // wrapContentSize centres the text in that space.
            AlloyText.AlloyTextView(
                stringResource(R.string.sheet_visibility),
                Modifier
                    .weight(1f)
                    .requiredHeight(SheetsBottomSheetDimens.BottomHeaderHeight)
                    .wrapContentSize(),
                style = AlloyTextStyle.h2,
                color = AlloyTextColor.primary,
            )

            // The clear button uses the same height, padding and modifier order as the back
            // button, so both tap areas match.
            Box(
                modifier = Modifier
                    .requiredHeight(SheetsBottomSheetDimens.BottomHeaderHeight)
                    .clickable {
                        // Only emits ClearStatusEvent; nothing in this composable is reset here.
                        eventSubject.accept(BottomSheetEvent.ClearStatusEvent)
                    }
                    .padding(horizontal = Dimens.spacingM),
                contentAlignment = Alignment.Center
            ) {
                AlloyText.AlloyTextView(
                    stringResource(R.string.clear),
                    style = AlloyTextStyle.headline,
                    color = AlloyTextColor.interactive,
                )
            }
        }
    }
}
