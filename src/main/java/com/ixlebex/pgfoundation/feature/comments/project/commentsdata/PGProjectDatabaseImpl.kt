/*
 * Builds the SQLDelight-backed PGProjectDatabase and its schema. Extension members on the
 * PGProjectDatabase class object return the schema and construct the private implementation. That
 * implementation hands one driver to both query objects and gets transactions from TransacterImpl.
 * The schema creates the two tables at version 1.
 */
package com.ixlebex.pgfoundation.feature.comments.project.commentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraftQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentQueries
import com.ixlebex.pgfoundation.feature.comments.project.PGProjectDatabase
import kotlin.reflect.KClass

/**
 * Callers reach the schema through PGProjectDatabase::class.schema, because the implementation
 * class is private.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * The adapters convert custom column types, and each one goes only to the query class for its own
 * table.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  CommentAdapter: Comment.Adapter,
  CommentDraftAdapter: CommentDraft.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(driver, CommentAdapter, CommentDraftAdapter)

private class PGProjectDatabaseImpl(
  driver: SqlDriver,
  CommentAdapter: Comment.Adapter,
  CommentDraftAdapter: CommentDraft.Adapter
) : TransacterImpl(driver), PGProjectDatabase {
  // Both query objects share the driver given to TransacterImpl, so their statements take part in
  // the same transactions.
  override val commentQueries: CommentQueries = CommentQueries(driver, CommentAdapter)

  override val commentDraftQueries: CommentDraftQueries = CommentDraftQueries(driver, CommentDraftAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Version 1 is the only version this schema describes.
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The second argument to execute is the bind-parameter count, which is zero for DDL. Only
      // uid is a primary key, so a second row with the same uid conflicts.
      driver.execute(null, """
          |CREATE TABLE Comment (
          |    uid TEXT PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    destinationUid TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    createdBy TEXT NOT NULL,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    sequence INTEGER,
          |    sendingStatus TEXT NOT NULL,
          |    destinationParentUid TEXT,
          |    isUnread INTEGER
          |)
          """.trimMargin(), 0)
      // The composite key allows one draft for each pair of destinationUid and
      // commentDestinationType.
      driver.execute(null, """
          |CREATE TABLE CommentDraft (
          |    destinationUid TEXT NOT NULL,
          |    commentDestinationType TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    destinationParentUid TEXT,
          |    PRIMARY KEY(destinationUid, commentDestinationType)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Returns without running any statements, whatever oldVersion and newVersion are, and never
    // invokes the callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
