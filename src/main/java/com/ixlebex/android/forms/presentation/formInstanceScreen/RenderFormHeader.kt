/*
 * Adds the header of a form-instance screen to a lazy list, one row per item. A fixed run of
 * detail rows always appears: a section title, then name, form date, template, id, status,
 * location, description, due date and member visibility. Rows whose state in FormHeaderState is
 * nullable appear only when that state is non-null. These are a banner, hero status, PDF and sync
 * rows before the title, submitted info and assignee among the details, and weather and supporting
 * info at the end. The order of the item calls is the on-screen order. The preview fills in only
 * the required states, so it shows just the fixed rows.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitle
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssignee
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsBanner
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescription
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescriptionState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormId
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatus
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocation
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocationState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsName
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNameState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsPdf
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsStatus
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSubmittedInfo
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSupportingInfo
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSync
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTemplate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembers
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembersState
import com.ixlebex.android.forms.presentation.formInstanceScreen.weather.Weather
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.datetime.LocalDate

/**
 * As a LazyListScope extension this only emits items, so it must be called from a lazy list's
 * content lambda. It never composes anything directly. Each call yields between 10 items (all
 * optional states null) and 18 items (all set). No keys are given, so items are identified by
 * position. A nullable state switching between null and non-null therefore shifts the positions of
 * every item after it.
 */
fun LazyListScope.renderFormHeader(
    state: FormHeaderState,
    scrollParentList: (Float) -> Unit
) {
    // A null banner text emits no item at all, so no padding or empty space is left behind. Only
    // bottom padding is applied here, so the banner sits flush with the list edges and top.
    state.formDetailsBannerText?.let {
        item {
            FormDetailsBanner(
                body = it,
                modifier = Modifier.padding(bottom = FormsDimens.formInstanceItemVertical)
            )
        }
    }
    // The hero status gets vertical padding but no horizontal padding, unlike the detail rows
    // below. It therefore spans the full list width.
    state.formDetailsHeroStatusState?.let {
        item {
            FormDetailsHeroStatus(
                state = it,
                modifier = Modifier
                    .padding(vertical = FormsDimens.formInstanceItemVertical)
                    .fillMaxWidth()
            )
        }
    }
    // Like the banner, the PDF row has only bottom padding and no horizontal inset.
    state.formDetailsPdfState?.let {
        item {
            FormDetailsPdf(
                state = it,
                modifier = Modifier.padding(bottom = FormsDimens.formInstanceItemVertical)
            )
        }
    }
    // The sync row is the first optional row to use the standard horizontal and vertical item
    // padding.
    state.formDetailsSyncState?.let {
        item {
            FormDetailsSync(
                state = it,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }

    // stringResource is itself composable, so it is resolved inside the item's content lambda
    // rather than when the item is declared. This title gets a bare Modifier with no padding, and
    // a null number, so no section number is shown.
    item {
        FormSectionTitle(
            title = stringResource(id = R.string.form_details_title),
            number = null,
            modifier = Modifier
        )
    }
    // The name state is non-nullable, so this row is always emitted. Every row below it that reads
    // a required state likewise always appears.
    item {
        FormDetailsName(
            state = state.formDetailsNameState,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // Submitted info is inserted between name and form date only when present. Unlike neighbouring
    // rows it receives padding but no fillMaxWidth.
    state.formDetailsSubmittedInfoState?.let {
        item {
            FormDetailsSubmittedInfo(
                state = it,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
            )
        }
    }
    item {
        FormDetailsFormDate(
            state = state.formDetailsFormDateState,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // The template row takes a plain name value rather than a state object, so it has no editing
    // callbacks passed in here.
    item {
        FormDetailsTemplate(
            value = state.templateName,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // The id is passed straight through as stored in the state. The preview shows it as a Long.
    item {
        FormDetailsFormId(
            formId = state.formId,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    item {
        FormDetailsStatus(
            status = state.status,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    item {
        FormDetailsLocation(
            state = state.formDetailsLocationState,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // Description is the only row given scrollParentList, which is forwarded unchanged. The Float
    // it is called with, and when, is decided inside FormDetailsDescription.
    item {
        FormDetailsDescription(
            state = state.formDetailsDescriptionState,
            scrollParentList = scrollParentList,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // Assignee appears between description and due date only when its state is non-null.
    state.formDetailsAssigneeState?.let {
        item {
            FormDetailsAssignee(
                state = it,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }
    item {
        FormDetailsDueDate(
            state = state.formDetailsDueDateState,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // Visibility to members is the last fixed row, so everything after it is optional.
    item {
        FormDetailsVisibleToMembers(
            state = state.formDetailsVisibleToMembersState,
            modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
        )
    }
    // The weather title and the weather content share one item, so the title shows only when
    // weather data exists and the two scroll in and out as a unit. This title is padded, whereas
    // the details title above uses a bare Modifier.
    state.weatherDisplayModel?.let {
        item {
            FormSectionTitle(
                number = null,
                title = stringResource(id = R.string.acc_form_weather),
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
            Weather(
                weatherDisplayModel = it,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }
    // Supporting info, when present, is always the final item of the header.
    state.supportingInfo?.let {
        item {
            FormDetailsSupportingInfo(
                text = it,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Renders the header inside a real LazyColumn so the extension has a scope to emit into.
 * showBackground gives the preview a background behind it.
 */
@Preview(showBackground = true)
@Composable
fun FormHeaderPreview() {
    // AlloyPreviewTheme supplies the theme the rows read their styling from while previewing.
    AlloyPreviewTheme {
        LazyColumn() {
            // Every optional state is null here, so the preview shows exactly the 10 fixed items.
            // Those are the title, name, form date, template, id 12345, IN_REVIEW status, empty
            // location, empty description, due date and visibility with a count of 0. All
            // callbacks are no-ops, so interacting with the preview changes nothing.
            renderFormHeader(
                state = FormHeaderState(
                    formDetailsNameState = FormDetailsNameState(value = "Form title", templateName = "Form template", onValueValidated = {}, validator = null, isEditable = true),
                    formDetailsFormDateState = FormDetailsFormDateState(value = java.time.LocalDate.of(2000, 2, 2), showDatePickerDialog = { _, _, _ -> }, onValueChange = {}, isEditable = true),
                    templateName = "Form template",
                    formId = 12345L,
                    status = FormInstanceStatus.IN_REVIEW,
                    formDetailsLocationState = FormDetailsLocationState(locationName = null, locationUid = null, showLocationPickerDialog = {}, isEditable = true),
                    formDetailsDescriptionState = FormDetailsDescriptionState(value = null, onValueValidated = {}, validator = null, isEditable = true),
                    formDetailsDueDateState = FormDetailsDueDateState(value = java.time.LocalDate.of(2000, 2, 2), showDatePickerDialog = { _, _, _ -> }, onValueChange = {}, isEditable = true),
                    formDetailsVisibleToMembersState = FormDetailsVisibleToMembersState(isInProgressOrReview = true, visibleToMembersCount = 0, showMemberDialog = {}),
                    formDetailsBannerText = null, formDetailsHeroStatusState = null, formDetailsPdfState = null, formDetailsSyncState = null,
                    formDetailsSubmittedInfoState = null, formDetailsAssigneeState = null, weatherDisplayModel = null, supportingInfo = null
                ),
                scrollParentList = {}
            )
        }
    }
}
