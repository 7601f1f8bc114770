/*
 * Joins a referrer's stored reference ids with the repositories holding the referenced items,
 * producing per-kind lists paired with a count of references that no longer resolve. Every lookup
 * starts from ReferenceRepository.getReferenceIds for one ReferenceType, except submittals, which
 * come whole from GGSubmittalReferenceRepository. The referenced items are then fetched, and the
 * found count is subtracted from the reference count.
 */
package com.ixlebex.android.meetings

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.core.acsRfi.AcsRfiListAndMissingCount
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.issues.getAssignees
import com.ixlebex.android.domain.issues.getWatchers
import com.ixlebex.android.domain.issues.toDomain
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The two Scheduler parameters move work off the UI thread and deliver results on it, but only
 * documents, rfis and submittals apply them.
 */
class MeetingReferenceRepository @Inject constructor(private val projectUid: ProjectUid,
                                 private val referenceRepo: ReferenceRepository,
                                 private val sheetRepository: SheetListItemRepository,
                                 private val rfiRepo: AcsRfiRepository,
                                 private val issuesRepository: GGIssueRepository,
                                 private val issueTypeRepository: GGIssueTypeRepository,
                                 private val userRepository: UserRepository,
                                 private val roleRepository: RoleRepository,
                                 private val companyRepository: CompanyRepository,
                                 private val ggSubmittalReferenceRepository: GGSubmittalReferenceRepository,
                                 private val documentRepo: DocumentRepository,
                                 @UiScheduler private val uiScheduler: Scheduler,
                                 @IoScheduler private val bgScheduler: Scheduler) {

    /**
     * switchMap drops any fetch still running when a new id list arrives. The missing count is ids
     * minus fetched entities, so 5 references with 3 found documents report 2 missing. Because
     * deleted documents are included in the fetch, a deleted document is still listed rather than
     * counted as missing. replay(1).refCount() shares one upstream and hands late subscribers the
     * latest value.
     */
    fun documents(referrerUid: String): Flowable<DocumentListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.DOCUMENT)
            .switchMap { references ->
                documentRepo.fetchByUidsOrUrnsIncludingDeleted(references)
                    .map { entities ->
                        DocumentListAndMissingCount(
                            entities.sortedBy { it.name },
                            references.size - entities.size)
                    }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()

    /**
     * Sorting and counting are left to the sheet repository, and no scheduler or sharing operators
     * are applied here.
     */
    fun sheets(referrerUid: String): Flowable<SheetListAndMissingCount> = referenceRepo.getReferenceIds(referrerUid, ReferenceType.SHEETS)
            .switchMap { references -> sheetRepository.getSheetListItemsBySheetReferenceIds(references) }

    /**
     * This follows the same shape as documents, with items sorted by customIdentifier. For
     * example, 4 ids and 4 found RFIs give a missing count of 0.
     */
    fun rfis(referrerUid: String): Flowable<AcsRfiListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.ACS_RFI)
            .switchMap { references ->
                rfiRepo.getListForIds(references)
                    .map { entities ->
                        AcsRfiListAndMissingCount(
                            entities.sortedBy { it.customIdentifier },
                            references.size - entities.size
                        )
                    }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()

    /**
     * The submittal repository supplies both the list and the missing count, so this method only
     * adds threading and sharing.
     */
    fun submittals(referrerUid: String): Flowable<GGSubmittalListAndMissingCount> =
            ggSubmittalReferenceRepository.getSubmittalReferences(referrerUid)
                    .subscribeOn(bgScheduler)
                    .observeOn(uiScheduler)
                    .replay(1)
                    .refCount()

    /**
     * This method applies no scheduler or replay, so threading and sharing follow whoever
     * subscribes.
     */
    fun issues(assetId: String): Flowable<IssueListAndMissingCount> {
        return referenceRepo.getReferenceIds(assetId, ReferenceType.ISSUE)
            .switchMap { references ->
                issuesRepository.getIssues(references.map { GGIssueUid(it) })
                    .flowableList()
                    .map { models ->
                        models.map { model ->
                            val issueTypeModel = model.typeUid?.let {
                                // The issue type stays null when the issue has no typeUid or when
                                // the lookup yields nothing.
                                issueTypeRepository.getIssueType(it).maybe()?.toDomain()
                            }
                            // Assignee and watcher resolution runs inside map, once for each
                            // issue, on whatever thread emits the issue list.
                            val assignees = model.getAssignees(userRepository, roleRepository, companyRepository)
                            val watchers = model.getWatchers(userRepository, roleRepository, companyRepository)
                            model.toDomain(issueTypeModel, assignees, watchers)
                        }
                    }
                    .map {
                        // This count is computed after mapping, so it compares reference ids with
                        // mapped issues, for example 6 ids and 5 issues give 1 missing.
                        IssueListAndMissingCount(it, references.size - it.size)
                    }
            }
    }
}
