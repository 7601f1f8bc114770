/*
 * Shows an illustration and message centred within the available height for a forms list with no
 * entries, plus a themed preview of it.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormsListEmptyItem(
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier
      .fillMaxHeight(),
    contentAlignment = Alignment.Center,
  ) {
    // The caller's modifier is passed here too, so any size or padding it carries applies to the
    // empty state as well as the surrounding Box.
    AlloyEmptyState.AlloyEmptyState(
      title = stringResource(R.string.acc_empty_forms_list),
      modifier = modifier,
      image = painterResource(R.drawable.illustration_clipboard_weather_grey),
    )
  }
}

@ForAllThemes
@Composable
private fun FormsBrowserEmptyItemPreview() =
  AlloyPreviewTheme {
    // Uses the default Modifier.
    FormsListEmptyItem()
  }
