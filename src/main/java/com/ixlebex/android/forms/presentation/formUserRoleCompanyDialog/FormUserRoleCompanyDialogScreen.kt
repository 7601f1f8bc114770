/*
 * Shows a scrollable picker of form assignees grouped by assignee type and reports the chosen one
 * to a view model. The view-model-bound composable turns the render stream into state and shows a
 * reassign confirmation when the state holds one. It sends taps either to that confirmation or
 * straight to selection, depending on whether a section assignee is being chosen. The stateless
 * overload draws an optional pinned current-assignee block and then one sticky-headed block per
 * group. Every row tap goes through onAssigneeSelected, which turns it into a
 * FormAssigneeDisplayModel.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import com.ixlebex.android.forms.R
import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.toDisplayNameModel
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs.FormUserRoleCompanyDialogSubDialog
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs.ReassignSectionConfirmDialog
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun FormUserRoleCompanyDialogScreen(
    viewModel: FormUserRoleCompanyDialogViewModel,
    modifier: Modifier = Modifier
) {
    // subscribeAsState needs a starting value, so the current state is mapped synchronously; the
    // first frame shows real data before the stream emits.
    val renderData by viewModel.renderDataStream.subscribeAsState(viewModel.stateMapper(viewModel.currentState))

    // Copied into a local because renderData is a delegated property, which Kotlin cannot
    // smart-cast; the local lets the is-check below expose sectionNumber and assignee.
    val dialogToDisplay = renderData.subDialog
    if (dialogToDisplay is FormUserRoleCompanyDialogSubDialog.ReassignSectionConfirm) {
        // Confirming dispatches the stored assignee's selection first and then clears the
        // sub-dialog; cancelling only clears it, so nothing is selected.
        ReassignSectionConfirmDialog(
            sectionNumber = dialogToDisplay.sectionNumber,
            onPositive = {
                viewModel.dispatch(FormUserRoleCompanyDialogViewModel.Action.SelectUserRoleCompany(dialogToDisplay.assignee))
                viewModel.dispatch(FormUserRoleCompanyDialogViewModel.Action.SetSubDialog(null))
            },
            onNegative = {
                viewModel.dispatch(FormUserRoleCompanyDialogViewModel.Action.SetSubDialog(null))
            },
        )
    }

    // Selection logic stays here so the stateless overload below only reports which assignee was
    // tapped.
    FormUserRoleCompanyDialogScreen(
        groupedUserRoleCompanyDisplayModels = renderData.selectableGroup,
        currentAssigneeUserRoleCompanyDisplayModel = renderData.currentAssigneeUserRoleCompanyDisplayModel,
        onSelected = {
            viewModel.dispatch(
                when {
                    // While a section assignee is being chosen, a tap does not select anyone; it
                    // stores the tapped assignee in a confirmation sub-dialog, and the positive
                    // button above performs the real selection.
                    renderData.isSectionAssigneeSelection -> {
                        FormUserRoleCompanyDialogViewModel.Action.SetReassignSectionConfirmDialog(it)
                    }

                    else -> {
                        // Outside section assignment the tap selects immediately, with no
                        // confirmation step.
                        FormUserRoleCompanyDialogViewModel.Action.SelectUserRoleCompany(it)
                    }
                }
            )
        },
        modifier = modifier,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FormUserRoleCompanyDialogScreen(
    groupedUserRoleCompanyDisplayModels: ImmutableMap<FormAssigneeType, ImmutableList<UserRoleCompanyDisplayModel>>,
    currentAssigneeUserRoleCompanyDisplayModel: UserRoleCompanyDisplayModel?,
    onSelected: (FormAssigneeDisplayModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once during composition because the click lambdas below run outside composition and
    // cannot read LocalContext themselves.
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(space = Dimens.spacingM),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The current assignee is pinned above the grouped lists and always shown as selected
        if (currentAssigneeUserRoleCompanyDisplayModel != null) {
            // The assigned-to header and row are added only when a current assignee exists; with
            // null the list starts directly with the groups.
            stickyHeader {
                FormUserRoleCompanyHeader(
                    text = stringResource(id = R.string.acc_form_assigned_to),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // This row is always marked selected, and the same assignee can appear again in its
            // own group, where the check below highlights it a second time.
            item {
                FormUserRoleCompanyItem(
                    name = currentAssigneeUserRoleCompanyDisplayModel.displayName,
                    uid = currentAssigneeUserRoleCompanyDisplayModel.oxygenUid,
                    iconResId = currentAssigneeUserRoleCompanyDisplayModel.iconResId,
                    onClick = { oxygenUid ->
                        onAssigneeSelected(
                            oxygenUid,
                            currentAssigneeUserRoleCompanyDisplayModel.assigneeType,
                            currentAssigneeUserRoleCompanyDisplayModel.displayName,
                            currentAssigneeUserRoleCompanyDisplayModel.uid,
                            context,
                            onSelected,
                        )
                    },
                    imageUrl = currentAssigneeUserRoleCompanyDisplayModel.imageUrl,
                    memberCount = currentAssigneeUserRoleCompanyDisplayModel.memberCount,
                    isCurrentUser = currentAssigneeUserRoleCompanyDisplayModel.isCurrentUser,
                    isSelected = true,
                )
            }
        }

        // Sections appear in the map's iteration order; each entry adds a sticky header followed
        // by its rows, so an empty list still produces a header with no rows under it.
        for ((assigneeType, groupedUserRoleCompanyDisplayModels) in groupedUserRoleCompanyDisplayModels) {
            stickyHeader {
                FormUserRoleCompanyHeader(
                    assigneeType.getDisplayText(),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // A row counts as selected only when both the group's type and the Oxygen uid match
            // the current assignee; for example, user1OxygenId under USER is highlighted, but the
            // same uid listed under ROLE would not be.
            items(groupedUserRoleCompanyDisplayModels) { userRoleCompanyDisplayModel ->
                FormUserRoleCompanyItem(
                    name = userRoleCompanyDisplayModel.displayName,
                    uid = userRoleCompanyDisplayModel.oxygenUid,
                    iconResId = userRoleCompanyDisplayModel.iconResId,
                    onClick = { oxygenUid ->
                        onAssigneeSelected(
                            oxygenUid,
                            userRoleCompanyDisplayModel.assigneeType,
                            userRoleCompanyDisplayModel.displayName,
                            userRoleCompanyDisplayModel.uid,
                            context,
                            onSelected,
                        )
                    },
                    imageUrl = userRoleCompanyDisplayModel.imageUrl,
                    memberCount = userRoleCompanyDisplayModel.memberCount,
                    isCurrentUser = userRoleCompanyDisplayModel.isCurrentUser,
                    isSelected = currentAssigneeUserRoleCompanyDisplayModel != null &&
                            currentAssigneeUserRoleCompanyDisplayModel.assigneeType == assigneeType &&
                            currentAssigneeUserRoleCompanyDisplayModel.oxygenUid == userRoleCompanyDisplayModel.oxygenUid
                )
            }
        }
    }
}

// Selections without an Oxygen uid are ignored
internal fun onAssigneeSelected(
    assigneeUid: OxygenUid?,
    assigneeType: FormAssigneeType,
    name: String,
    uid: String,
    @Suppress("UNUSED_PARAMETER") context: Context,
    onSelected: (FormAssigneeDisplayModel) -> Unit
) {
    // When the tapped row has no Oxygen uid, onSelected is never called, so the tap has no effect;
    // otherwise only the uid and the assignee type go into the model.
    assigneeUid?.let {
        onSelected.invoke(
            FormAssigneeDisplayModel(
                assigneeId = assigneeUid,
                assigneeType = assigneeType,
            )
        )
    }
}

/**
 * Preview data covers all three assignee types, with a current assignee set so the pinned block
 * and the highlighted row both render.
 */
