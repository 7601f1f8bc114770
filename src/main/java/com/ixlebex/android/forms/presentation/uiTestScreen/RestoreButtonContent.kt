/*
 * Renders FormDetailsRestoreButton with horizontal spacingM padding; RestoreButtonItemContent
 * wraps it for the test list.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsRestoreButton

@Suppress("ktlint:standard:class-naming")
internal object RestoreButtonContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // onClick is the RestoreButtonOnClick object, whose invoke does nothing, so tapping the button
    // has no effect here.
    FormDetailsRestoreButton(onClick = RestoreButtonOnClick, modifier = Modifier.padding(
      horizontal = Dimens.spacingM))
  }
}
