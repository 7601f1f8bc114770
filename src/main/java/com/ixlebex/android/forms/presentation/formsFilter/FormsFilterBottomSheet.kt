/*
 * Shows a modal bottom sheet of form filters and picks which screen to draw from the subtype of
 * the render data: the home list, or a picker for status, type, location, assignee, creator, form
 * date or due date. Each screen is a toolbar (back arrow, title or search bar, clear button) above
 * a LazyColumn of item objects. Every item reads the same FormFilterData and reports user choices
 * only through the FormFilterBottomSheetActions callbacks, so the updated data must come back in
 * from outside. The location screen walks a navigation stack whose last entry is the location
 * being browsed. The date screens also keep a remembered DateRangePicker state while a custom
 * range is selected.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.presentation.common.FormListHeaderItem
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.forms.domain.LocalDateRange
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

import com.ixlebex.android.forms.R

/**
 * Entry point for the sheet, with a minimum height of 500dp. Swiping away or tapping outside
 * forwards to actions.onDismissRequest. The same formFilterData and actions go to every screen.
 * listUsers reaches only the home, assigned-to and created-by screens, because those are the only
 * ones that list people.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormsFilterBottomSheet(
    actions: FormFilterBottomSheetActions,
    filterRenderData: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData,
    formFilterData: FormFilterData,
    listUsers: List<UserRoleCompanyDisplayModel>,
) {
    ModalBottomSheet(
        onDismissRequest = { actions.onDismissRequest() },
        modifier = Modifier.heightIn(min = 500.dp),
        containerColor = AlloyTheme.colors.background
    ) {
        // Render data of any subtype not matched below falls to the empty else branch, which
        // leaves the sheet open with no content.
        when (filterRenderData) {
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.Home -> {
                FormsFilterBottomSheetHome(
                    home = filterRenderData,
                    data = formFilterData,
                    list = listUsers,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectStatus -> {
                FormsFilterBottomSheetSelectStatus(
                    status = filterRenderData,
                    data = formFilterData,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectType -> {
                FormsFilterBottomSheetSelectType(
                    type = filterRenderData,
                    data = formFilterData,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectLocation -> {
                FormsFilterBottomSheetSelectLocation(
                    location = filterRenderData,
                    data = formFilterData,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectAssignedTo -> {
                FormsFilterBottomSheetSelectAssignedTo(
                    to = filterRenderData,
                    data = formFilterData,
                    listUsers = listUsers,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectCreatedBy -> {
                FormsFilterBottomSheetSelectCreatedBy(
                    by = filterRenderData,
                    data = formFilterData,
                    listUsers = listUsers,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectFormDate -> {
                FormsFilterBottomSheetSelectFormDateRange(
                    date = filterRenderData,
                    data = formFilterData,
                    actions = actions
                )
            }
            is FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectDueDate -> {
                FormsFilterBottomSheetSelectDueDateRange(
                    date = filterRenderData,
                    data = formFilterData,
                    actions = actions
                )
            }
            else -> {}
        }
    }
}


/**
 * Location picker. currentLocation is the last entry of the navigation stack. If
 * data.isHomeLocation accepts it, rows come from data.searchLocationsFor and the toolbar has a
 * search bar and a sublocation switch. Otherwise rows come from data.getLocationsFor with a plain
 * toolbar. Each row can be navigable, and its index and the full displayed list are handed to the
 * row item.
 */
