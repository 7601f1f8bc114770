/*
 * Defines a lazy-list item that renders FormDetailsFormId inside a UiTestContainer with a single
 * "New Form" toggle. The toggle writes a remembered Boolean, and each change recomposes the item,
 * which switches the form id between a fixed sample number and null.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormId

import kotlinx.collections.immutable.toImmutableList

/**
 * The LazyItemScope receiver means this lambda can only be invoked from within a lazy list item.
 * isNewForm starts false, so the first render shows the sample id.
 */
private val FormDetailsFormIdItem: @Composable LazyItemScope.() -> Unit = {
   val isNewForm = remember { mutableStateOf(false) }

   UiTestContainer(
      name = "Form Details Form ID",
      toggles = listOf(
         UiTestContainerToggle(
            label = "New Form",
            value = isNewForm.value,
            onValueChanged = { isNewForm.value = it }
         )
      ).toImmutableList()
   ) {
      // With the toggle off, formId is 1234. Switching it on passes null, so both the numbered and
      // the id-less rendering can be checked from one item.
      FormDetailsFormId(
         formId = if (isNewForm.value) null else 1234,
         modifier = Modifier.padding(horizontal = Dimens.spacingM)
      )
   }
}
