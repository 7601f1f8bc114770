/*
 * Shows an error empty state with a warning image, a title and description read from string
 * resources, and a go-back button that calls the supplied callback.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * Title and description default to the generic error strings, so callers need only pass
 * onBackClicked.
 */
@Composable
fun InitializationError(
  modifier: Modifier = Modifier,
  @StringRes titleResId: Int = R.string.error,
  @StringRes descriptionResId: Int = R.string.generic_error_message,
  onBackClicked: () -> Unit,
) {
  AlloyEmptyState.AlloyEmptyState(
    title = stringResource(titleResId),
    modifier = modifier,
    image = painterResource(id = R.drawable.ic_warning),
    description = stringResource(descriptionResId),
    buttonText = stringResource(R.string.go_back),
    onButtonClick = onBackClicked,
  )
}

@Preview(showBackground = false)
@Composable
private fun InitializationErrorPreview() {
  AlloyPreviewTheme {
    // The trailing lambda fills onBackClicked, the only parameter without a default.
    InitializationError {}
  }
}
