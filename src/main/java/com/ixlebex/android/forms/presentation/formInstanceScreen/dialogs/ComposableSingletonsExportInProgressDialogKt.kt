/*
 * Holds two composable lambdas, each created once when the object initializes and reused on every
 * composition that reads it. The first draws a large progress ring, centered horizontally in a
 * full-width row. The second shows ExportInProgressDialog with one empty callback.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize

// Composable lambdas created once and reused across compositions.
public object `ComposableSingletons$ExportInProgressDialogKt` {
  internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1840815470,
      false) @Composable {
    // fillMaxWidth gives the row the full available width, so Arrangement.Center can place the
    // ring in the horizontal middle, while Alignment.Top keeps it at the top.
    Row(Modifier.fillMaxWidth(),
      Arrangement.Center,
       Alignment.Top
    ) {
      AlloyProgressIndicator.AlloyProgressIndicatorRing(size = AlloyProgressIndicatorRingSize.L)
    }
  }

  internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(243556898,
      false) @Composable {
    // The only argument is an empty lambda, so anything the dialog reports through it is dropped.
    ExportInProgressDialog({  }
        )
  }
}
