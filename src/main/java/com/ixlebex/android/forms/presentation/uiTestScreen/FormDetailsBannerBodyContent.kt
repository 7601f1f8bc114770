/*
 * Composable lambda object that renders FormDetailsBanner with a fixed body string;
 * BannerItemContent calls it inside its test container.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsBanner

@Suppress("ktlint:standard:class-naming")
internal object FormDetailsBannerBodyContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    FormDetailsBanner("Form details banner body text")
  }
}
