/*
 * Renders SubmitLastSectionConfirmDialog for FormInstanceStatus.IN_REVIEW, passing two callbacks
 * whose invoke does nothing and returns Unit.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@Composable
internal fun SubmitLastSectionConfirmLambda1() {
  SubmitLastSectionConfirmDialog(FormInstanceStatus.IN_REVIEW,
      SubmitLastSectionConfirmLambda1Callback1, SubmitLastSectionConfirmLambda1Callback2)
}
