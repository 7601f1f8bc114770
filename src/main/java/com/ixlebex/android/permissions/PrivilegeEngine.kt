/*
 * Answers permission questions about issues, their stamps, photos and markup annotations for the
 * current user as RxJava Flowable<Boolean> streams that re-evaluate whenever their inputs emit.
 * Authorship is decided by comparing our email with the object's creator email. Association is
 * decided by matching our user id, directly or through group memberships, against project users or
 * groups. Most issue checks go through issueAndStampEvaluator, which picks a stamp-based or a
 * sheetless rule from the latest issue. The switchMapOr and switchMapAnd extensions chain these
 * streams like boolean operators, subscribing to the second operand only when the first does not
 * settle the answer.
 */
package com.ixlebex.android.permissions

import android.content.Context

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dao.IssueDao
import com.ixlebex.android.features.issues.detail.IssueAndStamp
import com.ixlebex.android.features.issues.dmodel.Issue

import io.reactivex.Flowable
import io.reactivex.Flowable.just
import io.reactivex.functions.BiFunction

/**
 * Holds the identity used by every check: ourUserId feeds association checks and ourUserEmail
 * feeds creator checks; outside the module instances come from obtainFrom.
 */
class PrivilegeEngine internal constructor(
    app: IxleBexApp,
    internal val ourUserId: String,
    private val ourUserEmail: String
) {

    companion object {
        @JvmStatic
        fun obtainFrom(context: Context): PrivilegeEngine = with(IxleBexApp.getApp(context)) {
            // Both preference values are unwrapped with !!, so calling this before a user id and
            // email are stored throws a NullPointerException.
            PrivilegeEngine(this, preferences.currentUserId!!, preferences.currentUserEmail!!)
        }
    }

    /**
     * Resolved once from the app's daoFactory at construction; the app parameter is not kept as a
     * field.
     */
    internal val issueDao: IssueDao = app.daoFactory.issueDao
    /**
     * Creator checks compare emails, not ids, so they depend on the stored email matching the one
     * recorded on the object exactly.
     */
    internal fun isCreator(issue: Issue) = ourUserEmail == issue.createdByEmail

    internal fun isCreator(ann: Annotation) = ourUserEmail == ann.createdByEmail

    internal fun isCreator(photo: Photo) = ourUserEmail == photo.userEmail

    /**
     * True if associateId is itself one of the associates or belongs to a group that is one; for
     * example id u1 with memberships (u1,g1),(u2,g2) and associates [g1] keeps only (u1,g1) and
     * matches through g1, while an empty associates list always gives false.
     */
    internal fun isAssociated(associateId: String,
                              memberships: List<GroupMembership>,
                              associates: List<ProjectUserOrGroup>): Boolean {
        val groupMemberships = memberships.filter { it.userId == associateId }
        return associates.any { associateId == it.uid ||
                (groupMemberships.isNotEmpty() && groupMemberships.any { membership -> membership.groupUid == it.uid }) }
    }

    private fun areWeAssociated(membershipList: List<GroupMembership>,
                                associates: List<ProjectUserOrGroup>) =
            isAssociated(ourUserId, membershipList, associates)

    /**
     * combineLatest emits nothing until both flows have emitted at least once, then recomputes on
     * every later emission of either.
     */
    internal fun areWeAssociatedFlow(membershipsFlow: Flowable<out List<GroupMembership>>,
                                     associatesFlow: Flowable<List<ProjectUserOrGroup>>): Flowable<Boolean> =
            Flowable.combineLatest(membershipsFlow, associatesFlow,
                BiFunction<List<GroupMembership>, List<ProjectUserOrGroup>, Boolean> {
                    memberships, assignees -> areWeAssociated(memberships, assignees)
                })

    /**
     * Returns a factory keyed by an associates list; for a stamp-based issue visibility is
     * referenced, else associated, else stamp present with its uid among the published punch uids,
     * while sheetless issues are always visible.
     */
    fun buildIssueVisibilityEvaluator( memberships: Flowable<out List<GroupMembership>>,
                                       isReferencedFlow: Flowable<Boolean>,
                                       issueFlow: Flowable<Issue>,
                                       stampFlow: Flowable<Optional<Punch>>,
                                       issuePublishedPunchUids: Flowable<List<String>>)
            : (List<ProjectUserOrGroup>) -> Flowable<Boolean> =
        { associates -> issueAndStampEvaluator(issueFlow, stampFlow,
            { _, stamp ->
                isReferencedFlow.switchMapOr {
                    // The associates list is fixed when the returned function is called, so only
                    // memberships can change the association result afterwards.
                    areWeAssociatedFlow(memberships, just(associates)).switchMapOr {
                        // An absent stamp gives false here regardless of the published uids.
                        issuePublishedPunchUids.map { uids -> stamp.isPresent && uids.contains(stamp.get().uid) }
                    }
                }
            },
            { just(true) })
        }

    /**
     * True only when we created the issue and the stamp is absent or unpublished; an absent stamp
     * counts as not published.
     */
    internal fun isIssueCreatorAndStampNotPublished(issue: Issue,
                                                    stamp: Optional<Punch>): Flowable<Boolean> {
        return isIssueCreator(issue).switchMapAnd { just(!(stamp.isPresent && stamp.get().isPublished)) }
    }

    private fun isIssueCreator(issue: Issue): Flowable<Boolean> {
        return just(isCreator(issue))
    }

    internal fun isPhotoCreator(photo: Photo): Flowable<Boolean> {
        return just(isCreator(photo))
    }

    /**
     * Exact string match on the permission name, re-evaluated on each new permissions list.
     */
    internal fun hasPermission(permissions: Flowable<List<String>>, permission: String): Flowable<Boolean> {
        return permissions.map { it.contains(permission) }
    }

    /**
     * True when we created the photo and are also associated with its issue.
     */
    internal fun isPhotoCreatorAndAssociated(photo: Photo,
                                             membershipsFlow: Flowable<out List<GroupMembership>>,
                                             assigneesFlow: Flowable<List<ProjectUserOrGroup>>): Flowable<Boolean> {
        // Short-circuits: when we are not the photo creator the membership and assignee flows are
        // never subscribed.
        return just(isCreator(photo)).switchMapAnd {
            areWeAssociatedFlow(membershipsFlow, assigneesFlow)
        }
    }

    /**
     * True when we are associated with the issue or created it.
     */
    internal fun isIssueCreatorAndAssociated(issue: Issue,
                                             membershipsFlow: Flowable<out List<GroupMembership>>,
                                             assigneesFlow: Flowable<List<ProjectUserOrGroup>>): Flowable<Boolean> {
        // Despite the method name, this is an OR: association is evaluated first and creator
        // status only when we are not associated.
        return areWeAssociatedFlow(membershipsFlow, assigneesFlow).switchMapOr{
            isIssueCreator(issue)
        }
    }

    /**
     * The creator of an issue whose stamp is not published, or a user with permission for the
     * issue type, can edit an issue.
     */
    fun canWeEditIssue(issueFlow: Flowable<Issue>, stampFlow: Flowable<Optional<Punch>>,
                       projectPermissions: Flowable<List<String>>): Flowable<Boolean> =
            issueAndStampEvaluator(issueFlow, stampFlow, { issue, stamp ->
                isIssueCreatorAndStampNotPublished(issue, stamp).switchMapOr {
                        // For stamp-based issues; sheetless issues ignore authorship and rely only
                        // on the sheetless permission below.
                        hasPermission(projectPermissions, "issues.update") }
            }, { hasPermission(projectPermissions, "sheetless_issues.update") })


    /**
     * Associated users, or users with permission for their issue type, can add photos.
     */
    fun canWeAddPhotosToIssue(issueFlow: Flowable<Issue>,
                              stampFlow: Flowable<Optional<Punch>>,
                              membershipsFlow: Flowable<out List<GroupMembership>>,
                              assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                              permissionsFlow: Flowable<List<String>>) : Flowable<Boolean>
            = areWeAssociatedFlow(membershipsFlow, assigneesFlow).switchMapOr {
            // Only consulted while we are not associated; an association change back to true
            // cancels this inner stream.
            issueAndStampEvaluator(issueFlow, stampFlow,
                    { _, _ -> hasPermission(permissionsFlow, "issues.update") },
                    { hasPermission(permissionsFlow, "sheetless_issues.update") }) }

    /**
     * Builds an evaluator of whether a photo can be removed, split by stamp-based and sheetless issues.
     */
    fun getIssuePhotoRemovalEvaluator(issueFlow: Flowable<Issue>,
                                      stampFlow: Flowable<Optional<Punch>>,
                                      membershipsFlow: Flowable<out List<GroupMembership>>,
                                      assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                                      permissionsFlow: Flowable<List<String>>) : (Photo) -> Flowable<Boolean> =
            { photo -> issueAndStampEvaluator(issueFlow, stampFlow,
                    { _, _ -> isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow)
                            .switchMapOr { hasPermission(permissionsFlow, "issues.update") } },
                    { isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow)
                            .switchMapOr { hasPermission(permissionsFlow, "sheetless_issues.update") } })}

    /**
     * Builds an evaluator of whether a photo can be edited, split by stamp-based and sheetless issues.
     */
    fun getIssuePhotoEditingEvaluator(issueFlow: Flowable<Issue>,
                                      stampFlow: Flowable<Optional<Punch>>,
                                      membershipsFlow: Flowable<out List<GroupMembership>>,
                                      assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                                      permissionsFlow: Flowable<List<String>>) : (Photo) -> Flowable<Boolean> =
            { photo -> issueAndStampEvaluator(issueFlow, stampFlow,
                    { _, _ -> isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow)
                            .switchMapOr { hasPermission(permissionsFlow, "issues.update") } },
                    { isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow)
                            .switchMapOr { hasPermission(permissionsFlow, "sheetless_issues.update") } })}

    /**
     * A null or non-UNLOCKED annotation is never editable. A Punch needs issues.update unless it
     * is our own unpublished one, and any other annotation needs annotations.update only once
     * published.
     */
    private fun getAnnotationEditableEvaluator(permissionsFlow: Flowable<List<String>>)
            : (Annotation?) -> Flowable<Boolean> =
        { ann ->
            when {
                ann == null || ann.lock != Annotation.Lock.UNLOCKED -> just(false)
                // Our own unpublished punch is always editable; otherwise permissions decide
                ann is Punch -> when {
                    // Same email comparison as isCreator, written inline.
                    ann.isPublished || ourUserEmail != ann.createdByEmail ->
                            permissionsFlow.map { permissions -> permissions.contains("issues.update") }
                    else -> just(true)

                }
                ann.isPublished -> permissionsFlow.map { permissions -> permissions.contains("annotations.update") }
                else -> just(true)
            }
        }

    /**
     * Editable AND holding annotations.publish; an absent annotation emits false and each new
     * annotation restarts the check via switchMap.
     */
    fun isMarkupPublishable(annotationFlow: Flowable<out Optional<out Annotation>>,
                            permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
        annotationFlow.switchMap { annotationHolder ->
            if(annotationHolder.isPresent)
                // A new evaluator is built per annotation emission, and permissionsFlow may be
                // subscribed both here and in the AND branch.
                getAnnotationEditableEvaluator(permissionsFlow)(annotationHolder.get()).switchMapAnd {
                        permissionsFlow.map { permissions -> permissions.contains("annotations.publish") } }
            else just(false)
        }

    /**
     * Same structure as isMarkupPublishable, but the final gate is the annotations.unpublish
     * permission.
     */
    fun isMarkupUnPublishable(annotationFlow: Flowable<out Optional<out Annotation>>,
                              permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
            annotationFlow.switchMap { annotationHolder ->
                if(annotationHolder.isPresent)
                    getAnnotationEditableEvaluator(permissionsFlow)(annotationHolder.get()).switchMapAnd {
                            permissionsFlow.map { permissions -> permissions.contains("annotations.unpublish") } }
                else just(false)
            }

    /**
     * A stamp-based issue with no stamp yields false; otherwise we must be the creator with an
     * unpublished stamp or hold issues.update, and sheetless issues need sheetless_issues.update.
     */
    fun isStampChangeable(issueFlow: Flowable<Issue>,
                          punchFlow: Flowable<Optional<Punch>>,
                          permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
            issueAndStampEvaluator(issueFlow, punchFlow, { issue, stampOptional ->
                if(!stampOptional.isPresent) return@issueAndStampEvaluator just(false)
                isIssueCreatorAndStampNotPublished(issue, stampOptional)
                        .switchMapOr { hasPermission(permissionsFlow, "issues.update") }
            }, { hasPermission(permissionsFlow, "sheetless_issues.update") } )

    /**
     * Stamp flow comes before issue flow in this signature, unlike canWeEditIssue; the rule
     * matches isStampChangeable but uses the delete permissions.
     */
    fun canWeDeleteIssue(stampFlow: Flowable<Optional<Punch>>, issueFlow: Flowable<Issue>,
                          permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
            issueAndStampEvaluator(issueFlow, stampFlow, { issue, stamp ->
                if(!stamp.isPresent) return@issueAndStampEvaluator just(false)
                isIssueCreatorAndStampNotPublished(issue, stamp)
                        .switchMapOr { hasPermission(permissionsFlow, "issues.delete") }
            }, { hasPermission(permissionsFlow, "sheetless_issues.delete") })

    /**
     * Association alone suffices; otherwise the permission matching the issue kind decides.
     */
    fun canWeModifyIssueStatus(stampFlow: Flowable<Optional<Punch>>,
                      issueFlow: Flowable<Issue>,
                      membershipsFlow: Flowable<out List<GroupMembership>>,
                      assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                      permissionsFlow: Flowable<List<String>>): Flowable<Boolean>
    = areWeAssociatedFlow(membershipsFlow, assigneesFlow).switchMapOr{
        issueAndStampEvaluator(issueFlow, stampFlow,
        { _, _ -> hasPermission(permissionsFlow, "issues.update") },
        { hasPermission(permissionsFlow, "sheetless_issues.update") })
    }

    /**
     * Same outcome as canWeEditIssue, but the permission is checked first, so creator status is
     * only computed when the permission is missing.
     */
    fun canWeModifyAssignees(stampFlow: Flowable<Optional<Punch>>,
                             issueFlow: Flowable<Issue>,
                             permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
            issueAndStampEvaluator(issueFlow, stampFlow, { issue: Issue,
                                                           stamp: Optional<Punch> ->
                hasPermission(permissionsFlow, "issues.update").switchMapOr {
                        isIssueCreatorAndStampNotPublished(issue, stamp) }
            }, { hasPermission(permissionsFlow, "sheetless_issues.update") })

    /**
     * For a Punch, true only when it is someone else's, already published, and we are neither an
     * assignee nor a follower directly or through a group; any other annotation only needs to be
     * someone else's.
     */
    fun willAnnotationDisappearOnUnPublish(annotationFlow: Flowable<out Optional<out Annotation>>,
                                           membershipsFlow: Flowable<out List<GroupMembership>>,
                                           assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                                           followersFlow: Flowable<List<ProjectUserOrGroup>>)
            : Flowable<Boolean> {
        return annotationFlow.switchMap { annOptional: Optional<out Annotation> ->
            if(annOptional.isPresent) {
                return@switchMap when(val ann = annOptional.get()) {
                    is Punch -> { just(!isCreator(ann)).switchMapAnd { just(ann.isPublished) }.switchMapAnd {
                                    // Assignees and followers are concatenated into one list, so
                                    // being in either counts as association; the result is negated
                                    // because disappearing means not associated.
                                    areWeAssociatedFlow(membershipsFlow,
                                            Flowable.combineLatest(assigneesFlow, followersFlow,
                                                    BiFunction<List<ProjectUserOrGroup>, List<ProjectUserOrGroup>, List<ProjectUserOrGroup>> {
                                                        assignees, followers -> assignees + followers
                                                    })).map { !it }
                            }}
                    else -> just(!isCreator(ann))
                }
            }
            // Reached only for an absent annotation, since the present branch returns from the
            // lambda.
            return@switchMap just(false)
        }
    }


    /**
     * Depends only on the issue_list.update permission, with no issue or stamp input.
     */
    fun canWeEditIssueLists(permissionsFlow: Flowable<List<String>>): Flowable<Boolean> {
        return hasPermission(permissionsFlow, "issue_list.update")
    }

    /**
     * Stamp-based issues are never copyable; sheetless ones follow the sheetless create
     * permission.
     */
    fun canWeCopyIssue(issueFlow: Flowable<Issue>,
                       stampFlow: Flowable<Optional<Punch>>,
                       permissionsFlow: Flowable<List<String>>): Flowable<Boolean> {
        return issueAndStampEvaluator(issueFlow, stampFlow, { _, _ -> just(false) },
                    {canWeCreateSheetlessIssues(permissionsFlow)})
    }

    fun canWeCreateSheetlessIssues(permissionsFlow: Flowable<List<String>>): Flowable<Boolean>
        = hasPermission(permissionsFlow, "sheetless_issues.create")

    /**
     * Waits for both an issue and a stamp value before emitting; each new pair cancels the
     * previous rule stream, so a stampFlow that never emits leaves the result silent even for
     * sheetless issues.
     */
    private fun issueAndStampEvaluator( issueFlow: Flowable<Issue>,
                                        stampFlow: Flowable<Optional<Punch>>,
                                        stampBased: (Issue, Optional<Punch>) -> Flowable<Boolean>,
                                        nonStampBased: (Issue) -> Flowable<Boolean>)
            : Flowable<Boolean> = Flowable.combineLatest(issueFlow, stampFlow,
              BiFunction<Issue, Optional<Punch>, IssueAndStamp> { i, s -> IssueAndStamp(i, s) }
            ).switchMap { issueAndStamp ->
                if (issueAndStamp.issue.isStampBased) stampBased(issueAndStamp.issue, issueAndStamp.stamp)
                else nonStampBased(issueAndStamp.issue)
            }

    // Emits true while the receiver is true, otherwise switches to doIfFalse
    internal fun Flowable<Boolean>.switchMapOr(doIfFalse: () -> Flowable<Boolean>): Flowable<Boolean> =
        publish { shared -> shared.switchMap { if (it) just(true) else doIfFalse() } }

    // Emits false while the receiver is false, otherwise switches to doIfTrue
    internal fun Flowable<Boolean>.switchMapAnd(doIfTrue: () -> Flowable<Boolean>): Flowable<Boolean> =
        publish { shared -> shared.switchMap { if (it) doIfTrue() else just(false) } }

    /**
     * Uses only the issue's stamp-based flag to pick issues.update or sheetless_issues.update, so
     * no stamp flow is needed.
     */
    fun canWeAssociateSheet(issueFlow: Flowable<Issue>, permissionsFlow: Flowable<List<String>>): Flowable<Boolean> =
        issueFlow.switchMap { if(it.isStampBased) hasPermission(permissionsFlow, "issues.update")
                              else hasPermission(permissionsFlow, "sheetless_issues.update")}
}
