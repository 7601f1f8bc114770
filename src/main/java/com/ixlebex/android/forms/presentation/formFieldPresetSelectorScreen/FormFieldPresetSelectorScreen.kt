/*
 * Renders a selectable list of values for a form field, driven either by a view model or by plain
 * render data and callbacks. The view-model overload subscribes to the render-data stream and
 * turns each UI callback into a dispatched action, then delegates to the stateless overload. The
 * stateless overload picks header, empty-state and user-entry strings from the value provider and
 * table-cell flag, then shows either an empty state or a lazy list of values with an optional
 * free-text entry row. Tapping a list value and focusing the entry row both write the selected
 * key, so the two compete for one selection.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Stateful entry point: the first composition uses the view model's current state mapped through
 * stateMapper, so something renders before the stream emits; later emissions recompose with the
 * new RenderData.
 */
@Composable
fun FormFieldPresetSelectorScreen(
    viewModel: FormFieldPresetSelectorViewModel,
    valueProvider: FormLayoutTableValueProvider?,
    label: String? = null,
    @StringRes labelResId: Int? = null,
    isTableCell: Boolean,
    presetSelectorUserEntryValidator: PresetSelectorUserEntryValidator
) {
    val data = viewModel.renderDataStream.subscribeAsState(viewModel.stateMapper(viewModel.currentState)).value
    // Each callback becomes one action: a tapped key or null becomes SetPresetSelected, typed text
    // becomes SetUserEntryValue, and clearing search sends SetQuery with null.
    FormFieldPresetSelectorScreen(
        state = data,
        valueProvider = valueProvider,
        label = label,
        labelResId = labelResId,
        isTableCell = isTableCell,
        onSelectedKeyChanged = {
            viewModel.dispatch(
                FormFieldPresetSelectorViewModel.Action.SetPresetSelected(it)
            )
        },
        onUserEntryValueChanged = {
            viewModel.dispatch(
                FormFieldPresetSelectorViewModel.Action.SetUserEntryValue(it)
            )
        },
        onClearSearch = {
            viewModel.dispatch(
                FormFieldPresetSelectorViewModel.Action.SetQuery(null)
            )
        },
        validateUserEntry = { presetSelectorUserEntryValidator.invoke(it) }
    )
}

/**
 * Stateless overload that holds only UI-local focus state, so it can be driven from the preview
 * with fixed data and no-op callbacks.
 */
