/*
 * Draws one labelled switch row for the bottom sheet. The switch shows only the status passed in,
 * so after a toggle its position changes only when the caller recomposes with a new value. The
 * caller supplies both the relay and a function that builds the event, so this row can send
 * different events without knowing their types.
 */
package com.ixlebex.android.sheets.bottomdialog.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.sheets.bottomdialog.BottomSheetEvent

/**
 * itemText must be a string resource id, because it is passed to stringResource.
 */
@Composable
internal fun VisibilityItem(
    itemText: Int,
    status: Boolean,
    eventSubject: Relay<BottomSheetEvent>,
    bottomSheetEvent: (Boolean) -> BottomSheetEvent
) {
    // The box fixes the row at ItemHeight and centres the row's content inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(SheetsBottomSheetDimens.ItemHeight),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            Arrangement.Start,
            Alignment.Top
        ) {
            // Horizontal spacingM padding keeps the label off the sheet's left edge.
            AlloyText.AlloyTextView(
                text = stringResource(id = itemText),
                modifier = Modifier.fillMaxHeight().wrapContentSize()
                    .padding(horizontal = Dimens.spacingM)
                    .wrapContentSize(),
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.primary
            )
            // The weighted spacer sits between label and switch and takes any spare width the row
            // is given.
            Spacer(modifier = Modifier.weight(1f))
            // Toggling publishes the event built for the new state
            AlloySwitch.AlloyToggleSwitch(
                checked = status,
                onCheckedChange = { state -> eventSubject.accept(bottomSheetEvent(state)) },
                modifier = Modifier.padding(end = Dimens.spacingM)
            )
        }
    }
}
