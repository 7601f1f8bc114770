/*
 * Merges four per-duty user lists with the roles and companies captured at construction into one
 * UsersWithRolesAndCompanies value, grouping each duty's users, roles and companies together.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.instanceV2.mobius.RolesAndCompanies
import com.ixlebex.android.fieldreports.instanceV2.mobius.UsersWithRolesAndCompanies

class UsersWithRolesAndCompaniesBuilder(private val rolesAndCompanies: RolesAndCompanies) :
    Function4<List<PGUidWithUserModel>, List<PGUidWithUserModel>, List<PGUidWithUserModel>, List<PGUidWithUserModel>, UsersWithRolesAndCompanies> {
    override fun invoke(
        reviewerUserList: List<PGUidWithUserModel>,
        submitterUserList: List<PGUidWithUserModel>,
        approverUserList: List<PGUidWithUserModel>,
        managerUserList: List<PGUidWithUserModel>
    ): UsersWithRolesAndCompanies {


        // Arguments are positional, in triples of users, roles and companies for each duty in the
        // order reviewer, submitter, approver, manager. Swapping two user lists or two role lists
        // would still compile.
        return UsersWithRolesAndCompanies(
            reviewerUserList,
            rolesAndCompanies.roleReviewerModels,
            rolesAndCompanies.companyReviewerModels,
            submitterUserList,
            rolesAndCompanies.roleSubmitterModels,
            rolesAndCompanies.companySubmitterModels,
            approverUserList,
            rolesAndCompanies.roleApproverModels,
            rolesAndCompanies.companyApproverModels,
            managerUserList,
            rolesAndCompanies.roleManagerModels,
            rolesAndCompanies.companyManagerModels
        )
    }
}
