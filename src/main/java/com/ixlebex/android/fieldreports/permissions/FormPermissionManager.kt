/*
 * Works out which of four form permissions a user holds for a report type by merging the
 * permission lists attached to that type. The public overloads take either a type entity or a
 * permissions placeholder and pass the same four lists to one shared resolver. The current-user
 * variants first fetch the user from the repository and reject a missing or inactive user. The
 * resolver fills a MutableFormTypePermissions step by step and returns an immutable copy, and no
 * state is kept between calls.
 */
package com.ixlebex.android.fieldreports.permissions

import com.ixlebex.android.extensions.companyPermissions
import com.ixlebex.android.extensions.groupPermissions
import com.ixlebex.android.extensions.rolePermissions
import com.ixlebex.android.extensions.userPermissions
import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePermissionsPlaceholder
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Resolves a user's permissions for a field report type.
 *
 * Permissions are collected in order from the collaborator group, the admin group (for project admins),
 * the user's own entry, the user's company and the user's roles, stopping once all permissions are granted.
 */
class FormPermissionManager @Inject constructor(private val userRepository: UserRepository) {

    /**
     * Role uids compared against each group entry's roleUid to pick out the collaborator and admin
     * group lists.
     */
    companion object {
        const val COLLABORATOR_ROLE_UID = "17dce2c5-4931-47e7-8c98-84b35f00ba03"
        const val ADMIN_ROLE_UID = "9d139e64-cac9-4f23-b4d5-9fd3688b498e"
    }

    /**
     * The entity overloads read the four lists through extension functions, while the placeholder
     * overloads read them as properties; both then resolve the same way.
     */
    fun getCurrentUserPermissionsForTemplateType(typeEntity: FieldReportTypeEntity): FormTypePermissions =
        getCurrentUserPermissions(
            typeEntity.groupPermissions(),
            typeEntity.userPermissions(),
            typeEntity.companyPermissions(),
            typeEntity.rolePermissions()
        )

    fun getUserPermissionsForTemplateType(userModel: UserModel, typeEntity: FieldReportTypeEntity): FormTypePermissions =
        getUserPermissions(
            userModel,
            typeEntity.groupPermissions(),
            typeEntity.userPermissions(),
            typeEntity.companyPermissions(),
            typeEntity.rolePermissions()
        )

    fun getCurrentUserPermissionsForTemplateType(typeEntity: FieldReportTypePermissionsPlaceholder): FormTypePermissions =
        getCurrentUserPermissions(
            typeEntity.groupPermissions,
            typeEntity.userPermissions,
            typeEntity.companyPermissions,
            typeEntity.rolePermissions
        )

    fun getUserPermissionsForTemplateType(userModel: UserModel, typeEntity: FieldReportTypePermissionsPlaceholder): FormTypePermissions =
        getUserPermissions(
            userModel,
            typeEntity.groupPermissions,
            typeEntity.userPermissions,
            typeEntity.companyPermissions,
            typeEntity.rolePermissions
        )

    /**
     * Checks the current user first: a missing user, or any status other than ACTIVE, returns
     * noPermissions without reading any list.
     */
    private fun getCurrentUserPermissions(
        groupPermissionList: List<FieldReportGroupPermissionsJson>,
        userPermissionList: List<FieldReportUserPermissionsJson>,
        companyPermissionList: List<FieldReportCompaniesPermissionJson>,
        rolePermissionList: List<FieldReportRolesPermissionJson>
    ): FormTypePermissions {

        val userModel = getCurrentUser()
        if (userModel == null) {
            Timber.w("Could not get user model for current user")
            return FormTypePermissions.noPermissions
        } else if (userModel.status != UserStatus.ACTIVE) {
            Timber.w("User model for current user is not active in this project")
            return FormTypePermissions.noPermissions
        }

        return getUserPermissions(userModel, groupPermissionList, userPermissionList, companyPermissionList, rolePermissionList)
    }

    /**
     * Permissions only accumulate, so each source can add flags but never clear one, and the
     * result is the union of every source reached. In each list only the first matching entry
     * counts, and a null permissionList adds nothing. Example: the collaborator entry grants
     * review and submit, and for a project admin the admin entry adds manage and approve. hasAll
     * is then true, so the user, company and role lists are never read.
     */
    private fun getUserPermissions(
        userModel: UserModel,
        groupPermissionList: List<FieldReportGroupPermissionsJson>,
        userPermissionList: List<FieldReportUserPermissionsJson>,
        companyPermissionList: List<FieldReportCompaniesPermissionJson>,
        rolePermissionList: List<FieldReportRolesPermissionJson>
    ): FormTypePermissions {
        // Starts with all four flags false. The collaborator group step below runs for every user,
        // whatever their roles.
        val mutablePermissions = MutableFormTypePermissions()

        // Collaborator
        groupPermissionList.firstOrNull { it.roleUid == COLLABORATOR_ROLE_UID }?.let { fieldReportGroupPermissionsJson ->
            fieldReportGroupPermissionsJson.permissionList?.let {
                mutablePermissions.addPermissions(it)
            }
        }

        // Admin
        if (mutablePermissions.hasNotAll && userModel.projectAdmin) {
            // The admin group entry is used only when the user is a project admin and at least one
            // flag is still missing.
            groupPermissionList.firstOrNull { it.roleUid == ADMIN_ROLE_UID }?.let { fieldReportGroupPermissionsJson ->
                fieldReportGroupPermissionsJson.permissionList?.let {
                    mutablePermissions.addPermissions(it)
                }
            }
        }

        // User
        if (mutablePermissions.hasNotAll && userModel.ixleBexUid != null) {
            // Matched on the ixleBexUid string; only the first entry with that id is used.
            userPermissionList.firstOrNull { it.userId == userModel.ixleBexUid?.uidString }?.let { fieldReportUserPermissionsJson ->
                fieldReportUserPermissionsJson.permissionList?.let {
                    mutablePermissions.addPermissions(it)
                }
            }
        }

        // Company
        if (mutablePermissions.hasNotAll && userModel.company != null) {
            // Matched on the company uid string; a company with no matching entry adds nothing.
            companyPermissionList.firstOrNull { it.companyId == userModel.company?.uid?.uidString }?.let { fieldReportCompaniesPermissionJson ->
                fieldReportCompaniesPermissionJson.permissionList?.let {
                    mutablePermissions.addPermissions(it)
                }
            }
        }

        // Roles
        if (mutablePermissions.hasNotAll) {
            // Roles are checked in the order userModel.roles gives them, and each one adds the
            // list of the first role entry that matches it.
            for (role in userModel.roles) {
                rolePermissionList.firstOrNull { it.roleId == role.uid.uidString }?.let { fieldReportRolesPermissionJson ->
                    fieldReportRolesPermissionJson.permissionList?.let { permissions ->
                        mutablePermissions.addPermissions(permissions)
                    }
                }
                // Stops early once all four flags are set, because later roles could add nothing
                // more.
                if (mutablePermissions.hasAll) break
            }
        }

        return mutablePermissions.toFormTypePermissions()
    }

    private fun getCurrentUser(): UserModel? {
        // Null means no current user and leads to noPermissions.
        return userRepository.currentUser().maybe()
    }
}
