/*
 * Renders a table header that shows a heading followed by a wrapping row of key/value texts.
 * FormTableHeaderColumns turns column display models into label/value pairs using a locale-based
 * decimal formatter, then hands them to FormTableHeaderKeyValues, which does all the drawing. An
 * empty pair list draws nothing at all. The private previews show a filled list, columns with
 * missing data, and the empty case.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormValueFormatter

import java.math.BigDecimal

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the pairs from the columns. A column is included only if it has both a label and a
 * formatted value, so an all-null column list leads to an empty header.
 */
@Composable
fun FormTableHeaderColumns(
    columns: ImmutableList<FormTableDataColumnDisplayModel>,
    modifier: Modifier = Modifier
) {
    // The formatter is created again each time this composes, from the current locale or the
    // default one.
    val formatter = FormValueFormatter.getDecimalFormat(LocaleProvider.getCurrentLocaleOrDefault(), 2)
    FormTableHeaderKeyValues(
        columns.mapNotNull {
            // A missing label drops the column from the result instead of showing a blank key.
            val label = it.label ?: return@mapNotNull null
            // If getFormattedValue returns null for this formatter, the column is dropped as well.
            val formattedValue = it.getFormattedValue(formatter) ?: return@mapNotNull null
            label to formattedValue
        }.toImmutableList(),
        modifier = modifier
    )
}

/**
 * Draws the pairs in their list order, and draws nothing when the list is empty.
 */
@Composable
fun FormTableHeaderKeyValues(
    keyValues: ImmutableList<Pair<String, String>>,
    modifier: Modifier = Modifier
) {
    // This check means an empty list emits no Column, so the modifier's padding takes no space
    // either.
    if (keyValues.any()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is a plural resource chosen by the number of pairs, so it can change
            // with that count.
            AlloyText.AlloyTextView(
                text = pluralStringResource(
                    R.plurals.acc_form_table_header_totals,
                    keyValues.size
                ),
                style = AlloyTextStyle.headLineBold,
                color = AlloyTextColor.primary
            )

            // FlowRow wraps items onto new lines when they run past the width, spacing the rows by
            // spacingXS.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS)
            ) {
                // Each pair is passed to the key_value resource as its two format arguments, key
                // first.
                keyValues.forEachIndexed { index, (key, value) ->
                    AlloyText.AlloyTextView(
                        text = stringResource(
                            R.string.acc_form_table_header_key_value,
                            key,
                            value
                        ),
                        style = AlloyTextStyle.bodyBold,
                        color = AlloyTextColor.primary
                    )

                    // Puts a separator after every item except the last: with 3 pairs, separators
                    // follow indices 0 and 1.
                    if (index != keyValues.size - 1) {
                        AlloyText.AlloyTextView(
                            text = stringResource(R.string.acc_form_table_header_separator),
                            style = AlloyTextStyle.bodyBold,
                            color = AlloyTextColor.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks the three previews so they can be compared in one frame; the empty one adds no height.
 */
@Composable
@Preview(group = "Tables")
private fun FormTableHeaderPreview() {
    AlloyPreviewTheme {
        Column {
            FormTableHeaderSinglePreview()
            FormTableHeaderColumnsSinglePreview()
            FormTableHeaderEmptyPreview()
        }
    }
}

/**
 * The last entries hold nulls, so some of them may be filtered out and not shown.
 */
@Composable
private fun FormTableHeaderColumnsSinglePreview() {
    AlloyPreviewTheme {
        FormTableHeaderColumns(
            columns = persistentListOf(
                FormTableDataColumnDisplayModel(0, null, "amount", null, 100.0, null),
                FormTableDataColumnDisplayModel(1, null, "vat", null, 0.175, null),
                FormTableDataColumnDisplayModel(2, null, "total", null, 100.0, null),
                FormTableDataColumnDisplayModel(3, null, "empty", null, null, null),
                FormTableDataColumnDisplayModel(4, null, null, null, null, null)
            ),
            modifier = Modifier.padding(Dimens.spacingS)
        )
    }
}

/**
 * Uses preformatted strings directly, without going through the column formatter.
 */
@Composable
private fun FormTableHeaderSinglePreview() {
    AlloyPreviewTheme {
        FormTableHeaderKeyValues(
            keyValues = persistentListOf("amount" to "$1.00", "vat" to "$1.75", "total" to "$2.75"),
            modifier = Modifier.padding(Dimens.spacingS)
        )
    }
}

/**
 * Shows that an empty list produces no heading and no rows.
 */
@Composable
private fun FormTableHeaderEmptyPreview() {
    AlloyPreviewTheme {
        FormTableHeaderKeyValues(
            keyValues = persistentListOf(),
            modifier = Modifier.padding(Dimens.spacingS)
        )
    }
}
