/*
 * Writes and deletes rows of the Specs table through a SqlDriver, encoding typed columns with the
 * Specs.Adapter passed in. Each method runs one statement and then notifies listeners registered
 * on the Specs table, so observing queries re-run. Calls can be grouped in transactions inherited
 * from TransacterImpl.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SpecUid

class SpecsQueries(
    driver: SqlDriver,
    private val SpecsAdapter: Specs.Adapter,
) : TransacterImpl(driver) {
    fun upsert(specs: Specs) {
        // INSERT OR REPLACE replaces a row that has the same id as a whole, so every column is
        // overwritten, null values included.
        driver.execute(
            identifier = 2026830484,
            sql = "INSERT OR REPLACE INTO Specs (id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, specNumber, specName, version, startPageNumber, endPageNumber, specSectionPdfFileName, specSectionPdfBucketKey, specSectionPdfObjectKey, refId, parentId, versionSetName, issuedDate, versionCount) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            parameters = 18,
        ) {
            // Bind indexes are zero-based and must follow the column order in the SQL. A
            // mismatched index would store a value in the wrong column.
            bindString(0, SpecsAdapter.idAdapter.encode(specs.id))
            // A null date is bound as SQL NULL and never reaches the adapter, and the same holds
            // for the other nullable adapted fields.
            bindString(1, specs.createdAt?.let { SpecsAdapter.createdAtAdapter.encode(it) })
            bindString(2, specs.createdBy)
            bindString(3, specs.lastModifiedAt?.let { SpecsAdapter.lastModifiedAtAdapter.encode(it) })
            bindString(4, specs.lastModifiedBy)
            bindString(5, specs.specNumber)
            bindString(6, specs.specName)
            bindLong(7, specs.version)
            bindLong(8, specs.startPageNumber)
            bindLong(9, specs.endPageNumber)
            bindString(10, specs.specSectionPdfFileName)
            bindString(11, specs.specSectionPdfBucketKey)
            bindString(12, specs.specSectionPdfObjectKey)
            bindString(13, specs.refId)
            bindString(14, specs.parentId?.let { SpecsAdapter.parentIdAdapter.encode(it) })
            bindString(15, specs.versionSetName)
            bindString(16, specs.issuedDate?.let { SpecsAdapter.issuedDateAdapter.encode(it) })
            bindLong(17, specs.versionCount)
        }
        // Listeners are notified only after the write, so they read the new row.
        notifyQueries(2026830484) { emit ->
            emit("Specs")
        }
    }

    fun deleteAll() {
        driver.execute(
            identifier = -588480399,
            sql = "DELETE FROM Specs",
            parameters = 0,
        )
        notifyQueries(-588480399) { emit ->
            emit("Specs")
        }
    }

    fun delete(id: Collection<SpecUid>) {
        // createArguments yields one placeholder per id, for example "(?, ?, ?)" for three ids.
        val idArguments = createArguments(count = id.size)
        val queryName = "DELETE FROM Specs WHERE id IN $idArguments"
        driver.execute(
            identifier = null,
            sql = queryName,
            parameters = id.size,
        ) {
            id.forEachIndexed { i, _id ->
                bindString(i, SpecsAdapter.idAdapter.encode(_id))
            }
        }
        // Listeners are notified even when none of the given ids matched a row.
        notifyQueries(1529767696) { emit ->
            emit("Specs")
        }
    }
}
