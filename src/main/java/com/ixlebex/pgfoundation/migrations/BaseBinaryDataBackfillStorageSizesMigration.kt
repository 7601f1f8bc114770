/*
 * Backfills BinaryData.storageSize for binaries whose BinaryDataState status is SUCCESS and whose
 * type is in BinaryType.httpTypes, reading each file's size from device storage. Subclasses supply
 * only how a stored relative path becomes a full path, using the client info provider. Matching
 * rows are collected into a list first, then each one gets its own UPDATE; a file whose size
 * cannot be read is logged and its row left unchanged. No databases are attached.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.domain.deviceStorage.DeviceStorageUtils
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner.ProjectInfo

abstract class BaseBinaryDataBackfillStorageSizesMigration(
    internal val deviceStorageUtils: DeviceStorageUtils
) : ProjectMigration(ProjectMigrationIdentifier.BINARY_DATA_BACKFILL_STORAGE_SIZES) {
    /**
     * Receives the relativeFilePath column as stored and must return the path that
     * DeviceStorageUtils.fileSizeInBytes can measure.
     */
    internal abstract fun getFullFilePath(clientDBInfoProvider: () -> Any?, relativeFilePath: String): String

    override fun migrate(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectInfo
    ) {
        allDownloadedBinaries(dbDriver).forEach { (uid, relativeFilePath) ->
            val size =
                findFileSizeInBytes(getFullFilePath(clientDBInfoProvider, relativeFilePath))

            // A null size means the lookup threw, so the row keeps whatever storageSize it already
            // had.
            if (size != null) {
                updateBinaryStorageSize(dbDriver, uid, size)
            }
        }
    }

    private fun allDownloadedBinaries(dbDriver: SqlDriver): List<Pair<BinaryUid, String>> {
        return dbDriver.execQuery("""SELECT data.uid, data.relativeFilePath, data.type FROM BinaryData data
                |JOIN BinaryDataState state ON data.uid = state.uid
                |WHERE state.status = 'SUCCESS';""".trimMargin(), {
            QueryResult.Value(buildList<Pair<BinaryUid, String>> {
                while (it.next().value) {
                    // A row with a null uid, path or type is skipped with continue; reading goes
                    // on with the next row.
                    val uid = it.getString(0) ?: continue
                    val filePath = it.getString(1) ?: continue
                    val binaryTypeString = it.getString(2) ?: continue

                    if (shouldBackfillStorageSize(binaryTypeString)) {
                        add(Pair(BinaryUid(uid), filePath))
                    }
                }
            })
        }).value
    }

    /**
     * Decodes the stored serial name back into a BinaryType before testing membership in
     * httpTypes.
     */
    private fun shouldBackfillStorageSize(binaryTypeString: String): Boolean {
        val binaryType = DbEnumSerialNameColumnAdapter(BinaryType.serializer())
            .decode(binaryTypeString).enumValue()

        return BinaryType.httpTypes.contains(binaryType)
    }

    private fun updateBinaryStorageSize(
        dbDriver: SqlDriver, uid: BinaryUid, storageSize: Long
    ) {
        dbDriver.execStatement(
            "UPDATE BinaryData SET storageSize = ? WHERE uid = ?;",
            storageSize,
            uid
        )
    }

    /**
     * Despite its parameter name, this receives the full path from getFullFilePath. Any Exception
     * from the lookup becomes a warning and null, so one unreadable file does not abort the rest
     * of the backfill.
     */
    private fun findFileSizeInBytes(relativeFilePath: String): Long? {
        return try {
            deviceStorageUtils.fileSizeInBytes(relativeFilePath)
        } catch (e: Exception) {
            Logging.warn(
                "BinaryDataBackfillStorageSizesMigration",
                "Could not get file size for path $relativeFilePath"
            )
            return null
        }
    }

    override fun attachDatabases(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectInfo
    ) {
        // Do nothing
    }
}
