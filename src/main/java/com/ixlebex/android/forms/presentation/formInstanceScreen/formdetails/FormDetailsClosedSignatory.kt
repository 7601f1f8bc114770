/*
 * Shows the signature details of a closed form as a vertical column: a caption heading, the
 * signature drawn from its SVG text, then the signer's name and the signing date and time as
 * labelled values. All data comes from a FormDetailsClosedSignatoryState. The date is formatted
 * for the locale here, and a missing name or date is passed on as null. Two previews cover a
 * filled state and one with null fields.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabel
import com.ixlebex.android.forms.presentation.common.SignatureDisplay
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun FormDetailsClosedSignatory(
    state: FormDetailsClosedSignatoryState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS)
    ) {
        val signatureAndDateAccessibilityDescription = stringResource(R.string.acc_form_signature)
        AlloyText.AlloyTextView(
            text = signatureAndDateAccessibilityDescription,
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left
        )
        SignatureDisplay(state.signatureSvg)
        FormValueWithLabel(
            label = stringResource(R.string.acc_form_name),
            value = state.signedByDisplayName
        )
        val signedAtDescription = stringResource(R.string.acc_form_date_and_time)

        // Formats only when signedAt is set, so a null date reaches FormValueWithLabel as null.
        // The date part uses the MEDIUM style and the time part the SHORT style in the default
        // locale. For example, noon on 1 Jan 2023 reads something like "Jan 1, 2023, 12:00 PM" in
        // US English.
        val signedAt = state.signedAt?.run {
            val dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.MEDIUM,
                FormatStyle.SHORT
            )
            format(dateTimeFormatter)
        }

        FormValueWithLabel(
            label = signedAtDescription,
            value = signedAt
        )
    }
}

private val previewState = FormDetailsClosedSignatoryState(
    signedByDisplayName = "Alex Sample",
    signedAt = LocalDateTime.of(2023, 1, 1, 12, 0),
    signatureSvg = ""
)

/**
 * This preview state leaves the name and date null to show how FormValueWithLabel renders absent
 * values.
 */
private val previewStateNulls = FormDetailsClosedSignatoryState(
    signedByDisplayName = null,
    signedAt = null,
    signatureSvg = ""
)

@Preview
@Composable
private fun FormDetailsClosedSignatoryPreview() = AlloyPreviewTheme {
    FormDetailsClosedSignatory(
        state = previewState
    )
}

@Preview
@Composable
private fun FormDetailsClosedSignatoryNullPreview() = AlloyPreviewTheme {
    FormDetailsClosedSignatory(
        state = previewStateNulls
    )
}
