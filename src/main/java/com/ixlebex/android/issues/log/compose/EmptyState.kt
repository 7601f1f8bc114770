/*
 * Shows a centered empty state for the issues log, choosing its texts and illustration from
 * isFilterClean. When the filter is clean it shows the no-issues message with an empty button
 * text. Otherwise it shows the no-matching-issues message, a hint to check the filter and a
 * labelled button that calls onButtonClick. Two previews render each variant inside AlloyTheme.
 */
package com.ixlebex.android.issues.log.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.issues.R

@Composable
public fun EmptyState(
  isFilterClean: Boolean = true,
  onButtonClick: () -> Unit = {  },
) {
  val (title, subTitle, buttonTitle) = if (isFilterClean) {
    Triple(stringResource(R.string.issues_no_issues), stringResource(R.string.issues_no_issues_description),
        "")
  } else {
    Triple(stringResource(R.string.issues_no_issues_found), stringResource(R.string.issues_check_issues_filter),
        stringResource(R.string.issues_empty_button_by_filter))
  }
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    // The image is picked by the same isFilterClean check as the texts, so both branches must be
    // kept in step.
    AlloyEmptyState.AlloyEmptyState(title = title, image = if (isFilterClean) {
      painterResource(R.drawable.illustration_folder_empty_grey)
    } else {
      painterResource(R.drawable.illustration_folder_picture_grey)
    }, description = subTitle, buttonText = buttonTitle, onButtonClick = onButtonClick)
  }
}

@Preview
@Composable
private fun EmptyStateFiltersPreview() {
  AlloyTheme {
    EmptyState(true)
  }
}

@Preview
@Composable
private fun EmptyStateNotInitializedPreview() {
  AlloyTheme {
    EmptyState(false)
  }
}
