/*
 * For BUILD projects only, copies creation dates from GGPhoto, Document and Sheet rows onto the
 * BinaryData rows whose ownerUid matches, writing userCreatedAt. All three tables are read fully
 * into one list, and only then are the updates issued. Photo dates are read as numeric epochs and
 * the other two as strings, each turned into an AbsoluteDateTime and stored through
 * databaseString(). Any other project type returns at once, and no databases are attached.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner.ProjectInfo

class BinaryDataUserCreatedDateBackfillMigration :
    ProjectMigration(ProjectMigrationIdentifier.BINARY_DATA_BACKFILL_USER_CREATED_DATE) {
    override fun migrate(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectInfo
    ) {
        if (projectInfo.projectType != ProjectType.BUILD) {
            return
        }

        val binaryDates = buildList {
           addAll(getPhotoDates(dbDriver))
           addAll(getFileDates(dbDriver))
           addAll(getSheetDates(dbDriver))
        }

        // Each pair updates every BinaryData row owned by that uid: a uid owning three binaries
        // sets the same date on all three, and a uid owning none updates nothing.
        binaryDates.forEach { binaryDatePair ->
            updateBinaryUserCreatedAt(dbDriver, binaryDatePair.first, binaryDatePair.second)
        }
    }

    private fun getPhotoDates(dbDriver: SqlDriver): List<Pair<BinaryUid, AbsoluteDateTime>> {
        return dbDriver.execQuery("SELECT uid, userCreatedAt FROM GGPhoto;", {
            QueryResult.Value(buildList<Pair<BinaryUid, AbsoluteDateTime>> {
                while (it.next().value) {
                    // A null uid or date ends reading at that row with break, so any later photo
                    // rows are dropped instead of skipped.
                    val uid = it.getString(0) ?: break
                    val userCreatedAtEpoch = it.getDouble(1) ?: break
                    add(Pair(BinaryUid(uid), AbsoluteDateTime(userCreatedAtEpoch)))
                }
            })
        }).value
    }

    /**
     * Follows the same stop-at-first-null rule as photos; createdAt is parsed from its stored
     * string.
     */
    private fun getFileDates(dbDriver: SqlDriver): List<Pair<BinaryUid, AbsoluteDateTime>> {
        return dbDriver.execQuery("SELECT uid, createdAt FROM Document;", {
            QueryResult.Value(buildList<Pair<BinaryUid, AbsoluteDateTime>> {
                while (it.next().value) {
                    val uid = it.getString(0) ?: break
                    val createdAtString = it.getString(1) ?: break
                    add(Pair(BinaryUid(uid), AbsoluteDateTime(createdAtString)))
                }
            })
        }).value
    }

    /**
     * Mirrors getFileDates for the Sheet table, with the same early stop on a null column.
     */
    private fun getSheetDates(dbDriver: SqlDriver): List<Pair<BinaryUid, AbsoluteDateTime>> {
        return dbDriver.execQuery("SELECT uid, createdAt FROM Sheet;", {
            QueryResult.Value(buildList<Pair<BinaryUid, AbsoluteDateTime>> {
                while (it.next().value) {
                    val uid = it.getString(0) ?: break
                    val createdAtString = it.getString(1) ?: break
                    add(Pair(BinaryUid(uid), AbsoluteDateTime(createdAtString)))
                }
            })
        }).value
    }

    private fun updateBinaryUserCreatedAt(
        dbDriver: SqlDriver, uid: BinaryUid, userCreatedAt: AbsoluteDateTime
    ) {
        dbDriver.execStatement(
            "UPDATE BinaryData SET userCreatedAt = ? WHERE ownerUid = ?;",
            userCreatedAt.databaseString(),
            uid
        )
    }

    override fun attachDatabases(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectInfo
    ) {
        // Do nothing
    }
}
