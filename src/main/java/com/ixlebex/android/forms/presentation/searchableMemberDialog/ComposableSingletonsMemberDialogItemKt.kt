/*
 * Holds one shared composable lambda that shows the localized "you" string as interactive body
 * text, padded on all sides by the medium spacing.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R

@Suppress("ClassName")
public object `ComposableSingletons$MemberDialogItemKt` {
  /**
   * Created once when the object is first used and shared by every caller, so a change to the
   * text, padding or colour here shows up wherever this lambda is placed.
   */
  internal val `lambda-1`: @Composable () -> Unit =
      composableLambdaInstance(1757019182, false) {
    AlloyText.AlloyTextView(
      text = stringResource(id = R.string.you),
      modifier = Modifier.padding(Dimens.spacingM),
      style = AlloyTextStyle.body,
      color = AlloyTextColor.interactive,
    )
  }
}
