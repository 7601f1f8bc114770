/*
 * Renders an editor for one table row as a scrolling list with one entry per column and cell pair.
 * Each entry is either a clickable value that opens a preset selector or a validated text input.
 * The first overload collects the row view model's render stream and shows a loading ring before
 * data arrives and nothing once finished. For loaded data it hands off to the stateless overload.
 * Selector clicks are dispatched to the shared FormsViewModel as SetFormFieldPresetSelectorArg,
 * and committed text edits go back to the row view model as SetCell actions carrying the row uid
 * and column. The stateless overload takes all data and callbacks as parameters, so the preview
 * can drive it with sample cells and no-op callbacks.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.tables.FormTableDataCellDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnEditableDisplayModel
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.common.FormValueClickable
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormValueFormatter
import com.ixlebex.android.forms.ui.localization.DecimalFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.IntegerFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.IntegerFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Stateful entry point that turns the view model's render state into one of three outcomes: a
 * spinner, nothing, or the row editor wired to both view models.
 */
@Composable
fun TableRowEditorScreen(
    viewModel: TableRowEditorViewModel,
    sharedViewModel: FormsViewModel,
    formIdentifier: String,
) {
    // The initial value is the current state run through stateMapper. The first composition
    // therefore already shows what the view model holds, instead of a blank frame until the stream
    // emits.
    val renderData: TableRowEditorViewModel.RenderData by viewModel.renderDataStream.subscribeAsState(
        initial = viewModel.stateMapper(viewModel.currentState)
    )

    // The locale is resolved here and passed down, where it picks the number formats and the
    // decimal separator used by the numeric cells.
    val currentLocale = LocaleProvider.getCurrentLocaleOrDefault()
    // The description is built once from formIdentifier and attached to every SetCell dispatched
    // from this screen.
    val editValueOperationDescription = stringResource(id = R.string.forms_op_form_table_row_edit, formIdentifier)

    // Binding the state to s lets the DataLoaded branch read its row uid and cells through a smart
    // cast.
    when (val s = renderData) {
        is TableRowEditorViewModel.RenderData.NotInitialized -> {
            // NotInitialized fills the screen with an XL progress ring, while Finished
            // deliberately composes nothing.
            LoadingProgressIndicator(AlloyProgressIndicatorRingSize.XL, modifier = Modifier.fillMaxSize())
        }
        is TableRowEditorViewModel.RenderData.Finished -> {}
        is TableRowEditorViewModel.RenderData.DataLoaded -> {
            // The selector callback is remembered per sharedViewModel, so its identity survives
            // recompositions. The value callback is rebuilt each time and captures s, so a SetCell
            // always carries the row uid of the latest loaded state.
            TableRowEditorScreen(
                formFieldUid = s.formFieldUid,
                rowUid = s.formTableRowUid,
                columnsCells = s.columnCells,
                presetSelectorOnClick = remember(sharedViewModel) {
                    { presetSelectorSourceId: FormFieldPresetSelectorArg ->
                        sharedViewModel.dispatch(
                            FormsViewModel.Action.SetFormFieldPresetSelectorArg(
                                presetSelectorSourceId
                            )
                        )
                    }
                },
                onValueChanged = { columnIdentifier: FormTableColumnIdentifier, cellValue: String? ->
                    viewModel.dispatch(
                        TableRowEditorViewModel.Action.SetCell(
                            editValueOperationDescription,
                            s.formTableRowUid,
                            columnIdentifier,
                            null,
                            cellValue,
                        )
                    )
                },
                currentLocale,
            )
        }
    }
}

/**
 * Preview that renders the stateless overload once for each Data supplied by the parameter
 * provider, using fixed uids, no-op callbacks and the default locale.
 */
@Preview
@Composable
private fun TableRowEditorScreenPreview(
    @PreviewParameter(TableRowEditorScreenPreviewParameterProvider::class) data: TableRowEditorScreenPreviewParameterProvider.Data,
) {
    // The preview theme wraps the content so Alloy widgets resolve their styling outside the app.
    AlloyPreviewTheme {
        TableRowEditorScreen(
            formFieldUid = FormFieldUid("formFieldUid"),
            rowUid = FormTableRowUid("rowUid"),
            columnsCells = data.columnsCells,
            presetSelectorOnClick = {},
            onValueChanged = { _, _ -> },
            locale = Locale.getDefault(),
        )
    }
}

