/*
 * For build projects only, reads the legacy disabled download types from BinaryDownloadOption,
 * turns them into a ProjectBinaryDownloadOption and writes the files, photos and sheets policies
 * into BinaryDownloadPreferenceOption. migrate runs these steps in order: read the set, convert
 * it, then write it. Projects of any other type are left untouched.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadDisabledOptionType
import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.PhotosOption
import com.ixlebex.pgfoundation.downloadOptions.ProjectBinaryDownloadOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import com.ixlebex.pgfoundation.util_internal.PG_JSON

/**
 * For build projects, reads the legacy disabled download options from the
 * BinaryDownloadOption table and writes the matching policies into the
 * BinaryDownloadPreferenceOption table.
 * */
internal class BuildProjectDownloadOptionsMigration : ProjectMigration(ProjectMigrationIdentifier.BUILD_DOWNLOAD_OPTIONS_MIGRATION) {

    /**
     * No extra databases are attached, so the tables here are reached by their unqualified names
     * on the given driver.
     */
    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {}

    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // Non-build projects return here before any table is read or written.
        if (projectInfo.projectType != ProjectType.BUILD) {
            return
        }
        val legacyOptionsSet = dbDriver.legacyDownloadOptionTypes()
        val options = convertLegacyOptionsToBuildOption(legacyOptionsSet)
        dbDriver.setOptionsForBuildProject(options)
    }

    /**
     * Only three rows are written, FILES, PHOTOS and SHEETS, so the snapshots and submittal
     * choices in options are not stored. Each policy is the enum constant name, and
     * lastPolicyCheckSync is cleared to null. With SQLite's INSERT OR REPLACE, a row that clashes
     * on a unique key is replaced rather than causing an error.
     */
    private fun SqlDriver.setOptionsForBuildProject(options: ProjectBinaryDownloadOption) {
        execStatement("""
                 INSERT OR REPLACE INTO BinaryDownloadPreferenceOption (
                     'type',
                     'policy',
                     'lastPolicyCheckSync'
                 )
                 VALUES 
                 ('FILES', '${options.filesOption.name}', null),
                 ('PHOTOS', '${options.photosOption.name}', null),
                 ('SHEETS', '${options.sheetsOption.name}', null)
                """.trimIndent())
    }

    /**
     * Each stored type is wrapped in quotes so it decodes as a JSON string into the enum. Null
     * values are skipped, and repeated types collapse into one set entry.
     */
    private fun SqlDriver.legacyDownloadOptionTypes(): Set<BinaryDownloadDisabledOptionType> {
        return execQuery("SELECT type FROM BinaryDownloadOption", { cursor ->
            val result = mutableSetOf<BinaryDownloadDisabledOptionType>()
            while (cursor.next().value) {
                cursor.getString(0)?.let {
                    result.add(PG_JSON.decodeFromString(BinaryDownloadDisabledOptionType.serializer(), "\"$it\""))
                }
            }
            QueryResult.Value(result)
        }).value
    }

    /**
     * A disabled legacy type maps to NONE and a missing one maps to ALL. For example, {PHOTOS,
     * SHEETS_NOT_CURRENT} gives photos NONE, files ALL, snapshots ALL and sheets CURRENT.
     */
    private fun convertLegacyOptionsToBuildOption(legacyOptions: Set<BinaryDownloadDisabledOptionType>): ProjectBinaryDownloadOption {
        val photosOption = if (legacyOptions.contains(BinaryDownloadDisabledOptionType.PHOTOS)) {
            PhotosOption.NONE
        } else {
            PhotosOption.ALL
        }

        val filesOption = if (legacyOptions.contains(BinaryDownloadDisabledOptionType.DOCUMENTS)) {
            FilesOption.NONE
        } else {
            FilesOption.ALL
        }

        val snapshotsOption = if (legacyOptions.contains(BinaryDownloadDisabledOptionType.SNAPSHOTS)) {
            SnapshotsOption.NONE
        } else {
            SnapshotsOption.ALL
        }

        val sheetNotCurrent = legacyOptions.contains(BinaryDownloadDisabledOptionType.SHEETS_NOT_CURRENT)
        val sheetCurrent = legacyOptions.contains(BinaryDownloadDisabledOptionType.SHEETS_CURRENT)

        // Both sheet types disabled gives NONE. Only SHEETS_NOT_CURRENT disabled gives CURRENT.
        // Otherwise the result is ALL, and that includes the case where only SHEETS_CURRENT is
        // disabled.
        val sheetsOption = if (sheetNotCurrent && sheetCurrent) {
            SheetsOption.NONE
        } else if (sheetNotCurrent) {
            SheetsOption.CURRENT
        } else {
            SheetsOption.ALL
        }

        // There is no legacy type for submittal attachments, so that option always takes its
        // default value.
        return ProjectBinaryDownloadOption(filesOption, photosOption, sheetsOption, snapshotsOption, SubmittalAttachmentsOption.defaultValue)
    }
}
