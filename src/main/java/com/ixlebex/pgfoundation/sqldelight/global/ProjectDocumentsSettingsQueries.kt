/*
 * Keeps one ProjectDocumentsSettings row per project, holding two boolean switches stored as
 * integers. selectByUid returns a Query registered on the table, and each write executes its SQL
 * and then notifies that table, so an open selection re-reads after an upsert or delete.
 * ProjectUid values always go through the adapter's projectUidAdapter, both when bound and when
 * read back.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Reads and writes the ProjectDocumentsSettings row of each project. Each write notifies listeners
 * registered on "ProjectDocumentsSettings".
 */
public class ProjectDocumentsSettingsQueries(
  driver: SqlDriver,
  internal val ProjectDocumentsSettingsAdapter: ProjectDocumentsSettings.Adapter,
) : TransacterImpl(driver) {
  /**
   * Booleans come back as integers: only the value 1 maps to true, and any other stored number
   * maps to false. A project without a row yields no result.
   */
  public fun <T : Any> selectByUid(projectUid: ProjectUid, mapper: (projectUid: ProjectUid, publicLinkSharingEnabled: Boolean,
      folderFullPathEnabled: Boolean) -> T): Query<T> =
      SelectByUidQuery(projectUid) { cursor ->
    mapper(
      ProjectDocumentsSettingsAdapter.projectUidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!! == 1L,
      cursor.getLong(2)!! == 1L
    )
  }

  /**
   * The number of rows changed by the last statement on this connection.
   */
  public fun changes(): Query<Long> = Query(1379578987, arrayOf("ProjectDocumentsSettings"), driver, "ProjectDocumentsSettings.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Each Boolean is written as 1 or 0, matching the read side's comparison with 1. INSERT OR
   * REPLACE overwrites the existing row on a unique-key conflict.
   */
  public fun upsert(projectDocumentsSettings: ProjectDocumentsSettings) {
    driver.execute(null, "INSERT OR REPLACE INTO ProjectDocumentsSettings (projectUid, publicLinkSharingEnabled, folderFullPathEnabled) VALUES (?, ?, ?)",
        3) {
      bindString(0, ProjectDocumentsSettingsAdapter.projectUidAdapter.encode(projectDocumentsSettings.projectUid))
      bindLong(1, if (projectDocumentsSettings.publicLinkSharingEnabled) 1L else 0L)
      bindLong(2, if (projectDocumentsSettings.folderFullPathEnabled) 1L else 0L)
    }
    notifyQueries(896526148) { emit ->
      emit("ProjectDocumentsSettings")
    }
  }

  /**
   * Removing the row leaves selectByUid empty for that project. Listeners are notified even when
   * nothing was deleted.
   */
  public fun deleteByUid(projectUid: ProjectUid) {
    driver.execute(null, "DELETE FROM ProjectDocumentsSettings WHERE projectUid = ?", 1) {
      bindString(0, ProjectDocumentsSettingsAdapter.projectUidAdapter.encode(projectUid))
    }
    notifyQueries(1957404440) { emit ->
      emit("ProjectDocumentsSettings")
    }
  }

  /**
   * Inner class so it can use the driver and adapter of the queries object. projectUid is fixed
   * when it is created, and listeners attach to the whole table.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectDocumentsSettings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectDocumentsSettings", listener = listener)
    }

    /**
     * A null identifier means the driver does not reuse a cached statement for this select.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT projectUid, publicLinkSharingEnabled, folderFullPathEnabled FROM ProjectDocumentsSettings WHERE projectUid = ?", mapper, 1) {
      bindString(0, ProjectDocumentsSettingsAdapter.projectUidAdapter.encode(projectUid))
    }

    override fun toString(): String = "ProjectDocumentsSettings.sq:selectByUid"
  }
}
