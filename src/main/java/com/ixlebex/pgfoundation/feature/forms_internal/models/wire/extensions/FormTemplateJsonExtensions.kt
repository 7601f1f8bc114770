/*
 * Maps a FormTemplateJson into the stored template row and a flat list of permission rows. Each
 * permission row carries a single OR-combined bitmask of permission levels. The two conversions
 * are independent and both read from the same JSON object. The permission list tags each row with
 * who granted it: a group, company, role or user. The two toLong overloads turn wire permission
 * levels into that bitmask.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormTemplateJson
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * Extension to convert json representation to database friendly version.
 *
 * e.g. DbEnum instead of WireEnum, and FormTemplate instead of FormTemplateJson.
 */
fun FormTemplateJson.toFormTemplate(): FormTemplate {
    // When nativeForm is null, the layout uid, native form version and native form uid are all
    // null. The PDF thumbnail uid is built from the PDF file's uid string, so it exists exactly
    // when pdfFile has a uid. The metadata fields are copied as they are.
    return FormTemplate(
        uid = uid,
        name = name,
        templateType = templateType?.toDbEnum(),
        folderUid = folderId,
        status = status.toDbEnum(),
        formLayoutUid = nativeForm?.layoutUid,
        formNativeFormVersion = nativeForm?.version,
        formNativeFormUid = nativeForm?.formNativeFormUid,
        pdfFileUid = pdfFile?.uid,
        pdfThumbnailUid = pdfFile?.uid?.let { FormThumbnailUid(it.uidString) },
        formsAreCollaborative = formsAreCollaborative,
        formsAreAssignable = formsAreAssignable,
        formsRequireReviewState = formsRequireReviewState,
        formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
        formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
        includeNotes = includeNotes,
        includeWeather = includeWeather,
        isComponent = isComponent,

        // DB Metadata
        createdAt = createdAt,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )
}

/**
 * Resolves the wire value with NONE passed as the argument to enumValue. It then returns that
 * level's bitmask.
 */
fun WireEnum<FormTemplatePermissionLevel>.toLong(): Long {
    return enumValue(FormTemplatePermissionLevel.NONE).toBitmask()
}

/**
 * ORs every level's mask into one Long, starting from 0. An empty list gives 0, and repeating a
 * level changes nothing. For example, if two levels had masks 1 and 4, the result is 5.
 */
fun List<WireEnum<FormTemplatePermissionLevel>>.toLong(): Long {
    return fold(0L) { sum, permission ->
        sum.or(permission.toLong())
    }
}

/*
 * Returns the list of FormTemplatePermissions associated with a FormTemplateJson.
 *
 * Combines all of the permissions from the four perms wire json collections into
 *  one list of DB column friendly permissions.
 */
fun FormTemplateJson.toFormTemplatePermissions(): List<FormTemplatePermission> {
    // Each grant row uses this template's uid and its own grantor uid. Its permission list is
    // reduced to one mask by the list toLong.
    val groupPerms = groups.map { permJson ->
        FormTemplatePermission(
            templateUid = uid,
            grantedByUid = permJson.groupRoleUid,
            grantedByType = DbEnum.Value(FormTemplatePermissionGrantedByType.GROUP),
            permissionsMask = permJson.permissions.toLong()
        )
    }

    val companyPerms = companies.map { permJson ->
        FormTemplatePermission(
            templateUid = uid,
            grantedByUid = permJson.companyUid,
            grantedByType = DbEnum.Value(FormTemplatePermissionGrantedByType.COMPANY),
            permissionsMask = permJson.permissions.toLong()
        )
    }

    val rolePerm = roles.map { permJson ->
        FormTemplatePermission(
            templateUid = uid,
            grantedByUid = permJson.roleUid,
            grantedByType = DbEnum.Value(FormTemplatePermissionGrantedByType.ROLE),
            permissionsMask = permJson.permissions.toLong()
        )
    }

    val userPerm = users.map { permJson ->
        FormTemplatePermission(
            templateUid = uid,
            grantedByUid = permJson.userUid,
            grantedByType = DbEnum.Value(FormTemplatePermissionGrantedByType.USER),
            permissionsMask = permJson.permissions.toLong()
        )
    }

    // Rows are ordered groups, then companies, then roles, then users. Nothing is merged or
    // deduplicated, so the same grantor listed twice gives two rows. Empty collections contribute
    // no rows.
    return (groupPerms + companyPerms + rolePerm + userPerm)
}
