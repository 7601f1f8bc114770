/*
 * Renders the member dialog's header row, a bold heading naming the group for one template
 * permission level. The row fills the available width on the theme background and centres its text
 * vertically. A preview renders the header for each level that
 * MemberDialogPreviewParameterProvider supplies.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel

@Composable
fun MemberDialogHeader(
  permissionLevel: FormTemplatePermissionLevel,
  modifier: Modifier = Modifier,
) {

  Row(
    modifier = modifier.background(AlloyTheme.colors.background)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Maps each of the four known permission levels to its heading string. Any other level yields
    // null, which is then shown as an empty string, so the row keeps its padded text slot instead
    // of vanishing.
    when (permissionLevel) {
      FormTemplatePermissionLevel.EDITOR -> R.string.acc_form_editors
      FormTemplatePermissionLevel.VIEWER -> R.string.acc_form_viewers
      FormTemplatePermissionLevel.REVIEWER -> R.string.acc_form_reviewers
      FormTemplatePermissionLevel.MANAGER -> R.string.acc_form_managers
      else -> null
    }.also {
      AlloyText.AlloyTextView(
        text = it?.let { stringResource(it) } ?: "",
        modifier = Modifier.padding(
          start = Dimens.spacingS,
          top = Dimens.spacingXS,
          end = Dimens.spacingS,
          bottom = Dimens.spacingXS,
        ).wrapContentHeight(),
        style = AlloyTextStyle.headLineBold,
        color = AlloyTextColor.primary,
        textAlign = TextAlign.Left,
      )
    }
  }
}

@Preview
@Composable
private fun MemberDialogPreview(
  @PreviewParameter(MemberDialogPreviewParameterProvider::class) permissionLevel: FormTemplatePermissionLevel,
) {
  AlloyPreviewTheme {
    MemberDialogHeader(permissionLevel)
  }
}
