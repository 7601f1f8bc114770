/*
 * Writes rows to the Specs table through a SQLDelight driver: a single-row upsert, a full clear,
 * and deletion by a set of ids. Typed values pass through the adapter's column adapters to become
 * strings before binding. After each write, listeners registered for the "Specs" table are
 * notified so that queries observing it can re-run.
 */
package com.ixlebex.pgfoundation.feature.specs.projectdev

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SpecUid

class SpecsQueries(
  driver: SqlDriver,
  private val SpecsAdapter: Specs.Adapter
) : TransacterImpl(driver) {
  /**
   * INSERT OR REPLACE matches on the id primary key, so an existing row with the same id is
   * replaced as a whole rather than merged. All 18 columns are always supplied.
   */
  fun upsert(Specs: Specs) {
    driver.execute(
      identifier = -127491945,
      sql =
      """INSERT OR REPLACE INTO Specs (id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, specNumber, specName, version, startPageNumber, endPageNumber, specSectionPdfFileName, specSectionPdfBucketKey, specSectionPdfObjectKey, refId, parentId, versionSetName, issuedDate, versionCount) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
      parameters = 18
    ) {
      // Bind indexes are zero-based and follow the column order of the statement, from 0 for id up
      // to 17 for versionCount.
      bindString(0, SpecsAdapter.idAdapter.encode(Specs.id))
      // A null createdAt skips the adapter and binds SQL NULL; the same pattern applies to the
      // other nullable adapted columns.
      bindString(1, Specs.createdAt?.let { SpecsAdapter.createdAtAdapter.encode(it) })
      bindString(2, Specs.createdBy)
      bindString(3, Specs.lastModifiedAt?.let { SpecsAdapter.lastModifiedAtAdapter.encode(it) })
      bindString(4, Specs.lastModifiedBy)
      bindString(5, Specs.specNumber)
      bindString(6, Specs.specName)
      bindLong(7, Specs.version)
      bindLong(8, Specs.startPageNumber)
      bindLong(9, Specs.endPageNumber)
      bindString(10, Specs.specSectionPdfFileName)
      bindString(11, Specs.specSectionPdfBucketKey)
      bindString(12, Specs.specSectionPdfObjectKey)
      bindString(13, Specs.refId)
      bindString(14, Specs.parentId?.let { SpecsAdapter.parentIdAdapter.encode(it) })
      bindString(15, Specs.versionSetName)
      bindString(16, Specs.issuedDate?.let { SpecsAdapter.issuedDateAdapter.encode(it) })
      bindLong(17, Specs.versionCount)
    }
    notifyQueries(-127491945) { emit ->
      emit("Specs")
    }
  }

  fun deleteAll() {
    driver.execute(-311658610, """DELETE FROM Specs""", 0)
    notifyQueries(-311658610) { emit ->
      emit("Specs")
    }
  }

  fun delete(id: Collection<SpecUid>) {
    val idIndexes = createArguments(count = id.size)
    // createArguments produces one placeholder per id, so three ids give three placeholders. The
    // statement text changes with the count, which is why no fixed identifier is passed.
    driver.execute(null, """DELETE FROM Specs WHERE id IN $idIndexes""", id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index, SpecsAdapter.idAdapter.encode(id_))
      }
    }
    // Notification uses a constant identifier, even though the statement above was run without
    // one.
    notifyQueries(-624554733) { emit ->
      emit("Specs")
    }
  }
}
