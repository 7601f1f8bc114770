/*
 * Converts project records between the app's Project wrapper, the domain ProjectModel variants
 * IxleBex and Build, the Room ProjectEntity and the profile JSON type, and builds a project's
 * update state and red-badge texts. needsUpdate compares a model's userVersion with the locally
 * stored sequence from getLocalUserVersion, and a Build model also counts as stale whenever it has
 * dirty sync keys. The message builders group the dirty keys with
 * DownloadSyncStateKey.toSortedSyncGroups, map each group to a string resource id through
 * syncGroupToString, and resolve the ids with the caller's Resources. The JvmName lets Java
 * callers reach these functions as static methods of ProjectExtensions.
 */
@file:JvmName("ProjectExtensions")

package com.ixlebex.android.extensions

import android.content.res.Resources

import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.BuildProjectModel
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.model.ProjectProfile
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.project.ProjectProfileJson
import com.ixlebex.android.io.json.project.RoleJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.ProjectJson
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.sync.SyncGroup

import java.time.Instant
import java.util.UUID

import timber.log.Timber

// ToDomain
fun Project.toDomain(): ProjectModel.IxleBex {
    // uid, name and minRequiredFeatures are force-unwrapped, so a Project missing any of them
    // throws NullPointerException. The parsed role object is written back to a JSON string with
    // the mapper from JsonHelper, because the domain model keeps roles as text.
    return this.run {
        ProjectModel.IxleBex(
                uid = uid!!,
                name = name!!,
                userVersion = projectUserVersion,
                sheetCount = sheetCount,
                size = sizeBytes,
                updatedAt = updatedAt,
                projectVersion = projectVersion,
                roleJson = roleJson?.let { JsonHelper.getMapper().writeValueAsString(it) },
                projectProfile = profileJson?.toDomainProfile(),
                minRequiredFeatures = minRequiredFeatures!!,
                orgId = orgId,
                sampleStatus = sampleStatus,
                rfiVersion = rfiVersion,
                rfiMode = rfiMode
        )
    }
}

// ToApp
fun ProjectModel.toApp(): Project {
    // Both branches fill this ProjectJson, and the Project is built from it only after the when
    // finishes.
    val projectJson = ProjectJson()
    when (this) {
        is ProjectModel.Build -> {
            projectJson.uid = uid
            projectJson.projectName = name
            projectJson.projectUserVersion = userVersion!!
            // Build models have no size, sheet count or role data here, so size is zero, features
            // are empty and isAcsUnified is true; every other field keeps its ProjectJson default.
            projectJson.size = 0L
            projectJson.minRequiredFeatures = listOf()
            projectJson.isAcsUnified = true
        }
        is ProjectModel.IxleBex -> {
            projectJson.uid = uid
            projectJson.projectName = name
            projectJson.projectUserVersion = userVersion!!
            // projectVersion and sheetCount must be non-null for IxleBex models, or the !!
            // throws.
            projectJson.projectVersion = projectVersion!!
            projectJson.sheetCount = sheetCount!!
            projectJson.size = size
            projectJson.roleJson =
                    roleJson?.let { JsonHelper.getMapper().readValue(it, RoleJson::class.java) }
            projectJson.profileJson = projectProfile?.toAppProfile()
            projectJson.updatedOn = updatedAt
            projectJson.orgId = orgId
            projectJson.sampleStatus = sampleStatus
            // A missing rfiVersion is stored as 0.
            projectJson.rfiVersion = rfiVersion?.toInt() ?: 0
            projectJson.rfiMode = rfiMode
            projectJson.minRequiredFeatures = minRequiredFeatures
            projectJson.isAcsUnified = false
        }
    }
    return Project(projectJson)
}

/**
 * Each of the two model kinds maps to its own ProjectMode.
 */
fun ProjectModel.getProjectMode() = when (this) {
    is ProjectModel.IxleBex -> ProjectMode.IXLEBEX
    is ProjectModel.Build -> ProjectMode.BUILD
}

