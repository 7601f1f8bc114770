/*
 * Opens the user, role and company picker dialog for assigning a section. It collects the ids of
 * template companies, users and roles whose entries are marked editor or manager, turns each into
 * its uid string, and navigates through the supplied navByDirections callback with those arrays
 * plus the assignee type name, assignee id, section uid and section number.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.navigation.NavDirections
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

internal class SectionAssigneeHandler(
    private val loaded: RenderData.FormDataLoaded,
    private val navByDirections: (NavDirections) -> Unit
) : (FormSectionUid, Int, FormAssigneeType, OxygenUid) -> Unit {
    override fun invoke(
        formSectionUid: FormSectionUid,
        sectionNumber: Int,
        sectionAssigneeType: FormAssigneeType,
        sectionAssigneeId: OxygenUid
    ) {
        // Only native form data carries template companies; any other loaded variant makes this
        // cast throw ClassCastException.
        val companies =
            (loaded as NativeFormDataLoaded).formTemplateCompanies.filterValues { it.isEditor ||
                    it.isManager }.keys
                .map { companyId ->
                    companyId.uidString
                }.toTypedArray()

        val users = loaded.formTemplateUsers.filterValues { it.isEditor ||
                    it.isManager }.keys
            .map { userId ->
                userId.uidString
            }.toTypedArray()

        val roles = loaded.formTemplateRoles.filterValues { it.isEditor ||
                    it.isManager }.keys
            .map { roleId ->
                roleId.uidString
            }.toTypedArray()

        // A template with one editor company, one manager user and one role with neither flag
        // gives arrays of sizes 1, 1 and 0; the assignee type is sent by its enum name.
        navByDirections.invoke(
            FormInstanceScreenFragmentDirections
                .actionFormInstanceScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
                    users,
                    roles,
                    companies,
                    sectionAssigneeType.name,
                    sectionAssigneeId.uidString,
                    formSectionUid.uidString,
                    sectionNumber
                )
        )
    }
}
