/*
 * Decodes the JSON-string permission columns of a field report type entity into typed lists and
 * derives values from them. The four parsers read the users, groups, roles and companies strings
 * with the shared Jackson mapper and return an empty list when a column is null or empty.
 * getReviewSubmitPermissions picks one parser by ReportPermissionObject and sorts each entry's id
 * into reviewer, submitter, approver and manager lists by permission keyword. contributionType and
 * numberOfContributors read the coediting and draft-assignee flags.
 */
package com.ixlebex.android.extensions

import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson
import com.ixlebex.android.io.json.fieldreports.ReportPermissionObject
import com.ixlebex.android.room.entities.FieldReportTypeEntity

/**
 * projectUid is forced non-null, so an entity without a project uid throws NullPointerException
 * here.
 */
fun FieldReportTypeEntity.pgfThumbFileItem(): FileItem =
    FileItem.newFieldReportThumbnailItem(projectUid!!, uid)

fun FieldReportTypeEntity.userPermissions(): List<FieldReportUserPermissionsJson> {
    return if (!TextUtils.isEmpty(users)) {
        // TextUtils.isEmpty is true for both null and "", so only non-empty text reaches the
        // mapper, and malformed JSON throws from readValue. The anonymous TypeReference keeps the
        // generic element type, so Jackson builds typed elements rather than maps.
        JsonHelper.getMapper().readValue(users, object : TypeReference<List<FieldReportUserPermissionsJson>>() {})
    } else {
        emptyList()
    }
}

fun FieldReportTypeEntity.groupPermissions(): List<FieldReportGroupPermissionsJson> {
    return if (!TextUtils.isEmpty(groups)) {
        JsonHelper.getMapper().readValue(groups, object : TypeReference<List<FieldReportGroupPermissionsJson>>() {})
    } else {
        emptyList()
    }
}

fun FieldReportTypeEntity.rolePermissions(): List<FieldReportRolesPermissionJson> {
    return if (!TextUtils.isEmpty(roles)) {
        JsonHelper.getMapper().readValue(roles, object : TypeReference<List<FieldReportRolesPermissionJson>>() {})
    } else {
        emptyList()
    }
}

fun FieldReportTypeEntity.companyPermissions(): List<FieldReportCompaniesPermissionJson> {
    return if (!TextUtils.isEmpty(companies)) {
        JsonHelper.getMapper().readValue(companies, object : TypeReference<List<FieldReportCompaniesPermissionJson>>() {})
    } else {
        emptyList()
    }
}

fun FieldReportTypeEntity.getReviewSubmitPermissions(reportPermissionObject: ReportPermissionObject): ReviewSubmitApprovePermissions {
    val reviewers = mutableListOf<String>()
    val submitters = mutableListOf<String>()
    val approvers = mutableListOf<String>()
    val managers = mutableListOf<String>()

    // All four lists are read through the shared FieldReportPermissionsJson type, which supplies
    // id and permissionList. The else branch gives four empty result lists.
    val list: List<FieldReportPermissionsJson> = when (reportPermissionObject) {
        ReportPermissionObject.CompanyPermission -> companyPermissions()
        ReportPermissionObject.GroupPermission -> groupPermissions()
        ReportPermissionObject.RolePermission -> rolePermissions()
        ReportPermissionObject.UserPermission -> userPermissions()
        else -> emptyList()
    }

    // One entry can land in several lists. For example, permissionList ["review","submit"] adds
    // its id to both reviewers and submitters. A repeated id is added twice, and keywords match
    // exactly and case-sensitively.
    list.forEach { permissions ->
        if (permissions.permissionList.contains("review")) {
            reviewers.add(permissions.id)
        }
        if (permissions.permissionList.contains("submit")) {
            submitters.add(permissions.id)
        }
        if (permissions.permissionList.contains("approve")) {
            approvers.add(permissions.id)
        }
        if (permissions.permissionList.contains("manage")) {
            managers.add(permissions.id)
        }
    }

    return ReviewSubmitApprovePermissions(
        reviewers,
        submitters,
        approvers,
        managers
    )
}

fun FieldReportTypeEntity.contributionType(): String {
    // Coediting is checked first, so an entity with both flags set reports "coediting".
    return when {
        coeditingEnabled -> {
            "coediting"
        }
        hasDraftAssignee -> {
            "assignee"
        }
        else -> {
            "private"
        }
    }
}

fun FieldReportTypeEntity.numberOfContributors(): Int {
    return if (coeditingEnabled) {
        // This counts user entries whose permissions contain "submit". With coediting on and no
        // users it returns 0, and without coediting it returns 1.
        userPermissions().count { "submit" in it.permissions }
    } else {
        1
    }
}

/**
 * Returns null when no entry's templateTypeString equals the stored templateType.
 */
fun FieldReportTypeEntity.fieldReportTemplateType() = FieldReportTemplateTypes.entries.firstOrNull { it.templateTypeString == templateType }
