/*
 * Holds three composable lambdas that render CommentSelectionItem with a fixed sample title, a
 * flag, an integer and the same horizontally padded full-width modifier. They differ only in
 * title, flag and integer: false with 0, false with 5, and true with 5.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens

object `ComposableSingletons$CommentSelectionItemKt` {
  /**
   * composableLambdaInstance receives a distinct integer key for each lambda, and the vars are
   * internal, so only this module can use or reassign them.
   */
  internal var `lambda-1`: Function2<Composer, Int, Any?> =
    composableLambdaInstance(444375622, /* tracked = */ false) @Composable {
      CommentSelectionItem(
        "1. Section title",
        false,
        0,
        Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      )
    }

  internal var `lambda-2`: Function2<Composer, Int, Any?> =
    composableLambdaInstance(939955109, /* tracked = */ false) @Composable {
      CommentSelectionItem(
        "1.1 Question title",
        false,
        5,
        Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      )
    }

  internal var `lambda-3`: Function2<Composer, Int, Any?> =
    composableLambdaInstance(-886150732, /* tracked = */ false) @Composable {
      CommentSelectionItem(
        "1.2 Question title",
        true,
        5,
        Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      )
    }
}
