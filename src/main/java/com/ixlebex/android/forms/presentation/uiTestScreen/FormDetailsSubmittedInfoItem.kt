/*
 * Defines a lazy-list item that renders FormDetailsSubmittedInfo inside a UiTestContainer with two
 * independent toggles. One toggle sets the archived flag and the other decides whether a timestamp
 * is supplied, so all four combinations can be shown. Each toggle writes its own remembered
 * Boolean, and the content reads both on recomposition.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSubmittedInfo
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

import java.time.LocalDateTime

import kotlinx.collections.immutable.toImmutableList

/**
 * Both flags start false, so the first render is not archived and has no timestamp. The toggles
 * list is rebuilt on each recomposition, so each toggle carries the current value of its state.
 */
private val FormDetailsSubmittedInfoItem: @Composable LazyItemScope.() -> Unit = {
   val isArchived = remember { mutableStateOf(false) }
   val hasSubmittedOrArchivedAt = remember { mutableStateOf(false) }

   val toggles = listOf(
      UiTestContainerToggle(
         label = "Archived",
         value = isArchived.value,
         onValueChanged = { isArchived.value = it }
      ),
      UiTestContainerToggle(
         label = "Submitted/Archived At",
         value = hasSubmittedOrArchivedAt.value,
         onValueChanged = { hasSubmittedOrArchivedAt.value = it }
      )
   )

   UiTestContainer(
      name = "Form Details Submitted Info",
      toggles = toggles.toImmutableList()
   ) {
      // The timestamp is a fixed LocalDateTime when its toggle is on and null otherwise. The same
      // argument serves both the submitted and the archived case, and isArchived alone selects
      // between them. The display name always comes from sample index 0.
      FormDetailsSubmittedInfo(
         displayName = PreviewSampleData.Text.getUserDisplayName(0),
         submittedOrArchivedAt = if (hasSubmittedOrArchivedAt.value) LocalDateTime.of(
            2021,
            1,
            15,
            12,
            47
         ) else null,
         modifier = Modifier.padding(horizontal = Dimens.spacingM),
         isArchived = isArchived.value
      )
   }
}
