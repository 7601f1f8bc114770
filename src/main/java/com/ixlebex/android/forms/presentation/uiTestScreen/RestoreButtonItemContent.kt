/*
 * Lazy-list item content that wraps RestoreButtonContent in a UiTestContainer labelled Form
 * Details Restore Button for the test list.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object RestoreButtonItemContent : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    UiTestContainer(name = "Form Details Restore Button") {
      RestoreButtonContent()
    }
  }
}
