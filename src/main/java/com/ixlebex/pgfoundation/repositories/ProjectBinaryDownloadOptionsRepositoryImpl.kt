/*
 * Reads and writes a project's binary download preferences, one row per BinaryDownloadOptionType,
 * through SQLDelight queries, with projectSettings holding a cached copy of each policy string.
 * Every select method asks selectDownloadOptionLeveragingCache for the policy string, which tries
 * the cache, then the database, filling the cache on a database hit. The string is decoded into
 * the option enum with DbEnumSerialNameColumnAdapter and passed through enumValue with a default,
 * and that default is used again when any step yields null. resetPolicy writes the database row
 * before the cache, so both hold the same policy afterwards.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.PhotosOption
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOptionQueries

/**
 * projectType is read only to choose the defaults for photos, sheets and files, and the other
 * categories use fixed defaults.
 */
class ProjectBinaryDownloadOptionsRepositoryImpl internal constructor(
    private val binaryDownloadOptionQueries: BinaryDownloadPreferenceOptionQueries,
    projectUid: ProjectUid,
    private val projectType: ProjectType,
    private val projectSettings: ProjectSettingsInternal,
    private val userFeatureFlagsStore: Lazy<*>,
) : ProjectScopedRepository<BinaryDownloadPreferenceOption>(projectUid),
    ProjectBinaryDownloadOptionsRepository {

    /**
     * SQLDelight query classes implement Transacter, so the queries object itself serves as the
     * transaction entry point for the base repository.
     */
    override val transacter: Transacter
        get() = binaryDownloadOptionQueries

    /**
     * Writes only the database row. The cached policy in projectSettings is left as it was, which
     * is why resetPolicy refreshes the cache itself after calling this.
     */
    override fun upsert(item: BinaryDownloadPreferenceOption) {
        binaryDownloadOptionQueries.upsert(item)
    }

    /**
     * Replaces the whole row for the type and sets lastPolicyCheckSync to null, so any earlier
     * sync timestamp for that type is cleared along with the old policy.
     */
    override fun resetPolicy(type: BinaryDownloadOptionType, policy: String) {
        upsert(
            BinaryDownloadPreferenceOption(
                type = type,
                policy = policy,
                lastPolicyCheckSync = null,
            )
        )
        // Runs after the database write, so if upsert throws, the cache keeps its previous value
        // rather than getting ahead of the database.
        projectSettings.resetCachedBinaryDownloadPreferenceOptionPolicy(type, policy)
    }

    /**
     * Updates only the sync timestamp of an existing row for the type. The policy and the cached
     * copy are not changed.
     */
    fun setLastPolicyCheckSync(type: BinaryDownloadOptionType, lastPolicyCheckSync: AbsoluteDateTime) {
        binaryDownloadOptionQueries.setLastPolicyCheckSync(
            lastPolicyCheckSync = lastPolicyCheckSync,
            type = type,
        )
    }

    private fun selectDownloadOption(type: BinaryDownloadOptionType): OneQuery<BinaryDownloadPreferenceOption> =
        OneQuery(binaryDownloadOptionQueries.selectDownloadOption(type))

    /**
     * A cache hit returns at once without touching the database. On a miss with a stored row, the
     * row's policy is cached and returned. With no row, null is returned and nothing is cached, so
     * the next call queries again.
     */
    private fun selectDownloadOptionLeveragingCache(type: BinaryDownloadOptionType): String? {
        return try {
            projectSettings.getCachedBinaryDownloadPreferenceOptionPolicy(
                type
            ) ?: selectDownloadOption(type).maybe()?.also {
                projectSettings.resetCachedBinaryDownloadPreferenceOptionPolicy(
                    type,
                    it.policy
                )
            }?.policy
        } catch (e: Exception) {
            Logging.log(LogLevel.ERROR, "selectDownloadOptionLeveragingCache", "Exception caught when getting  $type: $e")
            null
        }
    }

    override fun selectPhotosOption(): PhotosOption {
        // For a BUILD project isDefaultNoneEnabled is true; for any other project type it is
        // false, giving a different default.
        val defaultValue = PhotosOption.defaultValue(isDefaultNoneEnabled = (projectType == ProjectType.BUILD))
        // Trace: a cached or stored policy string is decoded, then enumValue receives the default.
        // A null from the lookup or from that chain yields defaultValue.
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.PHOTOS)?.let {
            DbEnumSerialNameColumnAdapter(PhotosOption.serializer()).decode(it)
        }?.enumValue(defaultValue)
                ?: defaultValue
    }

    override fun selectSheetsOption(): SheetsOption {
        // Same shape as photos: isDefaultCurrentEnabled is true only when projectType is BUILD.
        val defaultValue = SheetsOption.defaultValue(isDefaultCurrentEnabled = (projectType == ProjectType.BUILD))
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.SHEETS)?.let {
            DbEnumSerialNameColumnAdapter(SheetsOption.serializer()).decode(it)
        }?.enumValue(defaultValue)
                ?: defaultValue
    }

    override fun selectFilesOption(): FilesOption {
        // The default is derived from the project type itself rather than from a BUILD check.
        val defaultValue = FilesOption.defaultValue(projectType = projectType)
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.FILES)?.let {
            DbEnumSerialNameColumnAdapter(FilesOption.serializer()).decode(it)
        }?.enumValue(defaultValue)
                ?: defaultValue
    }

    override fun selectFormsInProgressInReviewReferencesAndAttachmentsOption(): FormsInProgressInReviewReferencesAndAttachmentsOption {
        // This default, and those of the remaining categories, does not depend on the project
        // type.
        val defaultValue = FormsInProgressInReviewReferencesAndAttachmentsOption.defaultValue
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS)?.let {
            DbEnumSerialNameColumnAdapter(FormsInProgressInReviewReferencesAndAttachmentsOption.serializer()).decode(it)
        }?.enumValue(defaultValue)
                ?: defaultValue
    }

    override fun selectIssuesActiveReferencesAndAttachmentsOption(): IssuesActiveReferencesAndAttachmentsOption {
        // Same lookup-decode-default chain as above, and the same default is used both inside
        // enumValue and as the final fallback.
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS)?.let {
            DbEnumSerialNameColumnAdapter(
                IssuesActiveReferencesAndAttachmentsOption.serializer()
            ).decode(it)
        }?.enumValue(IssuesActiveReferencesAndAttachmentsOption.defaultValue)
                ?: IssuesActiveReferencesAndAttachmentsOption.defaultValue
    }

    override fun selectRFIsOfficialResponseReferencesAndAttachmentsOption(): RFIsOfficialResponseReferencesAndAttachmentsOption {
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS)?.let {
            DbEnumSerialNameColumnAdapter(RFIsOfficialResponseReferencesAndAttachmentsOption.serializer()).decode(it)
        }?.enumValue(RFIsOfficialResponseReferencesAndAttachmentsOption.defaultValue)
                ?: RFIsOfficialResponseReferencesAndAttachmentsOption.defaultValue
    }

    override fun selectSnapshotsOption(): SnapshotsOption {
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.SNAPSHOTS)?.let {
            DbEnumSerialNameColumnAdapter(SnapshotsOption.serializer()).decode(it)
        }?.enumValue(SnapshotsOption.defaultValue)
                ?: SnapshotsOption.defaultValue
    }

    override fun selectSubmittalAttachmentsOption(): SubmittalAttachmentsOption {
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.SUBMITTAL_ATTACHMENTS)?.let {
            DbEnumSerialNameColumnAdapter(SubmittalAttachmentsOption.serializer()).decode(it)
        }?.enumValue(SubmittalAttachmentsOption.defaultValue)
                ?: SubmittalAttachmentsOption.defaultValue
    }

    override fun selectSubmittalsOfficialResponseReferencesAndAttachmentsOption(): SubmittalsOfficialResponseReferencesAndAttachmentsOption {
        // A missing row, a failed lookup or a null decode result all end in the fixed default for
        // this category.
        return selectDownloadOptionLeveragingCache(BinaryDownloadOptionType.SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS)?.let {
            DbEnumSerialNameColumnAdapter(SubmittalsOfficialResponseReferencesAndAttachmentsOption.serializer()).decode(it)
        }?.enumValue(SubmittalsOfficialResponseReferencesAndAttachmentsOption.defaultValue)
                ?: SubmittalsOfficialResponseReferencesAndAttachmentsOption.defaultValue
    }
}
