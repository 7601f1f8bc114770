/*
 * Holds three lookups with one shape, turning a string id into a domain model of type
 * UserModel.Build. A null id skips the repository and returns null. Otherwise the id is wrapped in
 * OxygenUid, looked up in the given repository, and the result is converted with projectUid. A
 * null result from maybe() also leads to null. AcsRfiReferencePickerRepository replaces such a
 * null user with a former-user placeholder.
 */
package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository

fun getUserModelFromOxygenId(
    oxygenIdString: String?,
    userRepository: RfiUserRepository,
    projectUid: ProjectUid
): UserModel.Build.User? {

    // A null id returns before any repository query is made.
    val maybeUserModel = oxygenIdString?.let { id ->
        userRepository.getUserByOxygenUid(OxygenUid(id)).maybe()
    }

    return maybeUserModel?.let {
        it.toDomainUser(projectUid)
    }
}

fun getRoleModelFromId(
    id: String?,
    roleRepository: RoleRepository,
    projectUid: ProjectUid
): UserModel.Build.Role? {

    // Member-group ids use the same OxygenUid wrapper as user ids.
    val maybeRoleModel = id?.let { id_ ->
        roleRepository.byMemberGroupId(OxygenUid(id_)).maybe()
    }

    return maybeRoleModel?.let {
        it.toDomain(projectUid)
    }
}

fun getCompanyModelFromId(
    id: String?,
    companyRepository: CompanyRepository,
    projectUid: ProjectUid
): UserModel.Build.Company? {

    // Follows the role lookup step for step, but queries companies by member-group id.
    val maybeCompanyModel = id?.let { id_ ->
        companyRepository.byMemberGroupId(OxygenUid(id_)).maybe()
    }

    return maybeCompanyModel?.let {
        it.toDomain(projectUid)
    }
}
