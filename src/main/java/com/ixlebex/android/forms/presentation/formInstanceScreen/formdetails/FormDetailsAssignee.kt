/*
 * Renders the form-level assignee row from a FormDetailsAssigneeState and emits nothing when
 * section-level assignees exist. The state supplies the assignee display model, the click callback
 * and the edit flag. The edit flag also decides whether a trailing chevron is drawn. A light/dark
 * preview, driven by a parameter provider, renders the row for each mix of assignee type, edit
 * flag and section-assignee flag inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

@Composable
fun FormDetailsAssignee(
    state: FormDetailsAssigneeState,
    modifier: Modifier = Modifier
) {
    // When sections carry their own assignees, the form-level row is left out entirely rather than
    // shown as disabled.
    if (!state.hasSectionAssignees) {
        // With a null display model, both value and leading icon become null, leaving the
        // placeholder text as the fallback. The chevron is passed only when editable, and isError
        // is fixed to false.
        FormValueWithLabelClickable(
            label = stringResource(R.string.acc_form_assigned_to),
            value = state.userRoleCompanyDisplayModel?.displayName,
            onClick = state.onAssigneeClick,
            placeholder = stringResource(R.string.acc_form_select_assignee),
            isEditable = state.isEditable,
            isError = false,
            modifier = modifier,
            trailingIcon = if (state.isEditable) painterResource(R.drawable.ic_chevron_right) else null,
            leadingIcon = state.userRoleCompanyDisplayModel?.iconResId?.let { painterResource(it) }
        )
    }
}

/**
 * Rendered once for each provider entry, in both light and dark modes.
 */
@PreviewLightDark
@Composable
private fun FormDetailsAssigneePreview(
    @PreviewParameter(FormDetailsAssigneePreviewParameterProvider::class)
    data: FormDetailsAssigneePreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormDetailsAssignee(
            state = FormDetailsAssigneeState(
                userRoleCompanyDisplayModel = data.userRoleCompanyDisplayModel,
                onAssigneeClick = {},
                isEditable = data.isEditable,
                hasSectionAssignees = data.hasSectionAssignees
            )
        )
    }
}

private class FormDetailsAssigneePreviewParameterProvider : PreviewParameterProvider<FormDetailsAssigneePreviewParameterProvider.Data> {

    data class Data(
        val userRoleCompanyDisplayModel: UserRoleCompanyDisplayModel?,
        val isEditable: Boolean,
        val hasSectionAssignees: Boolean
    )

    /**
     * The three sample models differ mainly in FormAssigneeType, so each assignee kind and its
     * icon path gets a preview.
     */
    private val companyDisplayModel = UserRoleCompanyDisplayModel(
        "Acme Builders",
        "123",
        null,
        FormAssigneeType.COMPANY,
        5
    )

    private val roleDisplayModel = UserRoleCompanyDisplayModel(
        "Engineer",
        "123",
        null,
        FormAssigneeType.ROLE,
        24
    )

    private val userDisplayModel = UserRoleCompanyDisplayModel(
        "John Doe",
        "123",
        null,
        FormAssigneeType.USER,
        isCurrentUser = false
    )

    /**
     * Each model appears with both edit flags. One case hides the row via section assignees, and
     * two null-model cases show the empty placeholder state. A new sequence is built on each
     * access.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(companyDisplayModel, isEditable = false, hasSectionAssignees = false),
            Data(companyDisplayModel, isEditable = true, hasSectionAssignees = false),
            Data(roleDisplayModel, isEditable = false, hasSectionAssignees = false),
            Data(roleDisplayModel, isEditable = true, hasSectionAssignees = false),
            Data(userDisplayModel, isEditable = false, hasSectionAssignees = false),
            Data(userDisplayModel, isEditable = true, hasSectionAssignees = false),
            Data(userDisplayModel, isEditable = false, hasSectionAssignees = true), // Hidden because has section assignees
            Data(null, isEditable = true, hasSectionAssignees = false),
            Data(null, isEditable = false, hasSectionAssignees = false)
        )
}
