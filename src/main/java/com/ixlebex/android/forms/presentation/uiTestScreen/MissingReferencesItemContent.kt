/*
 * Lazy-list item content for the missing-references section; it wraps ReferencesTitleContent in a
 * UiTestContainer, so only the references title appears there.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object MissingReferencesItemContent : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    UiTestContainer(name = "Form Details Missing References") {
      ReferencesTitleContent()
    }
  }
}