// Build projects also need an update when any of their sync tokens is dirty
fun ProjectModel.needsUpdate(preferences: Preferences): Boolean {
    val needsUpdate = when (this) {
        is ProjectModel.Build -> {
            // localUserVersion is read only for the log line below; the decision itself rereads it
            // inside isCacahueteProjectUserVersionOutOfDate.
            val localUserVersion = getLocalUserVersion(preferences, uid)
            // Any dirty sync key decides the result at once, and the user version comparison is
            // skipped.
            val buildNeedsUpdate = if (hasAnyDirtySyncTokens)
                true
            else
                isCacahueteProjectUserVersionOutOfDate(preferences)

            Timber.i("Red Badge - Project=$uid " +
                    "needsUpdate=$buildNeedsUpdate " +
                    "userVersion=$userVersion " +
                    "localUserVersion=$localUserVersion " +
                    "dirtySyncKeys=$dirtySyncStateKeys")
            buildNeedsUpdate
        }
        is ProjectModel.IxleBex -> {
            // As in the Build branch, this value is read only for logging.
            val localUserVersion = getLocalUserVersion(preferences, uid)
            // IxleBex projects only compare user versions; they have no sync tokens.
            val ixleBexNeedsUpdate = isCacahueteProjectUserVersionOutOfDate(preferences)
            Timber.i("Red Badge - Project=$uid " +
                    "needsUpdate=$ixleBexNeedsUpdate " +
                    "userVersion=$userVersion " +
                    "localUserVersion=$localUserVersion")
            ixleBexNeedsUpdate
        }
    }
    return needsUpdate
}

// Up to date, so a search on the local data is current: the complement of needsUpdate
fun ProjectModel.isFreshEnoughForQuickSearch(preferences: Preferences): Boolean = !needsUpdate(preferences)

// A missing user version is treated as version 1
fun ProjectModel.isCacahueteProjectUserVersionOutOfDate(preferences: Preferences): Boolean {
    // With userVersion 3 and a local value of 2 this returns true, and with a local value of 3 it
    // returns false. A null userVersion against a local value of 0 also returns true, because 1 >
    // 0.
    return (userVersion ?: 1) > getLocalUserVersion(preferences, uid)
}

/**
 * The constructor arguments are positional, so their order must follow ProjectModel.Build's
 * parameters. The uid comes from uidString, and userVersion is narrowed with toInt.
 */
fun BuildProjectModel.toDomain(): ProjectModel.Build =
        ProjectModel.Build(
                pgfProjectModel.uid.uidString,
                pgfProjectModel.name,
                pgfProjectModel.userVersion.toInt(),
                dirtySyncStateKeys,
                pgfProjectModel.lastSync,
                pgfProjectModel.mfaBlocked
        )


/**
 * A null name becomes an empty string. updatedAt is parsed with Instant.parse, the inverse of the
 * Instant.toString written by toEntity, and a stored string that is not in that format throws
 * DateTimeParseException.
 */
@Suppress("ComplexMethod")
fun ProjectEntity.toDomain(): ProjectModel = ProjectModel.IxleBex(
        uid = uid.toString(),
        userVersion = userVersion,
        size = size,
        name = name ?: "",
        sheetCount = sheetCount,
        updatedAt = updatedAt?.let(Instant::parse),
        projectVersion = projectVersion,
        roleJson = roleJson,
        projectProfile = profileJson,
        minRequiredFeatures = minRequiredFeatures,
        orgId = orgId,
        sampleStatus = sampleStatus,
        rfiVersion = rfiVersion,
        rfiMode = rfiMode
)

fun ProjectProfile.toAppProfile(): ProjectProfileJson = ProjectProfileJson(
        customId,
        region,
        city,
        country,
        postalCode,
        street_1,
        street_2,
        longitude,
        latitude
)


fun ProjectProfileJson.toDomainProfile(): ProjectProfile = ProjectProfile(
        customId = customId,
        region = region,
        city = city,
        country = country,
        postalCode = postalCode,
        street_1 = street_1,
        street_2 = street_2,
        longitude = longitude,
        latitude = latitude
)

/**
 * Every entity is written with no features and isAcsUnified = false, whatever was stored before.
 */