@Composable
private fun FormsFilterBottomSheetSelectLocation(
    location: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectLocation,
    data: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    // The value is null when the navigation stack is empty, and it is passed on as null to every
    // lookup below.
    val currentLocation = location.setNavigation.lastOrNull()
    val homeLocation = data.isHomeLocation(currentLocation)
    val list = if (homeLocation) {
        data.searchLocationsFor(currentLocation)
    } else {
        data.getLocationsFor(currentLocation)
    }
    // This is the location record for the level being browsed. Its name becomes the toolbar title
    // under the rule stated below.
    val parentLocation = data.locationList.find {
        it.uid == currentLocation
    }
    // The parent location's name is only shown once the user has navigated below the top level
    val title = if (parentLocation == null || location.setNavigation.size <= 1) {
        null
    } else {
        parentLocation.name
    }
    when (homeLocation) {
        true -> {
            // Back is two-level. With more than one stack entry it calls onNavigateLocation(null)
            // and stays on this screen. With one entry or none it calls onBackPressed.
            FormsFilterToolbarWithSearch(
                onBackPressed = {
                    if (location.setNavigation.size > 1) {
                        actions.onNavigateLocation(null)
                    } else {
                        actions.onBackPressed()
                    }
                },
                searchQuery = data.searchQuery,
                onSearch = {
                    actions.onSearchLocations(it)
                },
                onClearSearch = {
                    actions.onSearchLocations(null)
                },
                onCtaPressed = actions.onClearLocations,
                titleText = title ?: stringResource(com.ixlebex.android.forms.R.string.acc_forms_filter_by_location),
                ctaResId = com.ixlebex.android.forms.R.string.clear
            )
            // Label and switch row. The label takes the free width through its weight and the
            // switch keeps its own size. The switch shows data.isSublocationEnabled and only
            // reports changes, so it moves only once the data is updated.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.spacingM,
                        vertical = Dimens.spacingXS
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(com.ixlebex.android.forms.R.string.acc_forms_filter_apply_to_sublocations),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = Dimens.spacingM)
                )
                AlloySwitch.AlloyToggleSwitch(
                    checked = data.isSublocationEnabled,
                    onCheckedChange = {
                        actions.onCheckedSubLocations(it)
                    },
                    modifier = Modifier,
                )
            }
            AlloyDivider.AlloyHorizontalDivider()
        }
        false -> {
            // Same two-level back rule as the search toolbar. Only the search bar and the
            // sublocation row are absent here.
            FormsFilterToolbar(
                onBackPressed = {
                    if (location.setNavigation.size > 1) {
                        actions.onNavigateLocation(null)
                    } else {
                        actions.onBackPressed()
                    }
                },
                onCtaPressed = actions.onClearLocations,
                titleText = title ?: stringResource(com.ixlebex.android.forms.R.string.acc_forms_filter_by_location),
                ctaResId = com.ixlebex.android.forms.R.string.clear
            )
        }
    }
    // One lazy item per displayed location, built in list order so each index matches its position
    // in list.
    LazyColumn(
        modifier = Modifier
    ) {
        list.forEachIndexed { index, model ->
            val hasSublocations = data.locationList.any {
                it.parentId == model.uid.uidString
            }
            item {
                // Rows are plain objects drawn through their Content extension on the
                // LazyItemScope.
                with(FormsFilterSelectLocationItem(
                    location = model,
                    isNavigable = hasSublocations,
                    formFilterData = data,
                    index = index,
                    locationsToDisplay = list,
                    actions = actions
                )) { Content() }
            }
        }
    }
}

