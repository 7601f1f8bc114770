/*
 * Renders a scrollable test screen that shows each form-details widget in its own list item, fed
 * from one RenderData snapshot. Values flow down from state into each widget, and user actions
 * flow back up only through the callbacks passed in, so this composable holds no form data of its
 * own. The only local state is the editable flag of the date section. Both the form date and due
 * date widgets receive the same showDatePickerDialog callback.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState

/**
 * The callbacks take untyped Any? arguments, and this function hands them to the widgets unchanged
 * without inspecting or converting any values.
 */
@Composable
fun FormDetailsTab(
    state : FormUiTestScreenViewModel.RenderData,
    referenceSectionsState: ReferenceSectionsState?,
    showLocationPickerDialog: (Any?) -> Unit,
    showDatePickerDialog: (Any?, Any?, Any?) -> Unit,
    onDescriptionChanged: (Any?) -> Unit,
    onFormDateChanged: (Any?) -> Unit,
    onAssigneeClick: () -> Unit,
    onDueDateChanged: (Any?) -> Unit,
    onVisibleToMembersClick: () -> Unit,
    onNotesChanged: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
  // Items are separated vertically by Dimens.spacingM, and the caller's modifier applies to the
  // list as a whole, not to individual items.
  LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.spacingM)) {
    item {
      // The description is non-null only when referenceSectionsState is null, so the container
      // shows explanatory text exactly when nothing is rendered inside it.
      UiTestContainer(
          name = "Form Details Reference Sections",
          description =
              if (referenceSectionsState == null) "Reference sections paramaters temp is null and cannot be displayed" else null,) {
            // The let block runs only for a non-null state, so a null state leaves the container
            // body empty.
            referenceSectionsState?.let { refState ->
              Column(
                  modifier = Modifier.padding(horizontal = Dimens.spacingM),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start) { ReferenceSections(refState) }
            }
          }
    }
    item {
      // Editability starts at false and is toggled by the container's onEditableChanged. Because
      // it uses remember inside a lazy item, it resets to false if the item leaves composition,
      // for example when scrolled far enough away.
      var isEditable by remember { mutableStateOf(false) }
      UiTestContainer(
          name = "Form Details Date Section",
          onEditableChanged = { newIsEditable -> isEditable = newIsEditable },
      ) {
        FormDetailsFormDate(
            state = FormDetailsFormDateState(
                value = state.formDate,
                showDatePickerDialog = showDatePickerDialog,
                onValueChange = onFormDateChanged,
                isEditable = isEditable),
            modifier = Modifier
                .padding(horizontal = Dimens.spacingM)
                .fillMaxWidth())
      }
    }
    item {
        FormDetailsCard(
            title = "Report Details Section",
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Text edits for location are routed to showLocationPickerDialog rather than a
            // separate change handler, so the caller decides what an edit triggers.
            AutoExpandingReportSection(
                sectionTitle = "Location",
                subtitleText = "Optional",
                fieldTitle = "Type a location",
                fieldText = state.location,
                onFieldTextChange = showLocationPickerDialog,
                sectionTitleContentDescription = "Report details Add Location button",
                fieldContentDescription = "Enter location",
                updateFieldContentDescription = "Update location" )
        }
    }
    item {
        FormDetailsCard(
            title = "Report Details Section",
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Same layout as the location item, but bound to state.description and
            // onDescriptionChanged.
            AutoExpandingReportSection(
                sectionTitle = "Description",
                subtitleText = "Optional",
                fieldTitle = "Type a description",
                fieldText = state.description,
                onFieldTextChange = onDescriptionChanged,
                sectionTitleContentDescription = "Report details Add Description button",
                fieldContentDescription = "Enter description",
                updateFieldContentDescription = "Update description")
        }
    }
      // This card and the ones below are padded horizontally, unlike the two report-details cards
      // above, which only fill the width.
      item {
          FormDetailsCard(
              title = "Assignee Field",
              modifier = Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
          ) {
              AssigneeField(
                  state.useFormDetailsAssigneeField,
                  state.assignee,
                    onAssigneeClick,
                  true,
                  ContentScale.Crop,
                  true
              )
          }
      }
    item {
      FormDetailsCard(
          title = "Due Date Field",
          modifier = Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      ) {
        // Reads state.dueDateName and state.dueDate, and requests a date through the same
        // showDatePickerDialog used by the form date item.
        DueDateField(
            dateName = state.dueDateName,
            dueDate = state.dueDate,
            showDatePickerDialog = showDatePickerDialog,
            onDueDateChanged = onDueDateChanged,
        )
      }
    }
    item {
      FormDetailsCard(
          title = "VisibleIxlebex Alloy",
          modifier = Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      ) {
        VisibleToMembersField(true, onVisibleToMembersClick)
      }
    }
    item {
      FormDetailsCard(
          title = "Notes Field",
          modifier = Modifier.padding(horizontal = Dimens.spacingM).fillMaxWidth(),
      ) {
        // Leaving modifier unspecified for NotesField is currently used with a
        // Column and has padding
        NotesField(
            notes = state.notes,
            onNotesChanged = onNotesChanged,
        )
      }
    }
  }
}
