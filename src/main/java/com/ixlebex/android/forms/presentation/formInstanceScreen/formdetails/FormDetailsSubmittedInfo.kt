/*
 * Shows who submitted or archived a form and when, as two labelled rows stacked in a column
 * aligned to the top and start. The state-based overload only unpacks
 * FormDetailsSubmittedInfoState into the parameter-based overload, which does all the layout. The
 * isArchived flag picks the archived or submitted label resources for both rows together, so the
 * two labels always agree. A missing name or timestamp shows the em dash string rather than hiding
 * its row, so both rows are always drawn. The preview runs each provider sample through the
 * parameter overload inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter

import java.time.LocalDateTime

@Composable
fun FormDetailsSubmittedInfo(
    state: FormDetailsSubmittedInfoState,
    modifier: Modifier = Modifier
) {
    // The modifier is passed on unchanged, so callers holding a state object get the same layout
    // as callers passing the values separately.
    FormDetailsSubmittedInfo(
        displayName = state.displayName,
        submittedOrArchivedAt = state.submittedOrArchivedAt,
        isArchived = state.isArchived,
        modifier = modifier,
    )
}

@Composable
fun FormDetailsSubmittedInfo(
    displayName: String?,
    submittedOrArchivedAt: LocalDateTime?,
    modifier: Modifier = Modifier,
    isArchived: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When displayName is null, the em dash resource takes its place; otherwise the name is
        // shown as given.
        FormValueWithLabel(
            label = stringResource(
                if (isArchived) R.string.acc_form_archived_by
                else R.string.acc_form_submitted_by
            ),
            value = displayName ?: stringResource(R.string.em_dash)
        )

        // Separates the two rows by the theme's small spacing.
        Spacer(modifier = Modifier.height(Dimens.spacingS))

        // The elvis operator covers a null timestamp, so format is only called on a real value and
        // otherwise falls back to the em dash.
        FormValueWithLabel(
            label = stringResource(
                if (isArchived) R.string.acc_form_archived_at
                else R.string.acc_form_submitted_at
            ),
            value = submittedOrArchivedAt?.format(FormDateTimeFormatter.defaultDateTimeFormatter())
                ?: stringResource(R.string.em_dash)
        )
    }
}

@Preview
@Composable
private fun FormDetailsSubmittedInfoPreview(
    @PreviewParameter(FormDetailsSubmittedInfoPreviewParameterProvider::class)
    data: FormDetailsSubmittedInfoPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // isArchived is passed explicitly here, so each sample overrides the false default.
        FormDetailsSubmittedInfo(
            displayName = data.displayName,
            submittedOrArchivedAt = data.submittedOrArchivedAt,
            isArchived = data.isArchived,
        )
    }
}
