/*
 * Defines a lazy-list item that renders FormDetailsStatus inside a UiTestContainer offering four
 * single-select status labels. The selected index lives in remembered int state and is updated by
 * onOptionSelected. On every recomposition, the content maps that index to a FormInstanceStatus
 * before passing it on.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsStatus
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

import kotlinx.collections.immutable.toImmutableList

/**
 * selectedOption starts at 0, so "In Progress" is preselected. The options list is rebuilt on each
 * recomposition, but its contents never change.
 */
private val FormDetailsStatusItem: @Composable LazyItemScope.() -> Unit = {
   val selectedOption = remember { mutableIntStateOf(0) }

   val options = listOf(
      "In Progress",
      "Archived",
      "In Review",
      "Closed"
   ).toImmutableList()

   UiTestContainer(
      name = "Form Details Status",
      singleSelectOptionLabels = options,
      optionSelected = selectedOption.intValue,
      onOptionSelected = { selectedOption.intValue = it }
   ) {
      // The branch order must match the order of the options list, because the index is mapped
      // positionally. For example, picking "In Review" yields index 2, which becomes IN_REVIEW.
      // Any index outside 0..3 falls back to IN_PROGRESS.
      val status = when (selectedOption.intValue) {
         0 -> FormInstanceStatus.IN_PROGRESS
         1 -> FormInstanceStatus.ARCHIVED
         2 -> FormInstanceStatus.IN_REVIEW
         3 -> FormInstanceStatus.CLOSED
         else -> FormInstanceStatus.IN_PROGRESS
      }
      FormDetailsStatus(
         status = status,
         modifier = Modifier.padding(horizontal = Dimens.spacingM)
      )
   }
}
