/*
 * Stores two composable lambdas in a singleton object, each built once by composableLambdaInstance
 * and reused on later compositions. Each runs SubmitConfirmLambda1 or SubmitConfirmLambda2, which
 * differ only in the Boolean they pass to SubmitConfirmDialog, unless the changed bits and
 * composer.skipping let it skip to the group end.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$SubmitConfirmDialogKt` {
  // Skips the body when nothing changed and the composer allows skipping.
  internal val `lambda-1`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(1400022827, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      // The trace key matches the key given to composableLambdaInstance, and both trace calls run
      // only while tracing is active.
      if (isTraceInProgress()) {
        traceEventStart(1400022827, changed, -1,
            "com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ComposableSingletons\$SubmitConfirmDialogKt.lambda-1.<anonymous> (SubmitConfirmDialog.kt:45)")
      }
      SubmitConfirmLambda1()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else composer.skipToGroupEnd()
  })

  internal val `lambda-2`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-82233838, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-82233838, changed, -1,
            "com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ComposableSingletons\$SubmitConfirmDialogKt.lambda-2.<anonymous> (SubmitConfirmDialog.kt:58)")
      }
      SubmitConfirmLambda2()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else composer.skipToGroupEnd()
  })
}
