/*
 * Collects eight separately loaded lists into one RolesAndCompanies value and passes them through
 * unchanged. There are four role lists and four company lists, one of each for reviewer,
 * submitter, approver and manager.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.instanceV2.mobius.RolesAndCompanies
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

object RolesAndCompaniesBuilder : Function8<List<RoleModel>, List<RoleModel>, List<RoleModel>, List<RoleModel>, List<CompanyModel>, List<CompanyModel>, List<CompanyModel>, List<CompanyModel>, RolesAndCompanies> {
    override fun invoke(
        roleReviewerModels: List<RoleModel>,
        roleSubmitterModels: List<RoleModel>,
        roleApproverModels: List<RoleModel>,
        roleManagerModels: List<RoleModel>,
        companyReviewerModels: List<CompanyModel>,
        companySubmitterRoles: List<CompanyModel>,
        companyApproverRoles: List<CompanyModel>,
        companyManagerModels: List<CompanyModel>
    ): RolesAndCompanies {
        // Arguments are positional, so they must keep the constructor's order: reviewer,
        // submitter, approver and manager roles, then companies in the same order. Swapping two
        // lists of the same type would still compile.
        return RolesAndCompanies(
            roleReviewerModels,
            roleSubmitterModels,
            roleApproverModels,
            roleManagerModels,
            companyReviewerModels,
            companySubmitterRoles,
            companyApproverRoles,
            companyManagerModels

        )
    }
}
