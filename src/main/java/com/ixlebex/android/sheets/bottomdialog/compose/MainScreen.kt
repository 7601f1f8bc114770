/*
 * Builds the settings bottom sheet from the mobius object by turning its render data stream into
 * Compose state and laying out a header, two toggle rows and a closing spacer in one column. The
 * header and both rows get the same event relay, so every user action goes out through that one
 * relay and comes back only as new render data.
 */
package com.ixlebex.android.sheets.bottomdialog.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.sheets.bottomdialog.BottomSheetEvent
import com.ixlebex.android.sheets.bottomdialog.BottomSheetState
import com.ixlebex.android.sheets.bottomdialog.SheetsBottomSheetDialogMobius

@Composable
internal fun SheetsBottomSheetDialogScreen(mobius: SheetsBottomSheetDialogMobius) {
    // Until the stream emits, a default BottomSheetState() is drawn, and each later emission
    // recomposes both rows.
    val dataState = mobius.renderDataStream.subscribeAsState(
        initial = BottomSheetState()
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Header(mobius.eventRelay)

        AlloyDivider.AlloyHorizontalDivider()

        // The lambda turns the switch's new position into an event, so switching on sends
        // ChangeDisciplineDisplayStatusEvent(true).
        VisibilityItem(
            R.string.sheet_disciplines,
            dataState.value.disciplineDisplay,
            mobius.eventRelay
        ) { state ->
            BottomSheetEvent.ChangeDisciplineDisplayStatusEvent(state)
        }

        // Dividers between rows are inset by spacingM on both sides, while the one under the
        // header runs full width.
        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))

        VisibilityItem(
            R.string.sheet_tags,
            dataState.value.tagsDisplay,
            mobius.eventRelay
        ) { state ->
            BottomSheetEvent.ChangeTagsDisplayStatusEvent(state)
        }

        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))

        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(SheetsBottomSheetDimens.BottomSpace)
        )
    }
}
