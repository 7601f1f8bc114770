/*
 * Holds two composable lambdas as shared single instances for the project dialogs. One draws the
 * projects title as full-width h2 text and the other draws a back-arrow icon. Each skips its body
 * when the changed mask and the composer's skipping flag show nothing to redo.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.R

@Suppress("ktlint","detekt")
internal object ComposableSingletonsAccDialogsKt {
  /**
   * Title text in AlloyTextStyle.h2, stretched to the full width of its parent.
   */
  @JvmField
  val lambda1: Function2<Composer, Int, Any?> = composableLambdaInstance(675581666,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        AlloyText.AlloyTextView(
              text = stringResource(R.string.projects)
        , 
              modifier = Modifier   .fillMaxWidth(), style = AlloyTextStyle.h2, )
        
    }
  })

  @JvmField
  val lambda2: Function2<Composer, Int, Any?> = composableLambdaInstance(-1086824895,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // The auto-mirrored vector flips direction in right-to-left layouts.
        Icon(
              imageVector = Icons.AutoMirrored.Outlined.ArrowBack
        , 
              contentDescription = "")
        
    }
  })
}
