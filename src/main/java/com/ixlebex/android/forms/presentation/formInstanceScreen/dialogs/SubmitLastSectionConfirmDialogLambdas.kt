/*
 * Keeps one composable lambda, built once by composableLambdaInstance in a singleton object, that
 * runs SubmitLastSectionConfirmLambda1 between trace events, or skips to the group end when
 * changed masked with 0b1011 equals 0b0010 and the composer is skipping.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$SubmitLastSectionConfirmDialogKt` {
  // Skips the body when nothing changed and the composer allows skipping.
  internal val `lambda-1`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(1617666140, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      // The trace key equals the key passed to composableLambdaInstance; each trace call runs only
      // while tracing is active.
      if (isTraceInProgress()) {
        traceEventStart(1617666140, changed, -1,
            "com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ComposableSingletons\$SubmitLastSectionConfirmDialogKt.lambda-1.<anonymous> (SubmitLastSectionConfirmDialog.kt:38)")
      }
      SubmitLastSectionConfirmLambda1()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else composer.skipToGroupEnd()
  })
}
