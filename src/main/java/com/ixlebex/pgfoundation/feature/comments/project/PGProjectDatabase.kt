/*
 * Defines the entry point to the comments database: one object that exposes draft and comment
 * query groups and can run transactions. The companion provides the schema and a factory that
 * builds an instance from a driver and the two table adapters.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.comments.project.commentsdata.schema
import com.ixlebex.pgfoundation.feature.comments.project.commentsdata.newInstance

/**
 * Extending Transacter lets callers group calls on both query groups inside one transaction.
 */
public interface PGProjectDatabase : Transacter {
  public val commentDraftQueries: CommentDraftQueries

  public val commentQueries: CommentQueries

  public companion object {
    /**
     * Synchronous schema, of type QueryResult.Value, for creating or migrating the tables through
     * a driver before queries run.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver, …) like a constructor; the arguments are passed
     * to newInstance unchanged and in the same order.
     */
    public operator fun invoke(
      driver: SqlDriver,
      CommentAdapter: Comment.Adapter,
      CommentDraftAdapter: CommentDraft.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
      driver,
      CommentAdapter,
      CommentDraftAdapter,
    )
  }
}