/**
 * Stateless row editor that draws one list item per column and cell pair. The widget is chosen
 * first by the column's valuesProvider, then by whether it has presets, then by its valueName.
 * PRESETS columns and null-provider columns with presets require a Text cell; COMPANIES and ROLES
 * require a Uid cell. Any other cell type in those branches makes the cast throw
 * ClassCastException.
 */
@Composable
fun TableRowEditorScreen(
    formFieldUid: FormFieldUid,
    rowUid: FormTableRowUid,
    columnsCells: ImmutableList<Pair<
        FormTableDataColumnEditableDisplayModel,
        FormTableDataCellDisplayModel,
        >>,
    presetSelectorOnClick: (presetSelectorSourceId: FormFieldPresetSelectorArg) -> Unit,
    onValueChanged: (column: FormTableColumnIdentifier, cellValue: String?) -> Unit,
    locale: Locale,
) {
    // The context supplies the resources that the three validator localizers use for their
    // messages.
    val context = LocalContext.current
    val formValueFormatter = FormValueFormatter

    // These formats are fetched on every recomposition for the current locale and passed to
    // getFormattedValue for each cell.
    val decimalFormat = formValueFormatter.getDecimalFormat(locale)
    val integerFormat = formValueFormatter.getIntegerFormat(locale)
    val decimalHourFormat = formValueFormatter.getDecimalHourFormat(locale)

    // remember has no keys, so the validator is built once for this composable's lifetime with the
    // resources of the first composition. The Options value is passed through as given.
    val textFieldValidator by remember {
        mutableStateOf(
            TextFieldValidator(
                TextFieldValidator.Options(8000),
                TextFieldValidatorLocalizerImpl(context.resources)
            )
        )
    }
    // The decimal separator in these options is read from the locale at first composition. It is
    // kept, like the rest of this validator, until the composable leaves the composition.
    val decimalFieldValidator by remember {
        val options = DecimalFieldValidator.Options(
            15,
            12,
            5,
            DecimalFormatSymbols(locale).decimalSeparator
        )
        mutableStateOf(
            DecimalFieldValidator(
                options,
                DecimalFieldValidatorLocalizerImpl(context.resources)
            )
        )
    }
    // The integer validator is created once in the same way and backs only the HEADCOUNT column.
    val integerFieldValidator by remember {
        mutableStateOf(
            IntegerFieldValidator(
                IntegerFieldValidator.Options(6),
                IntegerFieldValidatorLocalizerImpl(context.resources)
            )
        )
    }

    // The list state is shared with the text cells through scrollParentList, so a growing
    // multi-line field can scroll the list that contains it.
    val listState = rememberLazyListState()
    // With an unbounded line count, singleLine = maxLines == 1 evaluates to false, so free-text
    // columns wrap onto as many lines as they need.
    val maxLines = Int.MAX_VALUE
    // The scope is tied to this composition, so scroll coroutines started by text cells are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()

    // Horizontal padding is applied before fillMaxWidth, and items are separated by the medium
    // spacing.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingXS)
            .fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingM)
    ) {
        // Each pair is destructured into its column and cell. No item key is given, so items are
        // identified by position in columnsCells.
        items(columnsCells) { (columnDisplayModel, cellDisplayModel) ->
            val name = columnDisplayModel.label ?: ""
            // A null label or placeholder becomes an empty string so the widgets always receive
            // text.
            val placeholder = columnDisplayModel.placeholderLabel ?: ""
            // The displayed text comes from the cell's value, the column's format and the three
            // locale formats. It is also the baseline that every text branch compares against
            // before reporting a change.
            val formattedValue = cellDisplayModel.getFormattedValue(
                columnFormat = columnDisplayModel.format,
                decimalFormat = decimalFormat,
                integerFormat = integerFormat,
                decimalHoursFormat = decimalHourFormat,
            )
            // The source id combines field, row and column, so a selection made in the preset
            // selector can be routed back to exactly this cell.
            val presetSelectorSourceId = PresetSelectorSourceId.TableRow(
                formFieldUid = formFieldUid,
                rowUid = rowUid,
                formTableColumnIdentifier = columnDisplayModel.valueName
            )

            // A non-null provider always gets a clickable selector. Only a null provider falls
            // through to the presets check and then to free editing by column identifier.
            when (columnDisplayModel.valuesProvider) {
                // PRESETS column: the cell's raw text value, not the formatted one, is sent as
                // selectedKeyOrValue, so the selector can mark the current choice.
                FormLayoutTableValueProvider.PRESETS -> {
                    // The cast fails with ClassCastException if a PRESETS column carries anything
                    // other than a Text cell.
                    val textCell = cellDisplayModel as FormTableDataCellDisplayModel.Text
                    // Read-only value with a chevron. The click only builds the selector argument
                    // and hands it to presetSelectorOnClick; nothing is written to the cell here.
                    FormValueClickable(
                        value = formattedValue,
                        filledLabel = name,
                        unfilledLabel = placeholder,
                        onClick = {
                            presetSelectorOnClick(
                                FormFieldPresetSelectorArg(
                                    sourceId = presetSelectorSourceId,
                                    presets = columnDisplayModel.presets,
                                    valueProvider = columnDisplayModel.valuesProvider,
                                    selectedKeyOrValue = textCell.value,
                                    label = columnDisplayModel.label,
                                    labelIResId = columnDisplayModel.labelResId,
                                )
                            )
                        },
                        isEditable = true,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = painterResource(id = R.drawable.ic_chevron_right),
                    )
                }

                // COMPANIES column: the cell must be a Uid cell, and its uid is what the selector
                // receives as the current selection.
                FormLayoutTableValueProvider.COMPANIES -> {
                    // A non-Uid cell in a COMPANIES column makes this cast throw.
                    val uidCell = cellDisplayModel as FormTableDataCellDisplayModel.Uid
                    FormValueClickable(
                        value = formattedValue,
                        filledLabel = name,
                        unfilledLabel = placeholder,
                        onClick = {
                            presetSelectorOnClick(
                                FormFieldPresetSelectorArg(
                                    sourceId = presetSelectorSourceId,
                                    presets = columnDisplayModel.presets,
                                    valueProvider = columnDisplayModel.valuesProvider,
                                    selectedKeyOrValue = uidCell.value,
                                    label = columnDisplayModel.label,
                                    labelIResId = columnDisplayModel.labelResId,
                                )
                            )
                        },
                        isEditable = true,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = painterResource(id = R.drawable.ic_chevron_right),
                    )
                }

                // ROLES is handled exactly like COMPANIES, passing the Uid cell's value and the
                // ROLES provider to the selector.
                FormLayoutTableValueProvider.ROLES -> {
                    // A non-Uid cell in a ROLES column makes this cast throw.
                    val uidCell = cellDisplayModel as FormTableDataCellDisplayModel.Uid
                    FormValueClickable(
                        value = formattedValue,
                        filledLabel = name,
                        unfilledLabel = placeholder,
                        onClick = {
                            presetSelectorOnClick(
                                FormFieldPresetSelectorArg(
                                    sourceId = presetSelectorSourceId,
                                    presets = columnDisplayModel.presets,
                                    valueProvider = columnDisplayModel.valuesProvider,
                                    selectedKeyOrValue = uidCell.value,
                                    label = columnDisplayModel.label,
                                    labelIResId = columnDisplayModel.labelResId,
                                )
                            )
                        },
                        isEditable = true,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = painterResource(id = R.drawable.ic_chevron_right),
                    )
                }

                // With no provider, a column that has presets still opens the selector with
                // valueProvider = null. A null or empty presets list falls through to typed input
                // chosen by valueName.
                null -> {
                    // isNullOrEmpty treats a null and an empty presets list the same, so both lead
                    // to free editing.
                    if (!columnDisplayModel.presets.isNullOrEmpty()) {
                        // Preset-backed columns without a provider must also carry a Text cell, or
                        // this cast throws.
                        val textCell = cellDisplayModel as FormTableDataCellDisplayModel.Text
                        FormValueClickable(
                            value = formattedValue,
                            filledLabel = name,
                            unfilledLabel = placeholder,
                            onClick = {
                                presetSelectorOnClick(
                                    FormFieldPresetSelectorArg(
                                        sourceId = presetSelectorSourceId,
                                        presets = columnDisplayModel.presets,
                                        valueProvider = null,
                                        selectedKeyOrValue = textCell.value,
                                        label = columnDisplayModel.label,
                                        labelIResId = columnDisplayModel.labelResId,
                                    )
                                )
                            },
                            isEditable = true,
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = painterResource(id = R.drawable.ic_chevron_right),
                        )
                    } else {
                        // The column identifier decides both the validator and the keyboard. The
                        // numeric identifiers map to the decimal validator, HEADCOUNT to the
                        // integer validator, and the descriptive identifiers to the text
                        // validator.
                        when (columnDisplayModel.valueName) {
                            // Quantity and the two timespan columns share one decimal editor. For
                            // example, in a locale whose separator is ',', typing "1,5" passes
                            // validation and is sent as "1.5", while an unchanged "1,5" sends
                            // nothing.
                            FormTableColumnIdentifier.QUANTITY,
                            FormTableColumnIdentifier.TIMESPAN,
                            FormTableColumnIdentifier.OT_TIMESPAN -> {
                                // The numeric field is kept to one line and uses the decimal
                                // keyboard. Only text that the decimal validator accepts reaches
                                // onValueValidated.
                                FormTextValue(
                                    value = formattedValue,
                                    filledLabel = name,
                                    unfilledLabel = placeholder,
                                    singleLine = true,
                                    maxLines = 1,
                                    onValueValidated = { value ->
                                        if (value != formattedValue) {
                                            // Only text that differs from the displayed formatted
                                            // value is sent. Echoing the same string back
                                            // therefore dispatches no SetCell and no redundant
                                            // edit for the row. The cell reads '.' as the
                                            // separator, so the locale's one is swapped for it.
                                            onValueChanged(columnDisplayModel.valueName, value?.replace(DecimalFormatSymbols(locale).decimalSeparator, '.'))
                                        }
                                    },
                                    validate = remember {
                                        { text -> decimalFieldValidator(text) }
                                    },
                                    isEditable = true,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }

                            // HEADCOUNT uses the integer validator and the number keyboard, with a
                            // single-line field.
                            FormTableColumnIdentifier.HEADCOUNT -> {
                                FormTextValue(
                                    value = formattedValue,
                                    filledLabel = name,
                                    unfilledLabel = placeholder,
                                    singleLine = true,
                                    maxLines = 1,
                                    onValueValidated = { value ->
                                        if (value != formattedValue) {
                                            // Unlike the decimal branch, the value is sent with no
                                            // separator rewrite, since integer input has no
                                            // decimal separator.
                                            onValueChanged(columnDisplayModel.valueName, value)
                                        }
                                    },
                                    validate = remember {
                                        { text -> integerFieldValidator(text) }
                                    },
                                    isEditable = true,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }

                            // Descriptive and identifier columns are all edited as free text under
                            // one length-limited validator.
                            FormTableColumnIdentifier.DESCRIPTION,
                            FormTableColumnIdentifier.COMPANY_ID,
                            FormTableColumnIdentifier.TRADE,
                            FormTableColumnIdentifier.ROLE_ID,
                            FormTableColumnIdentifier.ITEM,
                            FormTableColumnIdentifier.UNIT -> {
                                // This is the only text branch that passes scrollParentList. It
                                // enables autocorrect, sentence capitalization and unbounded
                                // lines.
                                FormTextValue(
                                    value = formattedValue,
                                    filledLabel = name,
                                    unfilledLabel = placeholder,
                                    singleLine = maxLines == 1,
                                    maxLines = maxLines,
                                    onValueValidated = { value ->
                                        if (value != formattedValue) {
                                            // As in the other branches, an edit that matches the
                                            // formatted value is dropped, so re-entering the same
                                            // text dispatches no SetCell.
                                            onValueChanged(columnDisplayModel.valueName, value)
                                        }
                                    },
                                    validate = remember {
                                        { text -> textFieldValidator(text) }
                                    },
                                    isEditable = true,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text,
                                        autoCorrect = true,
                                        capitalization = KeyboardCapitalization.Sentences,
                                    ),
                                    modifier = Modifier.fillMaxWidth(),
                                    // Scrolls the list by the reported offset
                                    scrollParentList = { rowHeight ->
                                        scope.launch {
                                            // scrollBy suspends, so each reported height starts
                                            // its own coroutine in the composition scope rather
                                            // than blocking the callback.
                                            listState.scrollBy(rowHeight)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
