/*
 * Turns issue JSON into a batch of content provider operations that stores each issue and keeps
 * its assignee and follower association rows in step with the JSON. For each issue, the issue
 * insert comes first, then one association insert per listed assignee or follower, and then two
 * deletes. Those deletes remove stored associations of each type whose associator uid is absent
 * from the JSON. Nothing here runs the operations; callers receive the ordered list.
 */
package com.ixlebex.android.features.issues.json

import android.content.ContentProviderOperation
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.io.json.JsonHelper
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic

object IssueJsonMapper {

  /**
   * Parses with the shared mapper from JsonHelper; malformed input surfaces as IOException.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun fromJson(json: String): IssueJson = JsonHelper.getMapper().readValue(json, IssueJson::class.java)

  /**
   * Concatenates each issue's operations in input order, so an empty collection yields an empty
   * list.
   */
  @JvmStatic
  fun mapIssueJsons(issueJsons: Collection<IssueJson>): List<ContentProviderOperation> {
    val result = ArrayList<ContentProviderOperation>()
    for (json in issueJsons) {
      result.addAll(mapIssueJson(json))
    }
    return result
  }

  @JvmStatic
  fun mapIssueJson(issueJson: IssueJson): List<ContentProviderOperation> {
    val result: MutableList<ContentProviderOperation> = ArrayList()
    // Placing the issue insert first keeps it ahead of its association operations within the
    // batch.
    var op: ContentProviderOperation = ContentProviderOperation.newInsert(Issue.CONTENT_URI).withValues(Issue(issueJson).toContentValues()).build()!!
    result.add(op)
    result.addAll(getUserOrGroupAssocationOperations(issueJson))
    return result
  }

  /**
   * Scopes the delete to this issue and association type; for example, uids [a, b] with ASSIGNEE
   * removes rows where reference_uid is the issue uid, association_type is ASSIGNEE and
   * associator_uid is neither a nor b.
   */
  private fun deleteAssociatorsNotIn(issueJson: IssueJson, uids: List<String>, type: String): ContentProviderOperation {
    var sel: Selection = BasicConjunction.and(
            BasicSelection.`is`("reference_uid", issueJson.uid),
            BasicSelection.`is`("association_type", type)
    )
    // With no uids, the exclusion clause is skipped, so every association of that type for the
    // issue is deleted.
    if (!uids.isEmpty()) {
      sel = BasicConjunction.and(
              sel,
              BasicSelection.isNot("associator_uid", *uids.toTypedArray())
      )
    }
    return ContentProviderOperation.newDelete(UserOrGroupAssociation.CONTENT_URI).withSelection(sel.query(), sel.args()).build()
  }

  /**
   * A null assignees or followers list counts as empty. The deletes are appended after the inserts
   * and exclude the uids just collected, so the freshly inserted rows survive the batch.
   */
  private fun getUserOrGroupAssocationOperations(issueJson: IssueJson): Collection<ContentProviderOperation> {
    val result: MutableList<ContentProviderOperation> = ArrayList()
    val assigneeUids: MutableList<String> = ArrayList()
    val followerUids: MutableList<String> = ArrayList()
    if (issueJson.assignees != null) {
      for (userOrGroupJson in issueJson.assignees!!) {
        assigneeUids.add(userOrGroupJson.uid)
        val ugAssociation = UserOrGroupAssociation(issueJson.projectUid, userOrGroupJson.type, userOrGroupJson.uid, "ISSUE", issueJson.uid, "ASSIGNEE")
        result.add(ContentProviderOperation.newInsert(UserOrGroupAssociation.CONTENT_URI).withValues(ugAssociation.toContentValues()).build())
      }
    }
    if (issueJson.followers != null) {
      for (userOrGroupJson in issueJson.followers!!) {
        followerUids.add(userOrGroupJson.uid)
        val ugAssociation = UserOrGroupAssociation(issueJson.projectUid, userOrGroupJson.type, userOrGroupJson.uid, "ISSUE", issueJson.uid, "FOLLOWER")
        result.add(ContentProviderOperation.newInsert(UserOrGroupAssociation.CONTENT_URI).withValues(ugAssociation.toContentValues()).build())
      }
    }
    //remove stored associations whose associators are no longer in the json
    result.add(deleteAssigneesNotIn(issueJson, assigneeUids))
    result.add(deleteFollowersNotIn(issueJson, followerUids))
    return result
  }

  private fun deleteAssigneesNotIn(issueJson: IssueJson, assigneeUids: List<String>): ContentProviderOperation {
    return deleteAssociatorsNotIn(issueJson, assigneeUids, "ASSIGNEE")
  }

  private fun deleteFollowersNotIn(issueJson: IssueJson, followerUids: List<String>): ContentProviderOperation {
    return deleteAssociatorsNotIn(issueJson, followerUids, "FOLLOWER")
  }

}
