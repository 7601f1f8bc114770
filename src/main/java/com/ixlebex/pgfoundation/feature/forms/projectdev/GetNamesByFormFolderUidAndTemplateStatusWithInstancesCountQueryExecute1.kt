/*
 * Fills a statement whose slot positions depend on two variable-length lists, the instance
 * statuses to count and the template statuses. The user id is encoded once and bound twice, and
 * the folder uid may be absent.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    val formFolderUid = query.formFolderUid
    // A null folder uid stays null and is bound as null to both folder slots instead of being
    // encoded.
    val encodedFormFolderUid = if (formFolderUid != null) queries.FormTemplateAdapter.folderUidAdapter.encode(formFolderUid) else null
    // Instance statuses come first, then user id, folder uid twice, template statuses and user id again.
    for ((index, statusToCountFor) in query.statusesToCountFor.withIndex()) {
      val encodedStatus = queries.FormInstanceAdapter.statusAdapter.encode(statusToCountFor)
      statement.bindString(index, encodedStatus)
    }
    statement.bindString(query.statusesToCountFor.size, encodedUserOxygenId)
    statement.bindString(query.statusesToCountFor.size + 1, encodedFormFolderUid)
    statement.bindString(query.statusesToCountFor.size + 2, encodedFormFolderUid)
    for ((index, templateStatus) in query.templateStatus.withIndex()) {
      val encodedTemplateStatus = queries.FormTemplateAdapter.statusAdapter.encode(templateStatus)
      statement.bindString(query.statusesToCountFor.size + 3 + index, encodedTemplateStatus)
    }
    // With 2 instance statuses and 3 template statuses, slots 0-1 are statuses, 2 user, 3-4
    // folder, 5-7 template statuses, and 8 user.
    statement.bindString(query.statusesToCountFor.size + query.templateStatus.size + 3, encodedUserOxygenId)
  }
}
