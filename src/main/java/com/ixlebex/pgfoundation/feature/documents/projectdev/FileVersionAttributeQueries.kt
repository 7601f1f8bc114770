/*
 * Writes and removes rows of the FileVersionAttribute table, where each row pairs a file version
 * and lineage with one attribute and its value. Both methods run one statement through the shared
 * driver, turning typed identifiers into strings with the adapter given at construction. Each then
 * notifies listeners registered for the FileVersionAttribute table so that queries watching it can
 * re-run.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid

public class FileVersionAttributeQueries(
  driver: SqlDriver,
  internal val FileVersionAttributeAdapter: FileVersionAttribute.Adapter
) : TransacterImpl(driver) {
  /**
   * INSERT OR REPLACE means a row whose key columns clash with an existing row takes that row's
   * place instead of failing.
   */
  public fun upsert(FileVersionAttribute: FileVersionAttribute) {
    driver.execute(-1204144677,
        """INSERT OR REPLACE INTO FileVersionAttribute (versionUid, lineageId, attributeUid, attributeValue) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, FileVersionAttributeAdapter.versionUidAdapter.encode(FileVersionAttribute.versionUid))
      bindString(1, FileVersionAttributeAdapter.lineageIdAdapter.encode(FileVersionAttribute.lineageId))
      bindString(2, FileVersionAttributeAdapter.attributeUidAdapter.encode(FileVersionAttribute.attributeUid))
      // The attribute value is already a String, so it is bound as is, with no adapter.
      bindString(3, FileVersionAttribute.attributeValue)
    }
    // Uses the same identifier as the statement and names the changed table, so observers of
    // FileVersionAttribute get told to refresh.
    notifyQueries(-1204144677) { emit ->
      emit("FileVersionAttribute")
    }
  }

  public fun delete(lineageId: Collection<DocumentUid>) {
    // Builds one placeholder per identifier; for three lineage ids the IN clause gets three
    // question marks, bound at indexes 0 to 2.
    val lineageIdIndexes = createArguments(count = lineageId.size)
    // The identifier is null because the SQL text changes with the number of ids.
    driver.execute(null, """DELETE FROM FileVersionAttribute WHERE lineageId IN $lineageIdIndexes""",
        lineageId.size) {
          lineageId.forEachIndexed { index, lineageId_ ->
            bindString(index, FileVersionAttributeAdapter.lineageIdAdapter.encode(lineageId_))
          }
    }
    notifyQueries(-1701207465) { emit ->
      emit("FileVersionAttribute")
    }
  }
}
