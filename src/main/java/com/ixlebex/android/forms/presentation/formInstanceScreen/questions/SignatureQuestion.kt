/*
 * Lays out a signature form question from values the caller passes in: the signature as SVG text,
 * the signer's name, the signing time and notes. Taps on the signature area and edits to the notes
 * go back through the onClick and onNotesValidated callbacks, so the composable keeps none of this
 * data itself. The preview at the end runs sample data through the same composable in light and
 * dark themes.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.common.FormValueWithLabel
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelEditable
import com.ixlebex.android.forms.presentation.common.SignatureDisplay
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Every value shown comes from parameters, so a change appears only after the caller recomposes
 * with new arguments. isEditable decides both whether the signature area takes taps and whether
 * the note field can be edited.
 */
@Composable
fun SignatureQuestion(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    signedByDisplayName: String?,
    signedAt: LocalDateTime?,
    signatureSvg: String?,
    onClick: () -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    notes: String?,
    onNotesValidated: (String) -> Unit,
    validate: ((String?) -> ValidationResult)?,
    maxLength: Int?,
    scrollParentList: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The id, title, description and required flags go to the container, and the column below is
    // its content.
    FormQuestionContainer(
        displayId = displayId,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both branches use the same background and full width, so editable and read-only
            // signatures look the same. Only the editable one gets the click handler.
            val clickableModifier = if (isEditable) {
                Modifier
                    .clickable(onClick = onClick)
                    .background(AlloyTheme.colors.tertiary_07_050)
                    .fillMaxWidth()
            } else {
                Modifier
                    .background(AlloyTheme.colors.tertiary_07_050)
                    .fillMaxWidth()
            }
            Box(
                modifier = clickableModifier,
                contentAlignment = Alignment.Center,
            ) {
                // A signature is drawn only when the SVG text has at least one non-whitespace
                // character.
                if (!signatureSvg.isNullOrBlank()) {
                    SignatureDisplay(signatureSvg)
                }
                // The placeholder prompt appears only when there is no signature and the question
                // is editable. A read-only question without a signature leaves the tinted box
                // empty.
                if (signatureSvg.isNullOrEmpty() && isEditable) {
                    AlloyText.AlloyTextView(
                        text = stringResource(id = R.string.pgf_signature_placeholder),
                        modifier = Modifier
                            .padding(Dimens.spacingM),
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.primary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // signedByDisplayName may be null and is passed through unchanged.
            FormValueWithLabel(
                label = stringResource(id = R.string.acc_form_name),
                value = signedByDisplayName,
            )
            // Uses the localized medium date style with the short time style. A null signedAt
            // skips formatting, and null is passed as the value.
            val signedAtFormatted = signedAt?.format(
                DateTimeFormatter.ofLocalizedDateTime(
                    FormatStyle.MEDIUM,
                    FormatStyle.SHORT,
                ),
            )
            FormValueWithLabel(
                label = stringResource(id = R.string.acc_form_date_and_time),
                value = signedAtFormatted,
            )
            // If validate is null, a fallback is used that returns NothingToValidate for every
            // input. With singleLine false and maxLines Int.MAX_VALUE, notes can wrap over any
            // number of lines. maxLength may be null, and scrollParentList is passed to the note
            // field unchanged.
            FormValueWithLabelEditable(
                label = stringResource(id = R.string.acc_form_note),
                value = notes,
                onValueValidated = onNotesValidated,
                validate = validate ?: { ValidationResult.NothingToValidate },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                ),
                isEditable = isEditable,
                singleLine = false,
                maxLines = Int.MAX_VALUE,
                maxLength = maxLength,
                scrollParentList = scrollParentList,
            )
        }
    }
}

/**
 * Rendered once for each value from SignatureQuestionPreviewParameterProvider, in both light and
 * dark themes because of PreviewLightDark.
 */
@Composable
@PreviewLightDark
private fun SignatureQuestionPreview(
    @PreviewParameter(SignatureQuestionPreviewParameterProvider::class) data: SignatureQuestionPreviewParameterProvider.Data,
) {
    AlloyPreviewTheme {
        // The callbacks do nothing, and validate and maxLength are null, so the preview goes
        // through the fallback validator path.
        SignatureQuestion(
            displayId = FormQuestionIdDisplayModel(1L, 2L),
            title = data.title,
            description = data.description,
            signedByDisplayName = data.signedByDisplayName,
            signedAt = data.signedAt,
            signatureSvg = data.signatureSvg,
            onClick = { },
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
            notes = data.notes,
            onNotesValidated = { },
            scrollParentList = {},
            validate = null,
            maxLength = null,
        )
    }
}