fun ProjectModel.IxleBex.toEntity() = ProjectEntity(
        uid = UUID.fromString(uid),
        userVersion = userVersion,
        size = size,
        name = name,
        sheetCount = sheetCount,
        updatedAt = updatedAt?.toString(),
        projectVersion = projectVersion,
        roleJson = roleJson,
        features = emptyList(),
        minRequiredFeatures = minRequiredFeatures,
        orgId = orgId,
        sampleStatus = sampleStatus,
        rfiVersion = rfiVersion,
        rfiMode = rfiMode,
        profileJson = projectProfile,
        isAcsUnified = false
)

/**
 * The version check is reported first. Dirty keys then appear through their own toString, joined
 * with commas, rather than as localized labels.
 */
fun ProjectModel.Build.getProjectUpdateRedBadgeDiagnosticMessage(preferences: Preferences) =
        StringBuilder().apply {
            val dirtyEndpoints = dirtySyncStateKeys
            append("\n\nDEBUG - Changes published for: ")
            if (isCacahueteProjectUserVersionOutOfDate(preferences)) append("CACAHUETE (FORMS or AV2 or OTHER), ")
            if (dirtyEndpoints.isNotEmpty()) append(dirtyEndpoints.joinToString(", "))
        }.toString()

fun ProjectModel.Build.getUpdateModules(resources: Resources): List<String> {
    // The labels are localized and come back in the order returned by toSortedSyncGroups.
    return syncGroupToString(DownloadSyncStateKey.toSortedSyncGroups(dirtySyncStateKeys))
            .map { stringRes ->
                resources.getString(stringRes)
            }
}

fun ProjectModel.Build.getUpdateChangesMessage(
        resources: Resources,
        shortText: Boolean = false
): Pair<String, Int> {
    // indexOf returns -1 when the group is absent and 0 when it is already first, so both cases
    // leave the list unchanged.
    fun moveToTop(list: MutableList<SyncGroup>, syncGroup: SyncGroup) {
        val syncGroupIndex = list.indexOf(syncGroup)
        if (syncGroupIndex > 0) {
            list.removeAt(syncGroupIndex)
            list.add(0, syncGroup)
        }
    }
    val dirtyEndpointsList = DownloadSyncStateKey.toSortedSyncGroups(dirtySyncStateKeys).toMutableList()

    // The order of these two calls matters: SHEETS moves last, so it ends up ahead of DOCUMENTS.
    // For example, [ANNOTATIONS, DOCUMENTS, SHEETS] becomes [DOCUMENTS, ANNOTATIONS, SHEETS] and
    // then [SHEETS, DOCUMENTS, ANNOTATIONS].
    moveToTop(dirtyEndpointsList, SyncGroup.DOCUMENTS)
    moveToTop(dirtyEndpointsList, SyncGroup.SHEETS)
    val dirtyEndpoints = syncGroupToString(dirtyEndpointsList).map { resources.getString(it) }
    return StringBuilder().apply {
        // The number of labels picks the format. With the three labels from the example, "Sheets,
        // Documents" goes in as the joined part and "Annotations" as the last item.
        val joinToString = when (dirtyEndpoints.size) {
            0 -> resources.getString(
                    R.string.project_update_changes_prefix_zero,
                    resources.getString(R.string.project_update_changes_updates_available)
            )
            1 -> resources.getString(
                    R.string.project_update_changes_prefix_one,
                    resources.getString(R.string.project_update_changes_updates_available),
                    dirtyEndpoints[0]
            )
            2, 3 -> resources.getString(
                    R.string.project_update_changes_prefix_two_or_more,
                    resources.getString(R.string.project_update_changes_updates_available),
                    dirtyEndpoints.take(dirtyEndpoints.size - 1).joinToString(", "),
                    dirtyEndpoints.last()
            )
            else -> {
                // With four or more labels and shortText set, only the first three are joined into
                // one argument of the single-item format. Without shortText, every label is
                // listed.
                if (shortText) resources.getString(R.string.project_update_changes_prefix_one,
                        resources.getString(R.string.project_update_changes_updates_available),
                        dirtyEndpoints.take(3).joinToString(", ")
                )
                else resources.getString(
                        R.string.project_update_changes_prefix_two_or_more,
                        resources.getString(R.string.project_update_changes_updates_available),
                        dirtyEndpoints.take(dirtyEndpoints.size - 1).joinToString(", "),
                        dirtyEndpoints.last()
                )
            }
        }
        // The second value of the returned pair is the full label count, even when shortText cut
        // the visible list to three.
        append(joinToString)
    }.toString() to dirtyEndpoints.size
}

