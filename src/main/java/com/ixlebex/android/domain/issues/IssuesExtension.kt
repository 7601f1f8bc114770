package com.ixlebex.android.domain.issues

import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueListTemplateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateTypeModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel
import timber.log.Timber

/**
 * Method to convert GG uids to domain uids
 * */
fun GGIssueUid.toDomain() = IssueUid(uidString)

/**
 * Each GG-to-domain uid conversion copies only uidString, with no lookup or validation, so an
 * empty or unknown uid passes through unchanged.
 */
fun GGIssueCategoryUid.toDomain() = IssueCategoryUid(uidString)

fun GGIssueTypeUid.toDomain() = IssueTypeUid(uidString)

fun GGIssueTemplateUid.toDomain() = IssueTemplateUid(uidString)

/**
 * The domain-to-GG converters mirror the ones above, so a round trip yields a uid with an
 * identical uidString.
 */
fun IssueCategoryUid.fromDomain() = GGIssueCategoryUid(uidString)

fun IssueTypeUid.fromDomain() = GGIssueTypeUid(uidString)

fun IssueTemplateUid.fromDomain() = GGIssueTemplateUid(uidString)

fun IssueUid.fromDomain() = GGIssueUid(uidString)

/**
 * Method to convert domain Issue Draft Models to GG issue draft model
 * */
fun IssueDraftModel.fromDomain(): GGIssueDraftModel {
    // The first six arguments are positional and must follow the GGIssueDraftModel constructor
    // order. The domain locationUid is a plain string and is wrapped in GGLocationUid only when it
    // is non-null, so a null location stays null.
    return GGIssueDraftModel(
        uid.fromDomain(),
        title,
        status,
        typeUid.fromDomain(),
        description,
        dueDate,
        assignedToUid = assignedToUid,
        assignedToType = assignedToType,
        userCreatedAt = userCreatedAt,
        locationUid = locationUid?.let { GGLocationUid(it) }
    )
}

/**
 * Method to convert GG Issue Models to kotlin domain issue model
 * */
fun GGIssueModel.toDomain(type: IssueTypeModel?, assignees: List<IssueAssigneeModel?>, watchersList: List<IssueWatcherModel?>, rootCauseModel: RootCauseModel? = null, customFieldDefinitions: List<GGIssueCustomFieldDefinitionModel?>? = null, placementType: IssuePlacementType = IssuePlacementType.None) =
    IssueModel(
        uid.toDomain(),
        title,
        type,
        displayId,
        rootCauseModel,
        description,
        status,
        assignees.filterNotNull(),
        dueDate,
        startDate,
        openedBy,
        openedAt,
        closedBy,
        closedAt,
        createdBy,
        createdAt,
        updatedBy,
        updatedAt,
        locationUid?.uidString,
        locationDetails,
        isPublished,
        placementType,
        permittedAttributes,
        permittedActions,
        permittedStatuses,
        customFields.associateBy { it.fieldDefinitionUid },
        customFieldDefinitions?.filterNotNull(),
        watcherIds.map { it.uidString },
        watchers.map { it.toDomainUser(projectUid) },
        watchersList.filterNotNull(),
        markups = markups,
        gpsCoordinates = latitude?.let { lat -> longitude?.let { lon -> LocationGpsCoordinates(lat.toDouble(), lon.toDouble()) } }
    )

/**
 * Method to convert GG Issue Category Models to kotlin domain model
 * */
fun GGIssueCategoryModel.toDomain(): IssueCategoryModel {
    return IssueCategoryModel(
        uid.toDomain(),
        name,
        isActive,
        types.map { it.toDomain() }
    )
}

/**
 * Method to convert GG Issue Field Meta Data Models to kotlin domain model
 * */
fun GGIssueFieldMetaDataModel.toDomain(): IssueFieldMetaDataModel {
    // A one-to-one field copy with no defaults, so a field hidden or optional on the GG side stays
    // that way here.
    return IssueFieldMetaDataModel(
        type,
        fieldId,
        visible,
        isRequired
    )
}

/**
 * Method to convert GG Issue Type Models to kotlin domain model
 * */
fun GGIssueTypeModel.toDomain(): IssueTypeModel {
    // Each fieldsMetadataToJson entry goes through the field metadata mapper above. templates is
    // passed on as it is, without conversion.
    return IssueTypeModel(
        uid.toDomain(),
        name,
        isActive,
        code,
        categoryUid.toDomain(),
        fieldsMetadataToJson.map { it.toDomain() },
        templates
    )
}

/**
 * Method to convert GG Issue Template Type Models to kotlin domain model
 * */
fun GGIssueTemplateTypeModel.toDomain(): IssueTemplateTypeModel {
    return IssueTemplateTypeModel(
        categoryUid.toDomain(),
        categoryName,
        typeUid.toDomain(),
        typeName,
        isActive,
        types.map { it.toDomain() }
    )
}

/**
 * Method to convert GG Issue Template Models to kotlin domain model
 * */
fun GGIssueListTemplateModel.toDomain(): IssueTemplateModel {
    // Only uid, title and isActive reach the domain template.
    return IssueTemplateModel(
        uid.toDomain(),
        title,
        isActive
    )
}

/**
 * Method to convert list of GGIssue Assignees and their types to list of Assignee models
 * */
