/*
 * Writes one downloaded issue sync response into the project's local repositories through the
 * single ProjectObjectRepository passed in. saveResponse first rebuilds the status-order table. It
 * then clears all stored issues if the response is an overwrite, saves the current issues and
 * removes the deleted ones. Last, it calls four helpers for assignees, watchers, custom fields and
 * placements. Each helper follows the same pattern: delete the existing child rows for every issue
 * uid in response.current.models, then build fresh rows from that JSON and save them, so child
 * rows of issues in the response are replaced rather than merged.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.feature.issues.models.IssueStatusOrderModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.models.extensions.toIssue
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.GGIssueResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson

import kotlinx.serialization.KSerializer

/**
 * Applies one downloaded issue sync response to the project store: the issues themselves, plus
 * their assignee, watcher, custom field and placement rows.
 */
public class IssueBlobApplier(

     private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueJson, String>> {

    /**
     * A new GGIssueResponseSerializer instance is created for each applier.
     */
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<GGIssueJson, String>> =
        GGIssueResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) {

        // rebuild the status order table
        objectRepository.internalIssueStatusOrderRepository.deleteAll()

        // Runs on every response, whatever it contains, so the table is refilled even when the
        // response carries no issues.
        populateStatusOrderTable()
        // With overwrite set, every stored issue is removed before the save, so issues absent from
        // current.models do not survive; without it, the save and delete below only add, update or
        // remove the listed issues.
        if (response.overwrite) {
            objectRepository.internalGGIssueRepository.deleteAll()
        }

        // create model from json
        val issues = response.current.models.lazyMap { it.toIssue() }
        // Deleted uids arrive as plain strings and are wrapped in GGIssueUid so the repository
        // delete can take them.
        val deletedIssueUids = response.deleted.uids.map { GGIssueUid(it) }

        objectRepository.internalGGIssueRepository.saveFromServer(issues)
        // The delete runs after the save, so a uid listed in both current and deleted is handled
        // by the delete last.
        objectRepository.internalGGIssueRepository.delete(deletedIssueUids)

        // These helpers read only response.current.models; uids in response.deleted are never
        // passed to them.
        handleAssignees(response)
        handleWatchers(response)
        handleCustomFields(response)
        handlePlacements(response)
    }

    /**
     * Adds ten fixed rows ranked DRAFT 0, OPEN 1, PENDING 2, IN_PROGRESS 3, COMPLETED 4, IN_REVIEW
     * 5, NOT_APPROVED 6, IN_DISPUTE 7, CLOSED 8, UNKNOWN 9; it is called only right after
     * deleteAll in saveResponse.
     */
    private fun populateStatusOrderTable() {
        val draft = GGIssueStatusEnum.DRAFT
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = draft,
                order = 0L
            )
        )
        val open = GGIssueStatusEnum.OPEN
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = open,
                order = 1L
            )
        )
        val pending = GGIssueStatusEnum.PENDING
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = pending,
                order = 2L
            )
        )
        val inProgress = GGIssueStatusEnum.IN_PROGRESS
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = inProgress,
                order = 3L
            )
        )
        val completed = GGIssueStatusEnum.COMPLETED
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = completed,
                order = 4L
            )
        )
        val inReview = GGIssueStatusEnum.IN_REVIEW
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = inReview,
                order = 5L
            )
        )
        val notApproved = GGIssueStatusEnum.NOT_APPROVED
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = notApproved,
                order = 6L
            )
        )
        val inDispute = GGIssueStatusEnum.IN_DISPUTE
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = inDispute,
                order = 7L
            )
        )
        val closed = GGIssueStatusEnum.CLOSED
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = closed,
                order = 8L
            )
        )
        // UNKNOWN takes the last rank, 9.
        val unknown = GGIssueStatusEnum.UNKNOWN
        objectRepository.internalIssueStatusOrderRepository.addItem(
            IssueStatusOrderModel(
                status = unknown,
                order = 9L
            )
        )
    }

    private fun handleCustomFields(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) {
        val issueUids = response.current.models.map { it.uid }
        // Because rows are deleted before saving, an issue in the response with an empty
        // customFields list ends up with no custom field rows at all.
        objectRepository.internalCustomFieldRepository.deleteForIssueUids(issueUids)
        // Flattens every issue's fields into one list, each row tagged with its owning issue uid;
        // for example, two issues with 2 and 0 fields give 2 rows.
        val customFields = response.current.models.flatMap {
            it.customFields.map { field ->
                GGIssueCustomField(
                    fieldDefinitionUid = field.fieldDefinitionUid,
                    value_ = field.value,
                    type = field.type,
                    title = field.title,
                    issueUid = it.uid
                )
            }
        }
        objectRepository.internalCustomFieldRepository.saveFromServer(customFields)
    }

    private fun handleAssignees(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) {
        val issueUids = response.current.models.map { it.uid }
        // Clearing by uid first means an assignee removed on the server disappears locally, since
        // only the rows rebuilt below are saved again.
        objectRepository.internalAssigneeRepository.deleteForIssueUids(issueUids)
        // Example: assignedTo = A with assignedToType null and an assignees list [B with a type]
        // yields one triple (uid, A, null). The null-type filter then drops it, so the issue gets
        // no assignee rows and B is ignored. Surviving types are stored as their toString().
        val json = response.current.models

        // the single assignee field wins over the assignee list
        val assignees = json
            .flatMap { issue ->
                issue.assignedTo?.let { listOf(Triple(issue.uid, it, issue.assignedToType)) }
                    ?: issue.assignees?.map { assignee ->
                        Triple(issue.uid, assignee.assignedToUid, assignee.assignedToType)
                    }
                    ?: emptyList<Triple<GGIssueUid, OxygenUid, GGIssueAssigneeTypeEnum?>>()
            }
            .filter { it.third != null }
            .map { GGIssueAssignee(it.second, it.third.toString(), it.first) }

        objectRepository.internalAssigneeRepository.saveFromServer(assignees)
    }

    private fun handleWatchers(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) {
        val issueUids = response.current.models.map { it.uid }
        objectRepository.internalWatcherRepository.deleteForIssueUids(issueUids)
        // Example: a non-null but empty watcherObjects list still takes precedence, giving zero
        // rows even if watchers lists uids. Plain uids are all labelled with the string "user",
        // while a watcher object with a null type gets GGIssueWatcherTypeEnum.USER.toString().
        val json = response.current.models

        // watcher objects win over plain watcher uids
        val watchers = json
            .flatMap { issue ->
                issue.watcherObjects?.map { watcher ->
                    Triple(
                        issue.uid,
                        watcher.watcherUid,
                        watcher.watcherType?.toString() ?: GGIssueWatcherTypeEnum.USER.toString()
                    )

                } ?: issue.watchers?.map { watcherUid ->
                    Triple(
                        issue.uid,
                        watcherUid,
                        "user"
                    )

                } ?: emptyList<Triple<GGIssueUid, OxygenUid, String>>()
            }
            .map { GGIssueWatcher(watcherUid = it.second, watcherType = it.third, issueUid = it.first) }

        // Saves the rebuilt rows for all issues in one call.
        objectRepository.internalWatcherRepository.saveFromServer(watchers)
    }

    private fun handlePlacements(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) {
        val issueUids = response.current.models.map { it.uid }
        // Placement rows for every issue in the response are cleared first, including issues whose
        // placements field is null.
        objectRepository.internalIssuePlacementRepository.deleteForIssueUids(issueUids)

        // A null placements list adds nothing for that issue. Each row reuses the issue uid as its
        // uid, and createdAtVersion is converted with toLong before storing.
        val placements = response.current.models.flatMap {
            it.placements?.map { placement ->
                IssuePlacement(
                    uid = it.uid,
                    type = placement.type,
                    lineageUrn = placement.lineageUrn,
                    createdAtVersion = placement.createdAtVersion.toLong()
                )
            } ?: emptyList()
        }
        objectRepository.internalIssuePlacementRepository.saveFromServer(placements)
    }
}