@Suppress("LongMethod")
@Composable
fun FormFieldPresetSelectorScreen(
    state: FormFieldPresetSelectorViewModel.RenderData,
    valueProvider: FormLayoutTableValueProvider?,
    label: String? = null,
    @StringRes labelResId: Int? = null,
    isTableCell: Boolean,
    onSelectedKeyChanged: (String?) -> Unit,
    onUserEntryValueChanged: (String?) -> Unit,
    onClearSearch: () -> Unit,
    validateUserEntry: (String?) -> ValidationResult,
) {
    // Captured here so a list tap can drop focus from the user-entry field.
    val focusManager = LocalFocusManager.current

    // Declared without values; every branch of the when below must assign all seven, or the code
    // does not compile.
    val listHeaderText: String
    val emptyTitle: String
    val emptyDescription: String
    val userEntrySupported: Boolean
    val userEntryHeader: String?
    val userEntryLabel: String?
    val userEntryHint: String?
    when (valueProvider) {
        // Company and role providers use their own fixed strings and never offer a user-entered
        // value.
        FormLayoutTableValueProvider.COMPANIES -> {
            listHeaderText = stringResource(R.string.acc_form_company_selector_list_header)
            emptyTitle = stringResource(R.string.acc_form_company_selector_empty_title)
            emptyDescription = stringResource(R.string.acc_form_company_selector_empty_description)
            userEntrySupported = false
            userEntryHeader = null
            userEntryLabel = null
            userEntryHint = null
        }
        FormLayoutTableValueProvider.ROLES -> {
            listHeaderText = stringResource(R.string.acc_form_role_selector_list_header)
            emptyTitle = stringResource(R.string.acc_form_role_selector_empty_title)
            emptyDescription = stringResource(R.string.acc_form_role_selector_empty_description)
            userEntrySupported = false
            userEntryHeader = null
            userEntryLabel = null
            userEntryHint = null
        }
        // A null provider is handled like PRESETS; labelResId wins over label when both are given.
        FormLayoutTableValueProvider.PRESETS, null -> {
            val resolvedLabel = labelResId?.let { stringResource(id = it) } ?: label
            // Outside a table cell, or with no label at all, generic preset strings are used and
            // user entry stays off.
            if (!isTableCell || resolvedLabel == null) {
                listHeaderText = stringResource(R.string.acc_form_preset_selector_title)
                emptyTitle = stringResource(R.string.acc_form_preset_selector_empty_title)
                emptyDescription = stringResource(R.string.acc_form_preset_selector_empty_description)
                userEntrySupported = false
                userEntryHeader = null
                userEntryLabel = null
                userEntryHint = null
            } else {
                // Table-cell case: the column label becomes the header and fills the empty-state
                // strings. For example, label "Trade" with a null provider gives header "Trade"
                // and user entry on, while the same label with PRESETS gives header "Trade" and
                // user entry off.
                listHeaderText = resolvedLabel
                emptyTitle = stringResource(R.string.acc_form_column_selector_empty_title, resolvedLabel)
                emptyDescription = stringResource(R.string.acc_form_column_selector_empty_description, resolvedLabel)
                // Default column selector, without any provider, supports creating other, i.e.,
                // user-entered value.
                userEntrySupported = valueProvider == null
                // Prepare required strings only if we are supporting user-entered values.
                userEntryHeader =
                    if (userEntrySupported) stringResource(R.string.acc_form_column_selector_user_entry_header, resolvedLabel) else null
                userEntryLabel =
                    if (userEntrySupported) stringResource(R.string.acc_form_column_selector_user_entry_hint, resolvedLabel) else null
                userEntryHint =
                    if (userEntrySupported) stringResource(R.string.acc_form_column_selector_user_entry_hint, resolvedLabel) else null
            }
        }
    }

    // Only Empty and DataLoaded draw anything; any other RenderData draws nothing.
    when (state) {
        is FormFieldPresetSelectorViewModel.RenderData.Empty ->
            AlloyEmptyState.AlloyEmptyState(
                title = emptyTitle,
                image = painterResource(id = R.drawable.illustration_building_construction_grey),
                description = emptyDescription,
                buttonText = stringResource(R.string.clear_search),
                onButtonClick = onClearSearch
            )
        is FormFieldPresetSelectorViewModel.RenderData.DataLoaded ->
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // The header is always the first row, ahead of the values.
                item { PresetSelectorHeaderItem(listHeaderText, Modifier.fillMaxWidth()) }
                // A row shows as selected when its model matches state.selectedKey. Tapping it
                // reports the key and clears focus, so a focused entry field loses focus and stops
                // forwarding its text.
                items(state.displayModels) { model ->
                    PresetSelectorValueItem(
                        title = model.title,
                        isSelected = model.isSelected(state.selectedKey),
                        onSelected = {
                            onSelectedKeyChanged.invoke(model.key)
                            focusManager.clearFocus()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        caption = model.memberCount?.let {
                            // The count is passed both as the plural quantity and as the format
                            // argument, so 3 members picks the plural form for 3 and inserts 3.
                            pluralStringResource(
                                id = R.plurals.acc_form_member_count,
                                count = it,
                                it
                            )
                        },
                        iconRes = model.iconResId
                    )
                }
                // The null checks also smart-cast the header and label to non-null for use inside
                // the item.
                if (userEntrySupported && userEntryHeader != null && userEntryLabel != null) {
                    item {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(Dimens.spacingM))
                            PresetSelectorHeaderItem(userEntryHeader, Modifier.fillMaxWidth())
                            // Remembered inside the item, so the flag tracks only this field's
                            // focus and is lost when the item leaves composition.
                            var isFocused by remember { mutableStateOf(false) }
                            PresetSelectorUserEntryItem(
                                title = userEntryLabel,
                                hint = userEntryHint ?: "",
                                value = state.userEnteredValue,
                                onValueValidated = {
                                    if (isFocused) {
                                        // Validated values are forwarded only while the field has
                                        // focus, so a value validated without focus never reaches
                                        // the callback.
                                        onUserEntryValueChanged(it)
                                    }
                                },
                                validate = validateUserEntry,
                                isSelected = state.selectedKey == null && state.userEnteredValue.isNullOrBlank().not(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged { focusState ->
                                        isFocused = focusState.isFocused
                                        // Focusing the field sends a null key, which clears the
                                        // list selection. With selectedKey "k1" and entered text
                                        // "Acme", focusing makes selectedKey null, and the entry
                                        // row then shows as selected because its text is not
                                        // blank.
                                        if (focusState.isFocused) {
                                            onSelectedKeyChanged(null)
                                        }
                                    }
                            )
                        }
                    }
                }
            }
        else -> {}
    }
}

/**
 * Preview driven by the parameter provider, so each provided Data case renders as its own preview.
 */
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun FormFieldPresetSelectorScreenPreview(
    @PreviewParameter(FormFieldPresetSelectorScreenPreviewParameterProvider::class) data: FormFieldPresetSelectorScreenPreviewParameterProvider.Data
) {
    // Wrapped in the preview theme so the Alloy widgets have their theme values.
    AlloyPreviewTheme {
        // All callbacks are no-ops, and validation always returns the fixed result from the
        // preview data, whatever text is entered.
        FormFieldPresetSelectorScreen(
            state = data.renderData,
            valueProvider = data.valueProvider,
            label = data.label,
            labelResId = data.labelResId,
            isTableCell = data.isTableCell,
            onSelectedKeyChanged = {},
            onUserEntryValueChanged = {},
            onClearSearch = {},
            validateUserEntry = { data.userEntryValidationResult }
        )
    }
}
