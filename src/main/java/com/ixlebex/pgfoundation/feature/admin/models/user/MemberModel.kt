/*
 * Wraps a role, user or company in one sealed type, so a when over members can be exhaustive.
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

sealed class MemberModel {

    data class Role(val role: RoleModel) : MemberModel()
    data class User(val user: UserModel) : MemberModel()
    data class Company(val company: CompanyModel) : MemberModel()
}
