/*
 * Reads comments of one type as an observable SQLDelight query, newest first, joined with form
 * instance, form template and author data. Callers pick either the generic overload with their own
 * row mapper or the overload that builds ForTypeWithInstanceAndWithUserAndLimit rows. Both
 * delegate to the private query class, which binds the type and limit and runs the SQL. It also
 * registers listeners on the four joined tables so observers rerun when any of them changes.
 * Column values are decoded through the adapters passed to the constructor.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
import com.ixlebex.pgfoundation.models.comment.CommentType

public class FormCommentsQueries(
  driver: SqlDriver,
  private val CommentAdapter: Comment.Adapter,
  private val FormInstanceAdapter: FormInstance.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each cursor row by column position, so the order must match the SELECT list. uid,
   * userCreatedAt and destinationUid are asserted non-null. Columns that the LEFT JOINs can leave
   * empty, such as the form instance uid, pass through as null before any adapter decoding.
   */
  public fun <T : Any> forTypeWithInstanceAndWithUserAndLimit(
    type: DbEnum<CommentType>,
    limit: Long,
    mapper: (
      uid: CommentUid,
      name: String?,
      name_: String?,
      text: String?,
      createdAt: AbsoluteDateTime?,
      userCreatedAt: AbsoluteDateTime,
      uid_: FormInstanceUid?,
      name__: String?,
      formNum: kotlin.Long?,
      destinationUid: String,
      destinationParentUid: String?,
      isUnread: Boolean?,
    ) -> T,
  ): Query<T> = ForTypeWithInstanceAndWithUserAndLimitQuery(type, limit) { cursor ->
    mapper(
      CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let { CommentAdapter.createdAtAdapter.decode(it) },
      CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormInstanceAdapter.uidAdapter.decode(it) },
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getBoolean(11)
    )
  }

  /**
   * The lambda receives its values positionally, so its parameter order must stay in step with the
   * generic mapper's.
   */
  public fun forTypeWithInstanceAndWithUserAndLimit(type: DbEnum<CommentType>, limit: Long):
      Query<ForTypeWithInstanceAndWithUserAndLimit> = forTypeWithInstanceAndWithUserAndLimit(type,
      limit) { uid, userName, formTemplateName, text, createdAt, userCreatedAt, formInstanceUid,
      formInstanceName, formNum, destinationUid, destinationParentUid, isUnread ->
    ForTypeWithInstanceAndWithUserAndLimit(
      uid,
      userName,
      formTemplateName,
      text,
      createdAt,
      userCreatedAt,
      formInstanceUid,
      formInstanceName,
      formNum,
      destinationUid,
      destinationParentUid,
      isUnread
    )
  }

  private inner class ForTypeWithInstanceAndWithUserAndLimitQuery<out T : Any>(
    public val type: DbEnum<CommentType>,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribing to all four tables means that a write to User alone still notifies this query's
     * listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Comment", "User", "FormTemplate", "FormInstance",
          listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Comment", "User", "FormTemplate", "FormInstance",
          listener = listener)
    }

    /**
     * Rows sort by userCreatedAt descending, with rows whose isUnread is true ahead of false when
     * times are equal. LIMIT caps the count after sorting, and the trailing 2 is the number of
     * bound parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2075507383,
        """
    |SELECT
    |    Comment.uid,
    |    User.name AS userName,
    |    FormTemplate.name AS formTemplateName,
    |    Comment.text,
    |    Comment.createdAt,
    |    Comment.userCreatedAt,
    |    FormInstance.uid AS formInstanceUid,
    |    FormInstance.name AS formInstanceName,
    |    FormInstance.formNum,
    |    Comment.destinationUid,
    |    Comment.destinationParentUid,
    |    Comment.isUnread
    |FROM Comment
    |LEFT JOIN FormInstance ON destinationParentUid = FormInstance.uid
    |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
    |LEFT JOIN User ON Comment.createdBy = User.autodeskId
    |WHERE type = ?
    |ORDER BY Comment.userCreatedAt DESC, Comment.isUnread DESC
    |LIMIT ?
    """.trimMargin(), mapper, 2) {
          // The type is bound as its adapter-encoded string, so the type column is compared in
          // that same encoded form.
          bindString(0, CommentAdapter.typeAdapter.encode(type))
          bindLong(1, limit)
        }

    override fun toString(): String = "FormComments.sq:forTypeWithInstanceAndWithUserAndLimit"
  }
}
