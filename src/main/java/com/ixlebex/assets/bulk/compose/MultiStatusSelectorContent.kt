/*
 * Builds a selection panel from the given State: a headline title, a divider, a body chosen by
 * state, a second divider and a right-aligned Cancel/Done row. Clicks are not handled here.
 * Status-item clicks arrive as an Action and the button clicks go to their callbacks unchanged.
 * The Done button's enabled flag is worked out from the state each time this recomposes.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.assets.bulk.mobius.Action
import com.ixlebex.assets.bulk.mobius.State

@Composable
fun MultiStatusSelectorContent(
  state: State,
  onStatusItemClicked: (Action) -> Unit,
  onCancelClicked: () -> Unit,
  onAcceptClicked: () -> Unit
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    SelectorTitle()
    AlloyDivider.AlloyHorizontalDivider()
    // Only Loading and SelectingStatuses draw a body. Any other State leaves the two dividers next
    // to each other, with the buttons still shown.
    when (state) {
      is State.Loading -> LoadingIndicator()
      is State.SelectingStatuses -> MultiSelectStatusList(state, onStatusItemClicked)
      else -> {
      }
    }
    AlloyDivider.AlloyHorizontalDivider()
    // The safe cast gives null for every state except SelectingStatuses, and the elvis turns that
    // null into false. For example, Loading or an empty selection disables Done, and one selected
    // entry enables it.
    val acceptButtonEnabled =
      (state as? State.SelectingStatuses)
        ?.selectedStatusByStepSet
        ?.isNotEmpty() ?: false
    SelectorAcceptCancelButtons(
      onCancelClicked = onCancelClicked,
      acceptButtonEnabled = acceptButtonEnabled,
      onAcceptClicked = onAcceptClicked
    )
  }
}

@Composable
private fun SelectorTitle() {
    AlloyText.AlloyTextView(
      text = stringResource(id = R.string.assets_bulk_select_multi_status_title),
      modifier = Modifier.padding(Dimens.spacingM),
      style = AlloyTextStyle.headline
    )
}


@Composable
private fun SelectorAcceptCancelButtons(
  onCancelClicked: () -> Unit,
  acceptButtonEnabled: Boolean,
  onAcceptClicked: () -> Unit
) {
  // Arrangement.End pushes both buttons to the right edge. They appear in call order, Cancel then
  // Done.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(Dimens.spacingS),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.Top
  ) {
    AlloyButton.AlloyButtonFlat(
      onClick = onCancelClicked,
      text = stringResource(id = R.string.cancel)
    )
    AlloyButton.AlloyButtonFlat(
      onClick = onAcceptClicked,
      text = stringResource(id = R.string.lbs_done),
      enabled = acceptButtonEnabled
    )
  }
}

@Composable
private fun LoadingIndicator() {
  // The fixed 250dp height reserves a body area while loading, and the spinner is centred inside
  // it.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(250.dp),
    contentAlignment = Alignment.Center
  ) {
    CircularProgressIndicator()
  }
}
