/*
 * Lazy-list item content that places the form details banner body inside a UiTestContainer
 * labelled with the section name.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object BannerItemContent : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    UiTestContainer(name = "Form Details Banner") {
      FormDetailsBannerBodyContent()
    }
  }
}
