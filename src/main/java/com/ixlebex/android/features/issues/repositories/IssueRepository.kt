/*
 * Keeps local issue rows, their punch annotations and their user-or-group association rows in the
 * app's content provider in step with the backend. Most public methods build a batch of
 * ContentProviderOperation objects, apply it under one provider authority, queue a matching push
 * through the app's pushItemFactory, and then refresh the issue log through updateIssueLog. Most
 * batch methods log failures and swallow them, so the push and the log refresh still run after a
 * failed local write. copyIssueAsync instead lets failures reach its Single. The WithoutPush
 * variants change only local data, and private builders supply the shared delete and insert lists.
 */
package com.ixlebex.android.features.issues.repositories

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newDelete
import android.content.ContentProviderOperation.newInsert
import android.content.ContentProviderOperation.newUpdate
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.IxleBexApp.Companion.getApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.IssueType
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.io.IOException
import java.time.Instant
import java.util.ArrayList
import java.util.UUID

import timber.log.Timber

/**
 * Holds no instance state; each method gets the app, resolver and services it needs from the
 * Context it is given via getApp.
 */
class IssueRepository {
  /**
   * Defers the synchronous overload into fromCallable, so the update, log refresh and push all run
   * on the given scheduler and only once the Completable is subscribed.
   */
  fun save(
      context: Context,
      projectUid: String,
      issueUid: String,
      issueTitle: String?,
      contentValues: TaskContentValues,
      backendValues: TaskPushValues,
      scheduler: Scheduler
  ): Completable {
    return Completable
        .fromCallable {
          save(context, projectUid, issueUid, issueTitle, contentValues, backendValues)
        }
        .subscribeOn(scheduler)
  }

  /**
   * Updates every issue row whose uid matches through CrudMapper, refreshes the issue log, then
   * queues an updateIssue push built from the backend values; the push is queued whatever the
   * local update returned.
   */
  fun save(
      context: Context,
      projectUid: String,
      issueUid: String,
      issueTitle: String?,
      contentValues: TaskContentValues,
      backendValues: TaskPushValues
  ) {
    CrudMapper(IxleBexApp.getApp(context), Issue.EMPTY)
        .update(
            SqlQuery.withWhere(BasicSelection.`is`("uid", issueUid)),
            contentValues.toContentValues()
        )
    updateIssueLog(context, issueUid)
    getApp(context).pushItemFactory
        .updateIssue(projectUid, issueUid, issueTitle, backendValues.toBackendValues() as Map<String, Any>)
  }

  /**
   * Inserts the issue before the annotation that references it, in a single batch, then queues a
   * combined push for both.
   */
  fun createWithAnnotation(context: Context, issue: Issue, punch: Punch) {
    try {
      context.contentResolver.applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          arrayListOf(
              newInsert(Issue.CONTENT_URI).withValues(issue.toContentValues()).build(),
              newInsert(Annotation.CONTENT_URI).withValues(punch.toContentValues()).build()
          )
      )
    } catch (e: RemoteException) {
      Timber.e(e, "Error creating punch and issue")
    } catch (e: OperationApplicationException) {
      Timber.e(e, "Error creating punch and issue")
    }

