/*
 * Builds a scrollable list for choosing statuses: for each step set in the selecting state it
 * emits a sticky title header, an optional row with the count of unspecified statuses, and one row
 * per status. A click on a row becomes a SelectStatus action carrying the step set and status
 * uids, which is handed to the caller's callback. The list wraps its content until it reaches 70%
 * of the screen height.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.assets.bulk.mobius.Action
import com.ixlebex.assets.bulk.mobius.State

@Composable
internal fun MultiSelectStatusList(state: State.SelectingStatuses, onStatusItemClicked: (Action) -> Unit) {
   WrappedHeightLazyColumn {
      state.statusStepSets.forEach { stepSet ->
         val selectedChildren: Int = countStepSetSelectedChildren(stepSet, state.statuses)

         stickyHeader {
            StepSetTitle(statusStepSet = stepSet, selectedChildrenCount = selectedChildren)
         }

         // The row appears only when the map has an entry for this step set's uid.
         state.invalidStatusesCount[stepSet.uid]?.let { numUnspecified ->
            item {
               AlloyText.AlloyTextView(
                  text = makeAnnotatedString(stringResource(R.string.unspecified), numUnspecified),
                  modifier = Modifier.padding(Dimens.spacingS),
                  false,
               )
            }
         }

         // A null status list yields zero rows, leaving only the header for this step set.
         val statusList = stepSet.statuses ?: listOf()
         items(count = statusList.size) { index ->
            val status = statusList[index]
            StatusListItem(
               status = status,
               statuses = state.statuses,
               selectedStatusByStepSet = state.selectedStatusByStepSet,
               parentSelection = selectedChildren,
               onStatusItemClicked = {
                  onStatusItemClicked(Action.SelectStatus(stepSet = stepSet.uid, status = status.uid))
               }
            )
         }
      }
   }
}

/**
 * Standard VerticalScrollable aware compose list that updates view size to wrap content up to a given point.
 * Beyond that point it fill and becomes scrollable.
 */
@Composable
fun WrappedHeightLazyColumn(content: LazyListScope.() -> Unit) {
   val screenHeight = LocalConfiguration.current.screenHeightDp
   // Example: an 800 dp tall screen caps the list at 560 dp, and shorter content keeps its own
   // height.
   LazyColumn(modifier = Modifier.heightIn(min = 0.dp, max = ((screenHeight * 0.7F)).dp), content = content)
}
