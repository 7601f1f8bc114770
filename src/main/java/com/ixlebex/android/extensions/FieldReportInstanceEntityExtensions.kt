/*
 * Converts stored field report entities into their JSON form and decides whether the current user
 * may edit a report. Every edit check first requires the draft status, then branches on the report
 * type's coediting, draft-assignee and PDF flags; the assignee checks compare the assignee with
 * the user's uid, company uid and role uids. assigneeType() maps the stored type string onto an
 * AssigneeType entry.
 */
package com.ixlebex.android.extensions

import android.text.TextUtils
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import java.time.Instant

/**
 * Copies the entity field by field; epoch-millisecond timestamps become Instants and the
 * UTC-millis report date becomes a LocalDate, while null optional timestamps stay null.
 */
fun FieldReportInstanceEntity.toFieldReportInstanceJson(
    isSignAndSubmit: Boolean = false
): FieldReportInstanceJson {
    return FieldReportInstanceJson().also {
        it.uid = uid
        it.createdByUid = createdBy
        it.updatedByUid = updatedBy
        it.projectUid = projectUid
        it.containerUid = containerUid
        it.status = status
        it.description = description
        it.templateTypeName = templateTypeName
        it.templateTypeUid = templateTypeUid
        it.title = title
        it.updatedAt = updatedAt?.let { timeStamp -> Instant.ofEpochMilli(timeStamp) }
        it.createdAt = createdAt?.let { timeStamp -> Instant.ofEpochMilli(timeStamp) }
        // userCreatedAt is converted without a null check, unlike updatedAt and createdAt.
        it.userCreatedAt = Instant.ofEpochMilli(userCreatedAt)
        it.reportDate = reportDate?.let { timestamp ->
            timestamp.utcMillisToLocalDate()
        }

        when {
            // When isSignAndSubmit is true the pg form is not parsed
            isSignAndSubmit -> {
                // do nothing
            }
            // A null or empty stored form string leaves pgFormFileJson untouched instead of being
            // parsed.
            TextUtils.isEmpty(pgForm) -> {
                // do nothing
            }
            else -> {
                // Malformed stored JSON makes Jackson throw here, and nothing in this function
                // catches it.
                it.pgFormFileJson =
                    JsonHelper.getMapper().readValue(pgForm, FieldReportPgFormJson::class.java)
            }
        }

        it.assigneeUid = assigneeUid
        it.locationId = locationId
        it.assigneeType = assigneeType
        it.lastReopenedBy = lastReopenedBy
        it.lastSubmitterSignature = lastSubmitterSignature
    }
}

/**
 * Editing rule for the PG variant: a coediting type lets anyone with submit permission edit, a
 * draft-assignee type defers to isUserRoleCompanyAssignedPg, and otherwise only the creator may
 * edit.
 */
fun FieldReportInstanceEntity.pgIsEditable(
    type: FieldReportTypeEntity,
    currentUserUid: String,
    hasSubmitPermissions: Boolean,
    userModel: UserModel? = null
): Boolean {
    if(status != PGStatus.DRAFT.wireValue) return false

    return if(type.coeditingEnabled) {
        hasSubmitPermissions
    } else if(type.hasDraftAssignee) {
        isUserRoleCompanyAssignedPg(currentUserUid, userModel)
    } else {
        createdBy == currentUserUid
    }
}

fun FieldReportInstanceEntity.isUserRoleCompanyAssignedPg(currentUserUid: String, userModel: UserModel?): Boolean {
    // The owner is the assignee, or the creator when no assignee is set; a direct uid match
    // returns true at once, otherwise a role uid or the company uid must equal the owner.
    if ((assigneeUid ?: createdBy) != currentUserUid) {
        if (userModel != null) {
            userModel.roles?.let { roles ->
                roles.forEach {
                    if (it.uid.uidString == assigneeUid ?: createdBy) {
                        return true
                    }
                }
            }
        }
        if (assigneeUid ?: createdBy != userModel?.company?.uid?.uidString) {
            return false
        }
    }
    return true
}

/**
 * Worked cases: with status expansion on, a PDF type with a draft assignee and assigneeUid ""
 * treats the empty string as unset, so only the creator passes; with it off, a draft-assignee type
 * with no assignee also needs submit permission from the creator.
 */
@Suppress("SameParameterValue")
fun FieldReportInstanceEntity.isEditable(
        type: FieldReportTypeEntity,
        currentUserUid: String,
        hasSubmitPermission: Boolean,
        hasManagePermission: Boolean,
        isStatusExpansionEnabled: Boolean,
        isFormsManagerPdfSequentialEnabled: Boolean,
        userModel: UserModel? = null,
        projectFlags: ProjectFlags
): Boolean {
    if(status != Status.DRAFT.wireValue) return false
    if(isStatusExpansionEnabled) {
        if(type.hasPdf == true) {
            return if (type.hasDraftAssignee) {
                currentUserUid == assigneeUid?.takeIf { it.isNotEmpty() } ?: createdBy
            } else {
                currentUserUid == createdBy
            }
        } else if(type.coeditingEnabled || type.hasDraftAssignee) {
            // With no assignee, either permission alone is enough, whoever created the report.
            if(assigneeUid.isNullOrEmpty()) {
                return hasSubmitPermission || hasManagePermission
            }
            // isUserRoleCompanyAssigned checks assigneeUid against:
            // userId, for a user assignee, or
            // companyId, for a company assignee, or
            // any roles on the user, for a role assignee,
            // in that order of precedence.
            return hasManagePermission ||
                (hasSubmitPermission && isUserRoleCompanyAssigned(currentUserUid, userModel))
        } else {
            return createdBy == currentUserUid
        }
    } else {
        return if (type.coeditingEnabled) {
            hasSubmitPermission
        } else if (type.hasDraftAssignee) {
            if (!assigneeUid.isNullOrEmpty()) {
                isUserRoleCompanyAssigned(currentUserUid, userModel)
            } else {
                createdBy == currentUserUid && hasSubmitPermission
            }
        } else {
            createdBy == currentUserUid
        }
    }
}

/**
 * Unlike isUserRoleCompanyAssignedPg, the assignee is never replaced by the creator when it is
 * missing.
 */
fun FieldReportInstanceEntity.isUserRoleCompanyAssigned(currentUserUid: String, userModel: UserModel?): Boolean {
    if (currentUserUid != assigneeUid) {
        val companyUid = userModel?.company?.uid?.uidString
        // The null check keeps a user without a company from matching a report whose assigneeUid
        // is null.
        if (companyUid != null && companyUid == assigneeUid) return true
        if (userModel != null) {
            userModel.roles?.let { roles ->
                roles.forEach {
                    if (it.uid.uidString == assigneeUid) {
                        return true
                    }
                }
            }
        }
        return false
    }
    return true
}

/**
 * Needs the caller's type submit permission, a status that parses to DRAFT and any non-null
 * assignee, including an empty string.
 */
fun FieldReportInstanceEntity.isSequentialTypeDraftEditable(typeSubmitPermissions: Boolean) : Boolean {
    return typeSubmitPermissions && PGStatus.statusFrom(status) == PGStatus.DRAFT && assigneeUid != null
}
/**
 * Returns null when the stored assigneeType string matches no entry's type.
 */
fun FieldReportInstanceEntity.assigneeType(): AssigneeType? {
    return AssigneeType.entries.firstOrNull {
        it.type == assigneeType
    }
}
