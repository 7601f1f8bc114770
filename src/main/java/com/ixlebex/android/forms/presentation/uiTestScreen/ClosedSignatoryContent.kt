/*
 * Renders the closed-signatory section from fixed sample state: a display name from
 * PreviewSampleData, a fixed timestamp and an inline SVG signature string, padded horizontally by
 * spacingM. Because the object is a composable () -> Unit, it can be called directly or passed
 * wherever such a lambda is accepted.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsClosedSignatory
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsClosedSignatoryState
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

import java.time.LocalDateTime

@Suppress("ktlint:standard:class-naming")
internal object ClosedSignatoryContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The state object is built inline with no remember, so it is rebuilt on each recomposition
    // and always shows the same values; editing the SVG string changes the rendered signature
    // directly.
    FormDetailsClosedSignatory(
      state = FormDetailsClosedSignatoryState(signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0), signedAt = LocalDateTime.of(2021, 1, 1, 12, 47), signatureSvg = "<svg width=\"14\" height=\"20\" viewBox=\"0 0 14 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z\" fill=\"#3C3C3C\"/></svg>"
      ),
      modifier = Modifier.padding(horizontal = Dimens.spacingM)
    )
  }
}
