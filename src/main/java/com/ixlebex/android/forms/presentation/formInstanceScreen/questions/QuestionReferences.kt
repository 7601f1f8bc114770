/*
 * Renders the references row under a form question. The row has an optional caption saying
 * references are required or suggested, a tappable row with a label, an asterisk for required,
 * count badges for each kind of reference, and a trailing chevron, all between horizontal
 * dividers. QuestionReferences reads everything from QuestionReferencesState and sends taps to
 * that state's onClick. Each badge is drawn by ReferenceIconWithCount, which pairs ReferenceIcon
 * with a number and tints both with the alert color when that kind had a submit error. Nothing is
 * drawn when the state is not editable and has no photos, issues or note.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ui.FormsDimens

@Composable
fun QuestionReferences(
    state: QuestionReferencesState,
    modifier: Modifier = Modifier
) {
    // Attachments are not counted here, so a non-editable question whose only references are
    // attachments draws nothing.
    val referencesAlreadySet = state.photoCount > 0 || state.issueCount > 0 || state.hasNote

    if (state.isEditable || referencesAlreadySet) {
        // Despite its name, this value is the caller's modifier with an error-colored border added
        // after a failed submit attempt, or the modifier unchanged otherwise. The border comes
        // before the padding below, so it wraps the padded content.
        val displayHorizontalDividers = if (state.isSubmitAttemptError) {
            modifier.border(
                BorderStroke(
                    FormsDimens.borderXS,
                    AlloyTheme.colors.textError
                )
            )
        } else {
            modifier
        }

        Column(
            modifier = displayHorizontalDividers
                .padding(horizontal = Dimens.spacingXS, vertical = Dimens.spacingXXS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // apply brings the state's properties and onClick into scope without qualifying each
            // one.
            state.apply {
                // The caption shows only while the question is editable and some text is present.
                // It uses the alert color when a reference is required and the interactive color
                // when one is only suggested.
                if (isEditable && referenceRequiredOrSuggestedText != null) {
                    AlloyText.AlloyTextView(
                        text = referenceRequiredOrSuggestedText,
                        modifier = Modifier.padding(vertical = Dimens.spacingXS),
                        style = AlloyTextStyle.caption,
                        color = if (referenceRequired) AlloyTextColor.alert else AlloyTextColor.interactive
                    )
                }

                AlloyDivider.AlloyHorizontalDivider()

                // An IntrinsicSize.Max height lets the chevron's fillMaxHeight match the tallest
                // child of the row instead of growing without limit.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this clickable area all the width the chevron leaves. The
                    // chevron sits outside the clickable, so tapping it does not call onClick.
                    Row(
                        modifier = Modifier
                            .padding(vertical = Dimens.spacingXS)
                            .weight(1.0f)
                            .clickable { onClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same flag picks both this icon and the label below, switching
                        // between supporting-items wording and references wording.
                        val referenceButtonIconResId = if (isFormsAttachmentComponentEnabled) R.drawable.ic_plus_circle else R.drawable.ic_link

                        AlloyImage.AlloyIconView(
                            iconResId = referenceButtonIconResId,
                            modifier = Modifier.height(FormsDimens.referenceIconHeight),
                            tint = AlloyTint.gray
                        )

                        Spacer(Modifier.width(Dimens.spacingXXS))

                        val referenceLabel =
                            if (isFormsAttachmentComponentEnabled) {
                                stringResource(R.string.acc_form_supporting_items)
                            } else {
                                stringResource(R.string.acc_form_references)
                            }
                        AlloyText.AlloyTextView(
                            text = referenceLabel,
                            style = AlloyTextStyle.caption,
                            color = AlloyTextColor.secondary
                        )

                        Spacer(Modifier.width(Dimens.spacingXXS))

                        // The asterisk is always laid out but made invisible with alpha 0 when not
                        // required. This keeps the label width and badge positions the same in
                        // both cases.
                        AlloyText.AlloyTextView(
                            text = "*",
                            modifier = if (referenceRequired) Modifier else Modifier.alpha(0.0f),
                            style = AlloyTextStyle.caption,
                            color = AlloyTextColor.alert
                        )

                        Spacer(Modifier.width(Dimens.spacingL))

                        // Each badge appears when its count is above zero or when that kind had a
                        // submit error, so an error with no items shows "0" in the alert color.
                        // The attachment badge also needs the feature flag.
                        if (isFormsAttachmentComponentEnabled && (attachmentCount > 0 || isAttachmentSubmitError)) {
                            ReferenceIconWithCount(
                                iconResId = R.drawable.ic_paperclip,
                                count = attachmentCount,
                                isError = isAttachmentSubmitError
                            )
                            Spacer(Modifier.width(Dimens.spacingM))
                        }

                        if (photoCount > 0 || isPhotoSubmitError) {
                            ReferenceIconWithCount(
                                iconResId = R.drawable.ic_photo,
                                count = photoCount,
                                isError = isPhotoSubmitError
                            )
                            Spacer(Modifier.width(Dimens.spacingM))
                        }

                        if (issueCount > 0 || isIssueSubmitError) {
                            ReferenceIconWithCount(
                                iconResId = R.drawable.ic_checkmark_circle,
                                count = issueCount,
                                isError = isIssueSubmitError
                            )
                            Spacer(Modifier.width(Dimens.spacingM))
                        }

                        // The note icon has no count and never uses the error tint.
                        if (hasNote) {
                            ReferenceIcon(iconResId = R.drawable.ic_notepad, isError = false)
                        }
                    }

                    AlloyImage.AlloyIconView(
                        iconResId = R.drawable.ic_chevron_right,
                        modifier = Modifier.fillMaxHeight(),
                        tint = AlloyTint.gray
                    )
                }
            }

            // This divider sits outside the apply block and closes the row from below.
            AlloyDivider.AlloyHorizontalDivider()
        }
    }
}

/**
 * Lays out the icon and its count with spacingXS between them, centered vertically.
 */
@Composable
private fun ReferenceIconWithCount(@DrawableRes iconResId: Int, count: Int, isError: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ReferenceIcon(iconResId = iconResId, isError = isError)
        // The count is shown as a plain decimal number in the same color as the icon.
        AlloyText.AlloyTextView(
            text = count.toString(),
            style = AlloyTextStyle.bodyBold,
            color = if(isError) AlloyTextColor.alert else AlloyTextColor.interactive
        )
    }
}

@Composable
private fun ReferenceIcon(@DrawableRes iconResId: Int, isError: Boolean) {
    // The tint comes from AlloyTextColor values, not the gray AlloyTint used for the button icon.
    // The height matches referenceIconHeight so badges line up with that icon.
    AlloyImage.AlloyIconView(
        iconResId = iconResId,
        modifier = Modifier.height(FormsDimens.referenceIconHeight),
        tint = if (isError) AlloyTextColor.alert else AlloyTextColor.interactive
    )
}

/**
 * Wraps QuestionReferences in the preview theme at full width so any given state can be shown on
 * its own.
 */
@Composable
private fun QuestionReferencesPreview(state: QuestionReferencesState) {
    AlloyPreviewTheme {
        QuestionReferences(
            state = state,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