    // Runs even when the batch above failed, because both exceptions are caught and only logged.
    getApp(context).pushItemFactory.createPunchAndIssue(punch, issue)
    updateIssueLog(context, issue.uid)
  }

  /**
   * Builds a planned-work, non stamp-based issue titled from the default string resource and owned
   * by the stored current user; the !! throws before any write if no user email is stored.
   */
  fun createSheetlessIssue(context: Context, projectUid: String): Issue {
    val issue =
        Issue().apply {
          title = context.getString(R.string.default_sheetless_task_title)
          isStampBased = false
          this.issueType = IssueType.Type.PLANNED_WORK.value
          createdByEmail = Preferences.getInstance(context).currentUserEmail!!
          this.projectUid = projectUid
        }

    try {
      context.contentResolver.applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          arrayListOf(newInsert(Issue.CONTENT_URI).withValues(issue.toContentValues()).build())
      )
    } catch (e: RemoteException) {
      Timber.e(e, "Error creating sheetless task")
    } catch (e: OperationApplicationException) {
      Timber.e(e, "Error creating sheetless task")
    }

    getApp(context).pushItemFactory.createSheetlessTask(issue)
    updateIssueLog(context, issue.uid)
    return issue
  }

  /**
   * Turns a JSON snapshot of an existing issue into a new copy in the current project with a fresh
   * uid, fresh timestamps and the current user as creator, then writes it together with any
   * carried-over associations and the optional punch, copies photos, queues the push and emits the
   * new Issue on bgScheduler.
   */
  fun copyIssueAsync(
      context: Context,
      currentProjectUid: ProjectUid,
      issueJson: String,
      punch: Punch?,
      includePhotos: Boolean,
      now: Instant,
      bgScheduler: Scheduler,
      pushItemFactory: PushItemFactory = getApp(context).pushItemFactory,
      photoRepository: PhotoRepository =
          getApp(context).getProjectComponent(currentProjectUid).photoRepository()
  ): Single<Issue> {
    return Single.fromCallable {
          // The IOException is logged and rethrown, so the Single fails without having written
          // anything.
          val issue = try {
            Issue(JsonHelper.getMapper().readValue(issueJson, IssueJson::class.java))
          } catch (e: IOException) {
            Timber.e("Unable to copy issue")
            throw e
          }

          // Clearing here empties getPhotoUids below, so no photo copies are made when
          // includePhotos is false.
          if (!includePhotos) issue.clearPhotos()

          val appContext = context.applicationContext!!
          val createdByEmail = Preferences.getInstance(appContext).currentUserEmail!!
          // Captured before the apply block overwrites uid and projectUid; both are needed to
          // decide whether associations carry over and to find them by the source uid.
          val copiedFromIssueUid = issue.uid
          val copiedFromProjectUid = issue.projectUid

          issue.apply {
            setUid(UUID.randomUUID().toString())
            userCreatedAt = now
            createdAt = now
            this.createdByEmail = createdByEmail
            num = -1
            this.projectUid = currentProjectUid.uidString

            // Stamp-based issues keep their title unchanged; the others are reformatted through
            // the copy_of_task string with the old title as its argument.
            if (!isStampBased) title = context.getString(R.string.copy_of_task, title)
            // A copy of a closed issue is treated as closed at the moment of copying rather than
            // at the source's close time.
            if ("closed" == status) closedAt = now
          }

          // The issue insert comes first in the batch so the association and annotation inserts
          // added later follow the row they point at.
          val contentProviderOps = arrayListOf(
              newInsert(Issue.CONTENT_URI).withValues(issue.toContentValues()).build()
          )

          // Stays empty for a copy into another project, so the push receives no associations in
          // that case.
          val copiedUserOrGroupAssociations = arrayListOf<UserOrGroupAssociation>()

          // Issue lists and assignments only carry over within the same project
          if (copiedFromProjectUid != currentProjectUid.uidString) {
            issue.issueListUid = null
          } else {
            // Reads all associations of the source issue; each keeps its fields as read except
            // reference_uid, which is re-pointed at the new uid before its insert is added.
            copiedUserOrGroupAssociations.addAll(
                CrudMapper(appContext, UserOrGroupAssociation.EMPTY).getAll(SqlQuery.withWhere(
                    BasicSelection.`is`("reference_uid", copiedFromIssueUid)
                ))
            )
            copiedUserOrGroupAssociations.forEach { association ->
              association.setReferenceUid(issue.uid)
              contentProviderOps.add(
                  newInsert(UserOrGroupAssociation.CONTENT_URI).withValues(association.toContentValues())
                      .build()
              )
            }
          }

          // Copies with assets are created in the current project for each photo uid still on the
          // issue; the old uids are then cleared so only the copies end up attached.
          val copiedPhotos = photoRepository.createPhotoCopiesWithAssets(
              currentProjectUid,
              issue.getPhotoUids(),
              createdByEmail
          )

          issue.clearPhotos()

          // The punch's issueUid is set before its content values are built, so the inserted
          // annotation points at the copy.
          if (punch != null) {
            punch.issueUid = issue.uid
            contentProviderOps.add(
                newInsert(Annotation.CONTENT_URI).withValues(punch.toContentValues()).build()
            )
            // The push is queued here, before the local batch is applied further down, so if that
            // batch throws the Single errors after the push item already exists.
            pushItemFactory.copyPunchAndIssueWithMultiplexAssociations(
                punch,
                issue,
                copiedUserOrGroupAssociations
            )
          } else {
            pushItemFactory.copySheetlessIssue(issue, copiedUserOrGroupAssociations)
          }

          // Each copied photo is linked to the new issue and stored one by one through
          // photoRepository, outside the batch, and added to the issue so the returned Issue lists
          // the copies.
          copiedPhotos.forEach { photo ->
            photo.issueUid = issue.uid
            photoRepository.create(photo)
            issue.addPhoto(photo)
          }

          // Not wrapped in try, so RemoteException or OperationApplicationException propagate and
          // become the Single's error.
          appContext.contentResolver.applyBatch(
              "com.ixlebex.android.dmodel.IxleBexContentProvider",
              contentProviderOps
          )
          updateIssueLog(appContext, issue.uid)
          issue
        }
        .subscribeOn(bgScheduler)
  }

  /**
   * Deletes only the issue row and its associations; annotations stay, unlike
   * removeIssueAndPunches.
   */
  fun delete(context: Context, projectUid: String, issueUid: String, issueTitle: String? = null) {
    removeWithoutPush(context, issueUid)
    getApp(context).pushItemFactory.deleteIssue(projectUid, issueUid, issueTitle)
    updateIssueLog(context, issueUid)
  }

  /**
   * Failures are logged at info level and swallowed; the issue log is not refreshed here, callers
   * such as delete do that.
   */
  fun removeWithoutPush(context: Context, issueUid: String) {
    try {
      context.contentResolver.applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          removeWithoutPushOps(issueUid)
      )
    } catch (e: RemoteException) {
      Timber.i(e)
    } catch (e: OperationApplicationException) {
      Timber.i(e)
    }
  }

  /**
   * Sets archived to 1 on the matching issue row and refreshes the log; no push is queued.
   */
  fun archiveWithoutPush(context: Context, issue: Issue) {
    try {
      val selection = BasicSelection.`is`("uid", issue.uid)
      context.contentResolver.applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          arrayListOf(
              newUpdate(Issue.CONTENT_URI)
                  .withSelection(selection.query(), selection.args())
                  .withValue("archived", 1)
                  .build()
          )
      )
    } catch (e: RemoteException) {
      Timber.i(e)
    } catch (e: OperationApplicationException) {
      Timber.i(e)
    }

    updateIssueLog(context, issue.uid)
  }

  /**
   * Removes the annotations, issue row and associations locally, then queues a deleteIssue push;
   * the log refresh happens inside the local removal.
   */
  fun removeIssueAndPunches(
      context: Context,
      projectUid: String,
      issueUid: String,
      issueTitle: String? = null
  ) {
    removeIssueAndPunchesWithoutPush(context, issueUid)
    getApp(context).pushItemFactory.deleteIssue(projectUid, issueUid, issueTitle)
  }

  /**
   * Deletes every annotation of the issue and sets stamp_based to false in one batch, then pushes
   * only that flag change; any Exception from the batch is logged and ignored.
   */
  fun removeSheetAssociation(
      context: Context,
      projectUid: String,
      issueUid: String,
      issueTitle: String?
  ) {
    try {
      context.contentResolver.applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          removeSheetAssociationOps(issueUid)
      )
    } catch (e: Exception) {
      Timber.i(e)
    }

    getApp(context).pushItemFactory.updateIssue(
        projectUid,
        issueUid,
        issueTitle,
        mapOf("stamp_based" to false)
    )
  }

  /**
   * notifyChange sits in also, so observers of the issue URI are notified only when the batch
   * succeeds, while the log refresh below runs either way.
   */
  fun removeIssueAndPunchesWithoutPush(context: Context, issueUid: String) {
    try {
      context.contentResolver
          .applyBatch(
              "com.ixlebex.android.dmodel.IxleBexContentProvider",
              removeWithAnnotationsWithoutPushOps(issueUid)
          )
          .also {
            getApp(context).contentResolver.notifyChange(Issue.CONTENT_URI, null)
          }
    } catch (e: RemoteException) {
      Timber.i(e)
    } catch (e: OperationApplicationException) {
      Timber.i(e)
    }
    updateIssueLog(context, issueUid)
  }

  fun removeSheetlessIssue(
      context: Context,
      projectUid: String,
      issueUid: String,
      issueTitle: String? = null
  ) {
    removeSheetlessIssueWithoutPush(context, issueUid)
    getApp(context).pushItemFactory.deleteIssue(projectUid, issueUid, issueTitle)
  }

  private fun removeSheetlessIssueWithoutPush(context: Context, issueUid: String) {
    removeWithoutPush(context, issueUid)
    updateIssueLog(context, issueUid)
  }

  /**
   * Called after local writes so the issue log reflects the state just stored.
   */
  private fun updateIssueLog(context: Context, issueUid: String) {
    getApp(context).appComponent.issueLogUpdater.updateIssue(issueUid)
  }

  /**
   * Annotation delete first, then the issue and association deletes, all in one list for a single
   * batch.
   */
  private fun removeWithAnnotationsWithoutPushOps(
      issueUid: String
  ): ArrayList<ContentProviderOperation> {
    val ops = arrayListOf<ContentProviderOperation>()

    ops.add(removeAnnotationsOp(issueUid))
    ops.addAll(removeWithoutPushOps(issueUid))

    return ops
  }

  /**
   * Pairs the annotation delete with an update that sets stamp_based to false on the issue row
   * matching the uid.
   */
  private fun removeSheetAssociationOps(issueUid: String): ArrayList<ContentProviderOperation> {
    val issueSelection = BasicSelection.`is`("uid", issueUid)

    val associateWithSheet =
        newUpdate(Issue.CONTENT_URI)
            .withSelection(issueSelection.query(), issueSelection.args())
            .withValues(FluentContentValues().put("stamp_based", false).contentValues())
            .build()

    return arrayListOf(removeAnnotationsOp(issueUid), associateWithSheet)
  }

  /**
   * Selects every annotation whose issue_uid equals the given uid, so all punches of the issue go
   * at once.
   */
  private fun removeAnnotationsOp(issueUid: String): ContentProviderOperation {
    val annotationsSelection = BasicSelection.`is`("issue_uid", issueUid)

    return newDelete(com.ixlebex.android.annotations.Annotation.CONTENT_URI)
        .withSelection(annotationsSelection.query(), annotationsSelection.args())
        .build()
  }

  /**
   * Two deletes: the issue row by uid and every association whose reference_uid is the issue,
   * whatever its type, so assignee and follower rows both go.
   */
  fun removeWithoutPushOps(issueUid: String): ArrayList<ContentProviderOperation> {
    val issueSelection = BasicSelection.`is`("uid", issueUid)
    val associationWhere = BasicSelection.isOneOf("reference_uid", issueUid)

    return arrayListOf(
        newDelete(Issue.CONTENT_URI).withSelection(issueSelection.query(), issueSelection.args())
            .build(),
        newDelete(UserOrGroupAssociation.CONTENT_URI).withSelection(
            associationWhere.query(),
            associationWhere.args()
        ).build()
    )
  }

  /**
   * Replaces the ASSIGNEE rows with the given assignees and the FOLLOWER rows with the union of
   * assignees and followers, in one batch, then queues one push carrying both lists.
   */
  fun setAssignees(
      context: Context,
      projectUid: String,
      taskUid: String,
      taskTitle: String?,
      assignees: List<ProjectUserOrGroup>,
      followers: List<ProjectUserOrGroup>
  ) {
    val contentProviderOps = setAssigneesContentProviderOperations(projectUid, taskUid, assignees)

    // Assignees also follow the task; merge both lists by uid so each member is added once.
    val associationPairs = assignees.map { it.uid to it }
    val followerPairs = followers.map { it.uid to it }
    // toMap keeps the first position but the last value per uid, so assignees [A, B] and followers
    // [B, C] give [A, B, C] with B taken from the followers list.
    val combinedMap = associationPairs + followerPairs
    val completeAssociations = combinedMap.toMap().values.toList()

    contentProviderOps.addAll(
        setFollowersContentProviderOperations(projectUid, taskUid, completeAssociations)
    )

    // Both delete-and-insert sets go in one batch; on failure the error is logged and the push
    // below is still queued.
    try {
      context.getContentResolver().applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          contentProviderOps
      )
    } catch (e: RemoteException) {
      Timber.i(e, "Error setting issue assignees.")
    } catch (e: OperationApplicationException) {
      Timber.i(e, "Error setting issue assignees.")
    }

    getApp(context).pushItemFactory.setIssueAssigneesAndFollowers(
        projectUid,
        taskUid,
        taskTitle,
        assignees,
        completeAssociations
    )
  }

  /**
   * Replaces only the FOLLOWER rows with exactly the given list; assignee rows are untouched and
   * assignees are not merged in here.
   */
  fun setFollowers(
      context: Context,
      projectUid: String,
      taskUid: String,
      taskTitle: String?,
      followers: List<ProjectUserOrGroup>
  ) {
    val contentProviderOps = setFollowersContentProviderOperations(projectUid, taskUid, followers)

    try {
      context.getContentResolver().applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          contentProviderOps
      )
    } catch (e: RemoteException) {
      Timber.i(e, "Error setting issue assignees.")
    } catch (e: OperationApplicationException) {
      Timber.i(e, "Error setting issue assignees.")
    }

    getApp(context).pushItemFactory.setIssueFollowers(
        projectUid,
        taskUid,
        taskTitle,
        followers
    )
  }

  /**
   * Inserts one FOLLOWER association per user id without deleting existing follower rows first; no
   * push is queued and the log is not refreshed, and an empty iterable yields an empty batch.
   */
  fun addUserFollowers(
      context: Context,
      projectUid: String,
      issueUid: String,
      userIds: Iterable<String>
  ) {
    val ops = arrayListOf<ContentProviderOperation>()
    for (userId in userIds) {
      val association = UserOrGroupAssociation(
          projectUid,
          "user", userId,
          "ISSUE", issueUid,
          "FOLLOWER"
      )
      ops.add(
          newInsert(association.contentUri).withValues(association.toContentValues()).build()
      )
    }

    try {
      context.getContentResolver().applyBatch(
          "com.ixlebex.android.dmodel.IxleBexContentProvider",
          ops
      )
    } catch (e: RemoteException) {
      Timber.i(e, "Error Adding Followers!")
    } catch (e: OperationApplicationException) {
      Timber.i(e, "Error Adding Followers!")
    }
  }

  private fun setAssigneesContentProviderOperations(
      projectUid: String,
      taskUid: String,
      assignees: Iterable<ProjectUserOrGroup>
  ) = buildSetAssociationsOperations(projectUid, taskUid, assignees, "ASSIGNEE")

  private fun setFollowersContentProviderOperations(
      projectUid: String,
      taskUid: String,
      followers: Iterable<ProjectUserOrGroup>
  ) = buildSetAssociationsOperations(projectUid, taskUid, followers, "FOLLOWER")

  /**
   * The delete of all rows for this task and association type comes first, so the inserts that
   * follow replace rather than add; with no members the result only clears that type.
   */
  private fun buildSetAssociationsOperations(
      projectUid: String,
      taskUid: String,
      members: Iterable<ProjectUserOrGroup>,
      associationType: String
  ): ArrayList<ContentProviderOperation> {
    val ops = arrayListOf<ContentProviderOperation>()
    val associationWhere = BasicConjunction.and(
          BasicSelection.`is`("reference_uid", taskUid),
          BasicSelection.`is`("association_type", associationType)
      )

    ops.add(
        newDelete(UserOrGroupAssociation.CONTENT_URI).withSelection(
            associationWhere.query(),
            associationWhere.args()
        ).build()
    )
    val userIds = mutableListOf<String>()
    val groupIds = mutableListOf<String>()

    val visitor = ProjectUserOrGroup.LambdaVisitor(
        { (userId): ProjectUserOrGroup.User -> userIds.add(userId) },
        { (groupId): ProjectUserOrGroup.Group -> groupIds.add(groupId) }
    )
    for (assignee in members) {
      val association = UserOrGroupAssociation(
          projectUid,
          assignee.type, assignee.uid,
          "ISSUE", taskUid,
          associationType
      )
      ops.add(
          newInsert(association.contentUri).withValues(association.toContentValues()).build()
      )
      assignee.accept(visitor)
    }

    return ops
  }

  /**
   * Selection for issues on which the user, directly or through a group they belong to, holds an
   * ASSIGNEE association.
   */
  fun getAssignedToUserSelection(userId: String) =
      getAssociatedWithUserSelection(userId, "ASSIGNEE")

  fun getFollowedByUserSelection(userId: String) =
      getAssociatedWithUserSelection(userId, "FOLLOWER")

  /**
   * Builds issue_uid IN (reference_uid of associations whose associator is the user or a group_uid
   * from the user's group_memberships, and whose association_type matches).
   */
  private fun getAssociatedWithUserSelection(
      userId: String,
      selectionType: String
  ): Selection {
    return SubSelection.`in`("issue_uid", "user_or_group_association",
        SqlQuery.withWhere(
          BasicConjunction.and(
            BasicConjunction.or(
                BasicSelection.`is`("associator_uid", userId),
                SubSelection.`in`("associator_uid", "group_memberships",
                    SqlQuery.withWhere(
                        BasicSelection.`is`("user_id", userId)
                    ).projectionFromColumns("group_uid"))
            ),
          BasicSelection.`is`("association_type", selectionType)
        ))
        .projectionFromColumns("reference_uid"))
  }

  /**
   * Selection for issues whose uid appears as a TASK asset referenced by a FIELD_REPORT in
   * asset_references.
   */
  fun getReferencedOnFieldReportsSelection(): Selection {
    return SubSelection.`in`("issue_uid", "asset_references",
        SqlQuery.withWhere(
          BasicConjunction.and(
            BasicSelection.`is`("asset_reference_referrer_type", "FIELD_REPORT"),
            BasicSelection.`is`("asset_reference_asset_type", "TASK")
      ))
      .projectionFromColumns("asset_reference_asset_uid"))
  }

  companion object {
    const val MAX_ASSIGNEES = 2
  }
}
