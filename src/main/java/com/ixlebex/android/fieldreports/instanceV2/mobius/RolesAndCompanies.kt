/*
 * Carries the roles and companies assigned to each of the four permission levels (reviewer,
 * submitter, approver, manager) as separate lists, with no logic of its own.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

data class RolesAndCompanies(
    val roleReviewerModels: List<RoleModel>,
    val roleSubmitterModels: List<RoleModel>,
    val roleApproverModels: List<RoleModel>,
    val roleManagerModels: List<RoleModel>,
    val companyReviewerModels: List<CompanyModel>,
    val companySubmitterModels: List<CompanyModel>,
    val companyApproverModels: List<CompanyModel>,
    val companyManagerModels: List<CompanyModel>
)