fun GGIssueModel.getAssignees(userRepository: UserRepository, roleRepository: RoleRepository, companyRepository: CompanyRepository): List<IssueAssigneeModel?> {
    return assignees.map {
        // The try sits inside the lambda, so one failing lookup turns only its own entry into null
        // instead of aborting the whole list.
        try {
            IssueAssigneeModel(
                when (it.type) {
                    // Each repository result passes through maybe() and is converted with this
                    // issue's projectUid. A missing record yields an assignee with a null entity
                    // but its type kept, not a null entry. Any other type value also gets a null
                    // entity.
                    GGIssueAssigneeTypeEnum.USER -> userRepository.getUserByOxygenUid(it.uid).maybe()?.toDomainUser(projectUid)
                    GGIssueAssigneeTypeEnum.ROLE -> roleRepository.byMemberGroupId(it.uid).maybe()?.toDomain(projectUid)
                    GGIssueAssigneeTypeEnum.COMPANY -> companyRepository.byMemberGroupId(it.uid).maybe()?.toDomain(projectUid)
                    else -> null
                },
                it.type
            )
        } catch (e: Exception) {
            // The warning logs the issue uid and the receiver issue model, then returns null for
            // this position.
            Timber.w(e, "Issue assigned to OxygenId that does not exist in the user table. issueUid: %s oxygenId: %s", uid.uidString, this)
            null
        }
    }
}

/**
 * Method to convert list of GGIssue Assignees and their types to list of Assignee models
 * */
fun GGIssueModel.getAssignees(users: List<UserModel.Build.User>, roles: List<UserModel.Build.Role>, companies: List<UserModel.Build.Company>): List<IssueAssigneeModel?> {
    // This variant makes no repository calls. It does a linear find over the preloaded lists for
    // each assignee, so the cost grows with assignees times list size. When nothing matches, find
    // gives a null entity while the assignee entry remains.
    return assignees.map {
        try {
            IssueAssigneeModel(
                when (it.type) {
                    // Users are matched by comparing the assignee's uid string to autodeskId.
                    // Roles and companies compare the uid object directly to memberGroupId, so
                    // those matches depend on that type's equality.
                    GGIssueAssigneeTypeEnum.USER -> users.find { user -> it.uid.uidString == user.autodeskId }
                    GGIssueAssigneeTypeEnum.ROLE -> roles.find { role -> it.uid == role.memberGroupId }
                    GGIssueAssigneeTypeEnum.COMPANY -> companies.find { company -> it.uid == company.memberGroupId }
                    else -> null
                },
                it.type
            )
        } catch (e: Exception) {
            // Reached only if a comparison throws, since find itself returns null on no match.
            Timber.w(e, "Issue assigned to OxygenId that does not exist in the user table. issueUid: %s oxygenId: %s", uid.uidString, this)
            null
        }
    }
}

/**
 * Method to convert domain Issue Models to GG issue model
 * */
fun IssueModel.fromDomain(projectUid: ProjectUid): GGIssueModel {
    // Only uid, title, status, displayId, projectUid and GPS are carried over. A null status
    // becomes an empty string, typeUid is always null, and every other domain field is left to the
    // GGIssueModel defaults. Latitude and longitude come from the same coordinates object, so both
    // are set or both are null.
    return GGIssueModel(
        uid.fromDomain(),
        title,
        status ?: "",
        projectUid = projectUid,
        typeUid = null,
        displayId = displayId,
        latitude = gpsCoordinates?.latitude,
        longitude = gpsCoordinates?.longitude
    )
}

/**
 * Method to convert list of GGIssue Watchers and their types to list of Watcher models
 * */
fun GGIssueModel.getWatchers(userRepository: UserRepository, roleRepository: RoleRepository, companyRepository: CompanyRepository): List<IssueWatcherModel?> {
    // Mirrors the repository-based getAssignees but reads watcherObjects and switches on the
    // watcher type enum. A lookup that throws gives a null entry, and a missing record gives a
    // watcher with a null entity.
    return watcherObjects.map {
        try {
            IssueWatcherModel(
                when (it.type) {
                    GGIssueWatcherTypeEnum.USER -> userRepository.getUserByOxygenUid(it.uid).maybe()?.toDomainUser(projectUid)
                    GGIssueWatcherTypeEnum.ROLE -> roleRepository.byMemberGroupId(it.uid).maybe()?.toDomain(projectUid)
                    GGIssueWatcherTypeEnum.COMPANY -> companyRepository.byMemberGroupId(it.uid).maybe()?.toDomain(projectUid)
                    else -> null
                },
                it.type
            )
        } catch (e: Exception) {
            // A throwing lookup is logged with the issue uid and this model, and its position
            // becomes null.
            Timber.w(e, "Issue assigned to OxygenId that does not exist in the user table. issueUid: %s oxygenId: %s", uid.uidString, this)
            null
        }
    }
}

/**
 * Method to convert list of GGIssue Watchers and their types to list of Watcher models
 * */
fun GGIssueModel.getWatchers(users: List<UserModel.Build.User>, roles: List<UserModel.Build.Role>, companies: List<UserModel.Build.Company>): List<IssueWatcherModel?> {
    // Same list-based matching as the assignee variant, applied to watcherObjects. Users are
    // matched on autodeskId, roles and companies on memberGroupId.
    return watcherObjects.map {
        try {
            IssueWatcherModel(
                when (it.type) {
                    GGIssueWatcherTypeEnum.USER -> users.find { user -> it.uid.uidString == user.autodeskId }
                    GGIssueWatcherTypeEnum.ROLE -> roles.find { role -> it.uid == role.memberGroupId }
                    GGIssueWatcherTypeEnum.COMPANY -> companies.find { company -> it.uid == company.memberGroupId }
                    else -> null
                },
                it.type
            )
        } catch (e: Exception) {
            // Only an exception during matching produces a null entry; an unmatched watcher keeps
            // its type with a null entity.
            Timber.w(e, "Issue assigned to OxygenId that does not exist in the user table. issueUid: %s oxygenId: %s", uid.uidString, this)
            null
        }
    }
}
