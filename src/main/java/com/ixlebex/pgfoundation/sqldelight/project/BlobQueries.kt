/*
 * Exposes five read-only lookups as observable SQLDelight queries, each watching only the table it
 * reads. Four have fixed SQL and a statement identifier, so the driver can reuse the prepared
 * statement. The document lookup builds its IN list per call. Each mapper-taking function has an
 * overload that builds the matching one-column row class.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Reads what the RFI hidden-files sync compares: the stored RFIs, hidden-file URNs, document
 * lineage relationships and document lineage URNs.
 */
public class BlobQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one row, 0 for an empty table, so the non-null assertion on the
   * column holds.
   */
  public fun rfiCountWithBlobs(): Query<Long> = Query(-1254830401, arrayOf("RfiV3"), driver,
      "Blob.sq", "rfiCountWithBlobs", "SELECT COUNT(*) FROM RfiV3") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The column is read as nullable and passed to the mapper unchanged.
   */
  public fun <T : Any> selectRfiHiddenFileUrnsWithBlobs(mapper: (lineageUrn: String?) -> T):
      Query<T> = Query(1650319412, arrayOf("RfiHiddenFiles"), driver, "Blob.sq",
      "selectRfiHiddenFileUrnsWithBlobs", "SELECT lineageUrn FROM RfiHiddenFiles") { cursor ->
    mapper(cursor.getString(0))
  }

  public fun selectRfiHiddenFileUrnsWithBlobs(): Query<SelectRfiHiddenFileUrnsWithBlobs> =
      selectRfiHiddenFileUrnsWithBlobs(::SelectRfiHiddenFileUrnsWithBlobs)

  /**
   * Reads the urnId column and passes it to a mapper whose parameter is named lineageUrn.
   */
  public fun <T : Any> selectRfiHiddenFileErrorUrnsWithBlobs(mapper: (lineageUrn: String?) -> T):
      Query<T> = Query(-398417735, arrayOf("RfiHiddenFilesError"), driver, "Blob.sq",
      "selectRfiHiddenFileErrorUrnsWithBlobs", "SELECT urnId FROM RfiHiddenFilesError") { cursor ->
    mapper(cursor.getString(0))
  }

  public fun selectRfiHiddenFileErrorUrnsWithBlobs(): Query<SelectRfiHiddenFileErrorUrnsWithBlobs> =
      selectRfiHiddenFileErrorUrnsWithBlobs(::SelectRfiHiddenFileErrorUrnsWithBlobs)

  public fun <T : Any> selectRelationshipUidsWithBlobs(mapper: (uid: String?) -> T): Query<T> =
      Query(824417760, arrayOf("RelationshipEntity"), driver, "Blob.sq",
      "selectRelationshipUidsWithBlobs", """
  |SELECT uid FROM RelationshipEntity
  |WHERE type = 'documentlineage' AND domain = 'autodesk-bim360-documentmanagement'
  """.trimMargin()) { cursor ->
    mapper(cursor.getString(0))
  }

  public fun selectRelationshipUidsWithBlobs(): Query<SelectRelationshipUidsWithBlobs> =
      selectRelationshipUidsWithBlobs(::SelectRelationshipUidsWithBlobs)

  public fun <T : Any> selectDocumentsByUrnsWithBlobs(urns: Collection<String>,
      mapper: (lineageUrn: String?) -> T): Query<T> = SelectDocumentsByUrnsWithBlobsQuery(urns) {
      cursor ->
    mapper(cursor.getString(0))
  }

  /**
   * Same query with rows built by the SelectDocumentsByUrnsWithBlobs constructor.
   */
  public fun selectDocumentsByUrnsWithBlobs(urns: Collection<String>):
      Query<SelectDocumentsByUrnsWithBlobs> = selectDocumentsByUrnsWithBlobs(urns,
      ::SelectDocumentsByUrnsWithBlobs)

  private inner class SelectDocumentsByUrnsWithBlobsQuery<out T : Any>(
    public val urns: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Watches only Document, the single table this SQL reads.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Document", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Document", listener = listener)
    }

    // The list is expanded to one placeholder per URN, so the statement is not cached.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val urnsIndexes = createArguments(count = urns.size)
      return driver.executeQuery(null,
          "SELECT lineageUrn FROM Document WHERE lineageUrn IN $urnsIndexes", mapper, urns.size) {
        // forEachIndexed gives 0-based positions matching the placeholders createArguments built,
        // one per URN in iteration order; a URN listed twice still returns each matching Document
        // row once, since IN tests membership.
        urns.forEachIndexed { index, urn ->
          bindString(index, urn)
        }
      }
    }

    override fun toString(): String = "Blob.sq:selectDocumentsByUrnsWithBlobs"
  }
}
