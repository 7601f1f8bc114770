/*
 * Stores three composable lambdas in fields of a singleton object, each built once by
 * composableLambdaInstance under its own key, so every composition reuses the same instance. Each
 * one takes the Composer and a changed bitmask and either runs one parameterless composable or
 * calls skipToGroupEnd. Only lambda-3 brackets its call with trace events, using the same key it
 * was built with.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$SendBackToEditorsConfirmDialogKt` {
  // Skips the body when nothing changed and the composer allows skipping.
  internal val `lambda-1`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(187950246, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      SendBackToEditorsLambda1()
    }
    else composer.skipToGroupEnd()
  })

  internal val `lambda-2`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-2016997828, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      SendBackToEditorsLambda2()
    }
    else composer.skipToGroupEnd()
  })

  internal val `lambda-3`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(2081807078, false, { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(2081807078, changed, -1,
            "com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ComposableSingletons\$SendBackToEditorsConfirmDialogKt.lambda-3.<anonymous> (SendBackToEditorsConfirmDialog.kt:80)")
      }
      SendBackToEditorsLambda3()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else composer.skipToGroupEnd()
  })
}