/**
 * Returns true when any dirty key belongs to the given group.
 */
fun ProjectModel.Build.hasSyncGroupUpdate(group: SyncGroup): Boolean {
    return dirtySyncStateKeys.any { it.syncGroup == group }
}

fun ProjectModel.Build.getRedBadgeMessages(
        resources: Resources,
        preferences: Preferences
): String {
    // Unlike getUpdateChangesMessage, this keeps the sorted group order, with no SHEETS or
    // DOCUMENTS moved to the top. When no keys are dirty, the text is only the base message.
    return StringBuilder().apply {
        append(resources.getString(R.string.project_update_message))

        val dirtyEndpoints = syncGroupToString(DownloadSyncStateKey.toSortedSyncGroups(dirtySyncStateKeys))
                .map { resources.getString(it) }
        if (dirtyEndpoints.isNotEmpty()) {
            val changesWhichNeedUpdating = when (dirtyEndpoints.size) {
                1 -> resources.getString(R.string.changes_included_one, dirtyEndpoints[0])
                2 -> resources.getString(R.string.changes_included_two, dirtyEndpoints[0], dirtyEndpoints[1])
                // Three labels become the first two joined with a comma plus the third. With four
                // or more, only the first three are named and the rest are left out of the text.
                3 -> resources.getString(R.string.changes_included_few, dirtyEndpoints.subList(0, 2).joinToString(", "), dirtyEndpoints[2])
                else -> resources.getString(R.string.changes_included_many, dirtyEndpoints.subList(0, 3).joinToString(", "))
            }

            append("\n\n$changesWhichNeedUpdating")
        }
    }.toString()
}

// Maps each sync group to its display string resource id
fun syncGroupToString(sortedEndpoints: List<SyncGroup>): List<Int> =
        sortedEndpoints.map { type ->
            when (type) {
                // The when is the lambda's result, so it must cover every SyncGroup constant, and
                // a new constant will not compile until it is mapped here.
                SyncGroup.SHEETS -> R.string.sync_group_sheets
                SyncGroup.CORRESPONDENCE -> R.string.sync_group_correspondence
                SyncGroup.ANNOTATIONS -> R.string.sync_group_annotations
                SyncGroup.DOCUMENTS -> R.string.sync_group_documents
                SyncGroup.ISSUES -> R.string.sync_group_issues
                SyncGroup.PHOTOS -> R.string.sync_group_photos
                SyncGroup.RFIS -> R.string.sync_group_rfi
                SyncGroup.SUBMITTALS -> R.string.sync_group_submittals
                SyncGroup.MEETING_MINUTES -> R.string.sync_group_meeting_minutes
                SyncGroup.ASSETS -> R.string.sync_group_assets
                SyncGroup.PROGRESS -> R.string.sync_group_progress_tracking
                SyncGroup.SCHEDULE -> R.string.sync_group_schedule
                SyncGroup.COMMON -> R.string.sync_group_common
                SyncGroup.FORMS -> R.string.sync_group_forms
                SyncGroup.SPECS -> R.string.sync_group_specs
                SyncGroup.PACKAGES -> R.string.sync_group_packages
                SyncGroup.LOCATIONS -> R.string.sync_group_locations
                SyncGroup.PROJECT_USER -> R.string.sync_group_project_user
                SyncGroup.COMPANIES -> R.string.sync_group_companies
                SyncGroup.ROLES -> R.string.sync_group_roles
            }
        }

/**
 * Reads the current sequence stored under LOCAL_PROJECT_USER_VERSION for this project uid in the
 * user preferences. isCacahueteProjectUserVersionOutOfDate compares it against the model's
 * userVersion.
 */
fun getLocalUserVersion(preferences: Preferences, projectUid: String): Int {
    return SyncSequencePreferences(
            projectUid,
            preferences.userPreferences,
            Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
    ).currentSyncSequence
}