/**
 * Shared header for every screen but the searchable location level. Back icon, title and CTA share
 * the row by weights 1:3:1, so on a 400dp row they get 80dp, 240dp and 80dp. A shadowed divider
 * sits under the row. The CTA label comes from a string resource and its meaning depends entirely
 * on onCtaPressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterToolbar(
    onBackPressed: () -> Unit,
    onCtaPressed: () -> Unit,
    titleText: String,
    @StringRes ctaResId: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The whole weighted cell is clickable, not only the drawn icon.
        AlloyImage.AlloyIconView(
            iconResId = R.drawable.ic_material_back_button,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onBackPressed()
                },
        )
        AlloyText.AlloyTextView(
            text = titleText,
            style = AlloyTextStyle.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(3f, fill = true)
        )
        AlloyButton.AlloyButtonFlat(
            onClick = {
                onCtaPressed()
            },
            modifier = Modifier.weight(1f),
            text = stringResource(ctaResId),
        )
    }
    AlloyDivider.AlloyHorizontalDivider(
        modifier = Modifier.shadow(
            elevation = FormsDimens.shadow
        )
    )
}

/**
 * Variant of FormsFilterToolbar with the same 1:3:1 weights, where a search field takes the
 * title's slot and titleText becomes the field's label. searchQuery is the only source of the
 * field's value, so typing shows up only after onSearch leads to a new searchQuery being passed
 * back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterToolbarWithSearch(
    onBackPressed: () -> Unit,
    onCtaPressed: () -> Unit,
    titleText: String,
    @StringRes ctaResId: Int,
    searchQuery: String?,
    onSearch: (query: String) -> Unit,
    onClearSearch: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AlloyImage.AlloyIconView(
            iconResId = R.drawable.ic_material_back_button,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onBackPressed()
                },
        )
        // A null query is shown as an empty field.
        AlloyEditText.AlloyEditTextSearchBar(
            value = searchQuery ?: "",
            onValueChange = onSearch,
            modifier = Modifier.weight(3f, true),
            label = titleText,
            placeholder = stringResource(com.ixlebex.android.forms.R.string.acc_forms_filter_location_search_placeholder),
            leadingIcon = if (searchQuery.isNullOrBlank()) {
                null
            } else {
                painterResource(R.drawable.ic_x_circle_filled)
            },
            onLeadingIconClick = onClearSearch,
        )
        AlloyButton.AlloyButtonFlat(
            onClick = {
                onCtaPressed()
            },
            modifier = Modifier.weight(1f),
            text = stringResource(ctaResId),
        )
    }
    AlloyDivider.AlloyHorizontalDivider(
        modifier = Modifier.shadow(
            elevation = FormsDimens.shadow
        )
    )
}

/**
 * Top-level filter list. Back calls actions.onBackPressed and the CTA calls actions.onClearAll.
 * After a header come seven filter entries in a fixed order: status, type, location, assigned to,
 * created by, form date, due date. The assignee and creator entries also get the user list. Some
 * entries are drawn through Content() and the date ones through invoke(), matching how each item
 * type exposes its UI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetHome(
    home: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.Home,
    data: FormFilterData,
    list: List<UserRoleCompanyDisplayModel>,
    actions: FormFilterBottomSheetActions
) {
    val STRING = stringResource(R.string.acc_forms_filter_title)
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = actions.onClearAll,
        titleText = STRING,
        ctaResId = R.string.acc_forms_filter_clear_all
    )
    LazyColumn(
        modifier = Modifier
    ) {
        item {
            FormListHeaderItem(textHeader = stringResource(R.string.acc_forms_filter_header))
        }
        item {
            with(FormsFilterStatusItem(data, actions)) { Content() }
        }
        item {
            with(FormsFilterTypeItem(data, actions)) { Content() }
        }
        item {
            with(FormsFilterLocationItem(data, actions)) { Content() }
        }
        item {
            with(FormsFilterAssignedToItem(data, actions, list)) { Content() }
        }
        item {
            with(FormsFilterCreatedByItem(data, actions, list)) { Content() }
        }
        item {
            with(FormsFilterBottomSheetHomeFormDateItem(data, actions)) { invoke() }
        }
        item {
            with(FormsFilterBottomSheetHomeDueDateItem(data, actions)) { invoke() }
        }
    }
}

/**
 * Status picker with one row per entry of FormInstanceStatus.LIST_VIEWABLE, keeping its position
 * as the index. Clear sends onSelectStatus(null).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectStatus(
    status: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectStatus,
    data: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = {
            actions.onSelectStatus(null)
        },
        titleText = stringResource(R.string.status),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        FormInstanceStatus.LIST_VIEWABLE.forEachIndexed { index, s ->
            item {
                // The item object is invoked with the LazyItemScope of the enclosing item block as
                // its argument.
                FormsFilterBottomSheetSelectStatusItem(
                    formInstanceStatus = s,
                    actions = actions,
                    formFilterData = data,
                    index = index
                )(this)
            }
        }
    }
}

/**
 * Type picker, built the same way as the status picker over FormTemplateType.LIST_VIEWABLE. Clear
 * sends onSelectType(null).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectType(
    type: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectType,
    data: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = {
            actions.onSelectType(null)
        },
        titleText = stringResource(R.string.acc_forms_filter_by_type),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        FormTemplateType.LIST_VIEWABLE.forEachIndexed { index, t ->
            item {
                FormsFilterBottomSheetSelectTypeItem(
                    formTemplateType = t,
                    actions = actions,
                    formFilterData = data,
                    index = index
                )(this)
            }
        }
    }
}

/**
 * Assignee picker with one row per user in listUsers, in the given order. An empty list gives only
 * the toolbar. Clear sends onSelectAssignedTo(null).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectAssignedTo(
    to: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectAssignedTo,
    data: FormFilterData,
    listUsers: List<UserRoleCompanyDisplayModel>,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = {
            actions.onSelectAssignedTo(null)
        },
        titleText = stringResource(R.string.acc_forms_filter_by_assigned_to),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        listUsers.forEach { model ->
            item {
                with(FormsFilterBottomSheetSelectAssignedToItem(model, actions, data)) { invoke() }
            }
        }
    }
}

/**
 * Creator picker built the same way as the assignee picker, with Clear sending
 * onSelectCreatedBy(null).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectCreatedBy(
    by: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectCreatedBy,
    data: FormFilterData,
    listUsers: List<UserRoleCompanyDisplayModel>,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = {
            actions.onSelectCreatedBy(null)
        },
        titleText = stringResource(R.string.acc_forms_filter_by_created_by),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        listUsers.forEach { model ->
            item {
                with(FormsFilterBottomSheetSelectCreatedByItem(model, actions, data)) { invoke() }
            }
        }
    }
}

/**
 * Form date picker. It lists presets (today, 7, 14 and 30 days) and a custom entry, and Clear is
 * wired to actions.onClearAll. A DateRangePicker is drawn under the list only while
 * data.formDateRangeSelection is Custom. Other selections show only the presets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectFormDateRange(
    date: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectFormDate,
    data: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = actions.onClearAll,
        titleText = stringResource(R.string.acc_forms_filter_by_form_date),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        item {
            FormDateRangeTodayItem(actions, data)
        }
        item {
            with(FormsFilterDateRange7DaysItem(actions, data)) { Content() }
        }
        item {
            with(FormsFilterDateRange14DaysItem(actions, data)) { Content() }
        }
        item {
            with(FormsFilterDateRange30DaysItem(actions, data)) { Content() }
        }
        item {
            with(FormsFilterCustomDateRangeItem(data, actions)) { Content() }
        }
    }
    when (val selection = data.formDateRangeSelection) {
        is LocalDateRangeSelection.Custom -> {
            val localDateRange = selection.toLocalDateRange()
            // The picker is seeded from the current custom range converted to UTC millis. The
            // picker state is saved across recompositions, so these initial values matter only
            // when the state is first created.
            val state = rememberDateRangePickerState(
                initialSelectedStartDateMillis = localDateRange.from.toUtcMillis(),
                initialSelectedEndDateMillis = localDateRange.to.toUtcMillis()
            )
            // The picker's end value stays null while only a start day is chosen. The null checks
            // below wait until both ends are set.
            val from = state.selectedStartDateMillis?.utcMillisToLocalDate()
            val to = state.selectedEndDateMillis?.utcMillisToLocalDate()
            // Report a completed picker range back once it differs from the current custom selection
            if (
                from != null
                && to != null
                && (from != localDateRange.from || to != localDateRange.to)
            ) {
                // The check runs during composition. Suppose the range sent here returns as the
                // new custom selection through data. Then the next pass finds the picker equal to
                // localDateRange and reports nothing more.
                val newRange = LocalDateRange(
                    from = from,
                    to = to
                )
                // The new selection keeps the custom label resource so it is still treated as the
                // custom option.
                val newSelection = LocalDateRangeSelection.Custom(R.string.acc_forms_filter_date_range_custom, newRange)
                actions.onSelectFormDateRange(newSelection)
            }
            DateRangePicker(
                state = state
            )
        }

        else -> Unit
    }
}

/**
 * Due date picker built the same way as the form date picker. It reads data.dueDateRangeSelection,
 * reports through onSelectFormDueDateRange, and Clear also calls actions.onClearAll. The first
 * preset is an item object shown through invoke(); the rest are called as composables directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormsFilterBottomSheetSelectDueDateRange(
    date: FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData.SelectDueDate,
    data: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    FormsFilterToolbar(
        onBackPressed = actions.onBackPressed,
        onCtaPressed = actions.onClearAll,
        titleText = stringResource(R.string.acc_forms_filter_by_due_date),
        ctaResId = R.string.clear
    )
    LazyColumn(
        modifier = Modifier
    ) {
        item {
            with(FormsFilterBottomSheetSelectDueDateRangeTodayItem(actions, data)) { invoke() }
        }
        item {
            DueDateRange7DaysItem(actions, data)
        }
        item {
            DueDateRange14DaysItem(actions, data)
        }
        item {
            DueDateRange30DaysItem(actions, data)
        }
        item {
            DueDateRangeCustomItem(data, actions)
        }
    }
    when (val selection = data.dueDateRangeSelection) {
        is LocalDateRangeSelection.Custom -> {
            val localDateRange = selection.toLocalDateRange()
            // The state is saved across recompositions, so the seed values apply only when it is
            // first created. Converting to UTC millis and back with utcMillisToLocalDate lets the
            // comparison below work on whole days.
            val state = rememberDateRangePickerState(
                initialSelectedStartDateMillis = localDateRange.from.toUtcMillis(),
                initialSelectedEndDateMillis = localDateRange.to.toUtcMillis()
            )
            val from = state.selectedStartDateMillis?.utcMillisToLocalDate()
            val to = state.selectedEndDateMillis?.utcMillisToLocalDate()
            // Report a completed picker range back once it differs from the current custom selection
            if (
                from != null
                && to != null
                && (from != localDateRange.from || to != localDateRange.to)
            ) {
                // Reached only when both ends are set and at least one end differs from the
                // current custom range.
                val newRange = LocalDateRange(
                    from = from,
                    to = to
                )
                val newSelection = LocalDateRangeSelection.Custom(R.string.acc_forms_filter_date_range_custom, newRange)
                actions.onSelectFormDueDateRange(newSelection)
            }
            DateRangePicker(
                state = state
            )
        }

        else -> Unit
    }
}
