/*
 * Renders FormDetailsReferencesTitle with only a modifier; MissingReferencesItemContent uses it as
 * the body of its container.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsReferencesTitle

@Suppress("ktlint:standard:class-naming")
internal object ReferencesTitleContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Padding comes before fillMaxWidth, so the title takes the full width with a spacingM inset
    // on each side.
    FormDetailsReferencesTitle(modifier = Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth())
  }
}
