/*
 * Renders the "visible to N members" row on the form details screen: an eye icon followed by text
 * in which the member count is underlined and tappable. The state overload only unpacks its fields
 * into the parameter overload, which picks the wording, builds the styled text and opens the
 * member dialog when the count is tapped. Two previews show both wordings.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsVisibleToMembers(
  state: FormDetailsVisibleToMembersState,
  modifier: Modifier = Modifier
) {
  // Forwards each state field unchanged, so both overloads render the same output for the same
  // values.
  FormDetailsVisibleToMembers(
    state.isInProgressOrReview,
    state.visibleToMembersCount,
    state.showMemberDialog,
    modifier
  )
}

@Composable
fun FormDetailsVisibleToMembers(
  isInProgressOrReview: Boolean,
  visibleToMembersCount: Int,
  showMemberDialog: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The in-progress/review flag only switches which wording surrounds the count; icon, styling
    // and click handling are the same for both.
    val textRes = if (isInProgressOrReview) {
      R.string.acc_form_visible_to_in_progress_in_review
    } else {
      R.string.acc_form_visible_to
    }
    AlloyImage.AlloyIconView(
      iconResId = R.drawable.ic_eye,
      modifier = Modifier.align(Alignment.CenterVertically),
      tint = AlloyTint.noTint
    )
    // Read without arguments, so the raw template still contains the placeholder whose position
    // the link range is measured from.
    val fullString = stringResource(textRes)
    // The members text replaces the "%s" placeholder; that range is underlined and clickable.
    val linkStart = fullString.indexOf("%s")
    val members = pluralStringResource(
      R.plurals.n_members,
      visibleToMembersCount,
      visibleToMembersCount
    )
    // The link ends where the inserted members text ends. For example, with a template "Visible to
    // %s" and members "3 members", the range is 11 to 20.
    val linkEnd = linkStart + members.length
    val annotatedString = buildAnnotatedString {
      // The body style covers the whole string; the link style added afterwards overrides colour
      // and decoration only inside the members range.
      pushStyle(AlloyTextStyle.body.toSpanStyle())
      append(stringResource(textRes, members))
      pop()
      addStyle(
        SpanStyle(
          color = AlloyTextColor.interactive.color(true).value,
          textDecoration = TextDecoration.Underline
        ),
        start = linkStart,
        end = linkEnd
      )
      // The tag lets the click handler tell taps on the members text apart from taps elsewhere in
      // the sentence.
      addStringAnnotation(
        tag = "membersClickable",
        annotation = members,
        start = linkStart,
        end = linkEnd
      )
    }
    ClickableText(
      text = annotatedString,
      modifier = Modifier.padding(start = Dimens.spacingXXS),
      onClick = { offset ->
        annotatedString.getStringAnnotations(
          tag = "membersClickable",
          start = offset,
          end = offset
        ).firstOrNull()?.let { _ ->
          showMemberDialog()
        }
      }
    )
  }
}

@Composable
@Preview
private fun FormDetailsVisibleToMembersPreview() {
  AlloyPreviewTheme {
    FormDetailsVisibleToMembers(
      isInProgressOrReview = true,
      visibleToMembersCount = 1,
      showMemberDialog = {},
    )
  }
}

@Composable
@Preview
private fun FormDetailsVisibleToMembersPreviewNotInProgressOrReview() {
  AlloyPreviewTheme {
    FormDetailsVisibleToMembers(
      isInProgressOrReview = false,
      visibleToMembersCount = 1,
      showMemberDialog = {},
    )
  }
}