@Preview
@Composable
private fun FormUserRoleCompanyDialogScreenPreview() {
    // Companies are mapped through toDisplayNameModel, giving the same display model type as roles
    // and users so all three can sit in one map.
    val companies = persistentListOf(
        CompanyListModel(
            uid = CompanyUid("company1Uid"),
            name = "Example Builders",
            memberGroupId = OxygenUid("company1OxygenId"),
            imageUrl = null,
            members = 12,
        ).toDisplayNameModel(),
        CompanyListModel(
            uid = CompanyUid("company2Uid"),
            name = "ABC Construction Inc.",
            memberGroupId = OxygenUid("company2OxygenId"),
            imageUrl = null,
            members = 52,
        ).toDisplayNameModel()
    )

    val role = persistentListOf(
        RoleListModel(
            uid = RoleUid("role1Uid"),
            name = "Engineer",
            status = "Active",
            memberGroupId = OxygenUid("role1OxygenId"),
            members = 92,
        ).toDisplayNameModel(),
        RoleListModel(
            uid = RoleUid("role1Uid"),
            name = "Architect",
            status = "Active",
            memberGroupId = OxygenUid("role1OxygenId"),
            members = 2,
        ).toDisplayNameModel(),
    )

    // The first user's currentUserAutodeskId matches its own autodeskId, while the second user
    // gets no such argument, so the preview can show the current-user and other-user styles side
    // by side.
    val userDisplayModels = persistentListOf(
        UserModel(
            uid = UserUid("user1Uid"),
            email = "john.doe@company.example",
            name = "John Doe",
            autodeskId = OxygenUid("user1OxygenId"),
            status = UserStatus.ACTIVE,
            accountAdmin = false,
            projectAdmin = false,
            executive = false,
        ).toDisplayNameModel(currentUserAutodeskId = OxygenUid("user1OxygenId")),
        UserModel(
            uid = UserUid("user2Uid"),
            email = "jane.doe@company.example",
            name = "Jane Doe",
            autodeskId = OxygenUid("user2OxygenId"),
            status = UserStatus.ACTIVE,
            accountAdmin = false,
            projectAdmin = false,
            executive = false,
        ).toDisplayNameModel(),
    )

    // persistentMapOf keeps insertion order, so the preview shows Company, Role and User sections
    // in that order.
    val groupedData = persistentMapOf(
        FormAssigneeType.COMPANY to companies,
        FormAssigneeType.ROLE to role,
        FormAssigneeType.USER to userDisplayModels,
        )

    AlloyPreviewTheme {
        // Passing the first user as current assignee pins it under the assigned-to header and also
        // highlights it in the User section, because its type and Oxygen uid match.
        FormUserRoleCompanyDialogScreen(
            groupedData,
            currentAssigneeUserRoleCompanyDisplayModel = userDisplayModels[0],
            onSelected = {},
        )
    }
}
