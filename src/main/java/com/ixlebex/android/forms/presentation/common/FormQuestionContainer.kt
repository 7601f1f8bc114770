/*
 * Renders one form question as a column: a title line built from an optional section and question
 * number, the title and a colored required suffix, then an optional expandable description, the
 * caller's answer content, and an error message. When a required answer is missing, the error
 * message appears and a border is drawn around the whole container. The preview runs five
 * combinations of these inputs through a parameter provider.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens

@Composable
fun FormQuestionContainer(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String?,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The border goes on the caller's modifier before the padding, so it encloses the padded
    // content. Without an error, the caller's modifier passes through unchanged.
    val containerModifier = if (isRequiredError) {
        modifier.border(BorderStroke(FormsDimens.borderXS, AlloyTheme.colors.textError))
    } else {
        modifier
    }
    Column(
        modifier = containerModifier.padding(horizontal = Dimens.spacingXS, vertical = Dimens.spacingXXS),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXXS),
        horizontalAlignment = Alignment.Start
    ) {
        val questionTitle = buildAnnotatedString {
            // With a display ID, the string resource is formatted with the section number, the
            // question number and the title. For example, FormQuestionIdDisplayModel(1, 2)
            // supplies 1 and 2. Without a display ID, only the raw title is shown.
            if (displayId != null) {
                append(
                    stringResource(
                        R.string.acc_form_question_title,
                        displayId.sectionNumber,
                        displayId.questionNumber,
                        title
                    )
                )
            } else {
                append(title)
            }
            if (isRequired) {
                // The pushed alert color covers everything appended after it, so the space and the
                // required suffix are colored. The title appended earlier keeps the text view's
                // primary color.
                pushStyle(SpanStyle(color = AlloyTextColor.alert.color(true).value))
                append(" ")
                append(stringResource(R.string.acc_form_required_title_suffix))
            }
        }

        AlloyText.AlloyTextView(
            text = questionTitle,
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary
        )
        // A null, empty or whitespace-only description composes nothing here.
        if (!description.isNullOrBlank()) {
            FormExpandableText(description)
        }
        // The caller's answer inputs sit between the description and any error message and share
        // the column's spacing.
        content()
        // The error text is tied to the same flag as the border. The spacer adds room below it on
        // top of the column's own padding.
        if (isRequiredError) {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.acc_form_required_answer),
                color = AlloyTextColor.alert
            )
            Spacer(modifier = Modifier.height(Dimens.spacingXXS))
        }
    }
}

/**
 * Each Data case is composed with empty content, so only the header, description and error state
 * are shown.
 */
@FormPreviews
@Composable
private fun FormQuestionPreview(
    @PreviewParameter(FormQuestionParameterProvider::class) data: FormQuestionParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormQuestionContainer(
            displayId = data.displayId,
            title = data.title,
            description = data.description,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError
        ) {}
    }
}

/**
 * The five cases are: required with error, required without error, optional, no description, and
 * no display ID with error.
 */
private class FormQuestionParameterProvider :
    PreviewParameterProvider<FormQuestionParameterProvider.Data> {
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                FormQuestionIdDisplayModel(1, 2),
                title = "Title",
                description = "Description",
                isRequired = true,
                isRequiredError = true
            ),
            Data(
                FormQuestionIdDisplayModel(1, 2),
                title = "Title",
                description = "Description",
                isRequired = true,
                isRequiredError = false
            ),
            Data(
                FormQuestionIdDisplayModel(1, 2),
                title = "Title",
                description = "Description",
                isRequired = false,
                isRequiredError = false
            ),
            Data(
                FormQuestionIdDisplayModel(1, 2),
                title = "Title",
                description = null,
                isRequired = false,
                isRequiredError = false
            ),
            Data(
                null,
                title = "Title without display ID",
                description = "Description",
                isRequired = true,
                isRequiredError = true
            ),
        )

    /**
     * Holds the container's inputs apart from the modifier and the content lambda.
     */
    data class Data(
        val displayId: FormQuestionIdDisplayModel?,
        val title: String,
        val description: String?,
        val isRequired: Boolean,
        val isRequiredError: Boolean
    )
}
