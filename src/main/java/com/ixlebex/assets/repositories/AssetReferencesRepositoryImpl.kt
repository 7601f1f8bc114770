/*
 * Resolves the items an asset references (documents, issues, sheets, RFIs, submittals and schedule
 * activities) and creates or removes asset relationships and markup links. For documents, issues,
 * sheets and RFIs, the read methods first stream the asset's reference ids of one type from
 * referenceRepository. They then switchMap into the matching domain repository, so a new id list
 * cancels the lookup for the previous one. Submittal and schedule reads are delegated whole. Each
 * write builds a description through descriptionProvider, and writes sent through
 * relationshipRepository also carry the environment read from preferences.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.getAssignees
import com.ixlebex.android.domain.issues.getWatchers
import com.ixlebex.android.domain.issues.toDomain
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.references.toRelationshipDomain
import com.ixlebex.android.domain.references.toRelationshipType
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.domain.utils.ObjectType
import com.ixlebex.android.domain.utils.toIdentifierType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Anvil binds this class as the AssetReferencesRepository for the activity scope, so the bound
 * instance lasts as long as that scope.
 */
@ContributesBinding(ActivityScope::class)
class AssetReferencesRepositoryImpl @Inject constructor(

    private val referenceRepository: ReferenceRepository,
    private val relationshipRepository: RelationshipRepository,
    private val documentRepository: DocumentRepository,
    private val issuesRepository: GGIssueRepository,
    private val issueTypeRepository: GGIssueTypeRepository,
    private val sheetRepository: SheetListItemRepository,
    private val rfiRepository: AcsRfiRepository,
    private val userRepository: UserRepository,
    private val roleRepository: RoleRepository,
    private val companyRepository: CompanyRepository,
    private val preferences: Preferences,
    private val submittalsRepository: GGSubmittalReferenceRepository,
    private val scheduleReferenceRepository: ScheduleReferenceRepository,
    private val linkRepository: LinkRepository,
    private val descriptionProvider: AssetsPushDescriptionProvider
) : AssetReferencesRepository {

    /**
     * A getter rather than a stored value, so each call reads the current preference and picks up
     * an environment change without rebuilding this object.
     */
    override val forgeAPIEnvironment: ForgeAPIEnvironment
        get() = preferences.environment.forgeAPIEnvironment

    /**
     * Includes deleted documents, so a reference whose document was removed still resolves. Each
     * new id list replaces the previous fetch.
     */
    override fun getDocumentReferencesByAssetId(assetId: String): Flowable<List<Document>> {
        return referenceRepository.getReferenceIds(assetId, ReferenceType.DOCUMENT)
            .switchMap { references ->
                documentRepository.fetchByUidsOrUrnsIncludingDeleted(references)
            }
    }

    /**
     * Re-emits whenever the asset's issue reference ids change, mapping each stored issue to the
     * domain model together with its type, assignees and watchers. Assignees and watchers are
     * resolved through the user, role and company repositories.
     */
    override fun getIssuesReferencesByAssetUid(assetId: String): Flowable<List<IssueModel>> {
        return referenceRepository.getReferenceIds(assetId, ReferenceType.ISSUE)
            .switchMap { references ->
                issuesRepository.getIssues(references.map { GGIssueUid(it) })
                    .flowableList()
                    .map { issues ->
                        val domainModels = mutableListOf<IssueModel>()
                        // Output order follows the order in which the issue repository returns the
                        // issues.
                        issues.forEach { ggIssueModel ->
                            val ggIssueType = ggIssueModel.typeUid?.let {
                                // The type is looked up only when the issue has a type uid.
                                // Without one, or when the lookup yields nothing, the domain model
                                // is built with a null type.
                                issueTypeRepository.getIssueType(it).maybe()
                            }

                            domainModels.add(
                                ggIssueModel.toDomain(
                                    ggIssueType?.let { it.toDomain() },
                                    ggIssueModel.getAssignees(userRepository, roleRepository, companyRepository),
                                    ggIssueModel.getWatchers(userRepository, roleRepository, companyRepository)
                                )
                            )
                        }
                        domainModels
                    }
            }
    }

    /**
     * Plain pass-through that also returns deleted documents, for callers that already hold the
     * document uids.
     */
    override fun getDocumentsByDocumentUid(documents: List<String>): Flowable<List<Document>> {
        return documentRepository.fetchByUidsOrUrnsIncludingDeleted(documents)
    }

    /**
     * Unlike the asset-based variant, the issues are read once with list() and converted in the
     * method body, when the method is called rather than when the stream is subscribed. The result
     * is wrapped in Flowable.just, so it emits one snapshot and then completes.
     */
    override fun getIssuesByIssueUid(issues: List<String>): Flowable<List<IssueModel>> {
        val domainModels = mutableListOf<IssueModel>()
        issuesRepository.getIssues(issues.map { GGIssueUid(it) }).list().forEach { ggIssueModel ->
            val ggIssueType = ggIssueModel.typeUid?.let { issueTypeRepository.getIssueType(it).maybe() }
            domainModels.add(
                ggIssueModel.toDomain(
                    ggIssueType?.let { it.toDomain() },
                    ggIssueModel.getAssignees(userRepository, roleRepository, companyRepository),
                    ggIssueModel.getWatchers(userRepository, roleRepository, companyRepository)
                )
            )
        }
        return Flowable.just(domainModels)
    }

    /**
     * Maps every sheet history uid referenced by the asset to a sheet list item. toList emits only
     * after every per-sheet stream has completed. Because flatMap merges those streams as they
     * arrive, the list order need not match the id order.
     */
    override fun getSheetReferences(assetId: String): Flowable<List<SheetListItem>> {
        return referenceRepository.getReferenceIds(assetId, ReferenceType.SHEETS)
            .switchMap {
                // The list keeps one entry per id. For example, for ids a and b where only a has a
                // sheet, the result is the item for a plus SheetListItem.EMPTY for b, in either
                // order.
                Flowable.fromIterable(it)
                    .flatMap {
                        sheetRepository.getSheetListItemBySheetHistoryUid(SheetHistoryUid(it))
                            .map { when (it) {
                                is Optional.Some -> it.item
                                is Optional.None -> SheetListItem.EMPTY
                            } }.toFlowable(BackpressureStrategy.LATEST)
                    }
                    .toList()
                    .toFlowable()
            }
    }

    /**
     * The repository returns the list together with its missing count.
     */
    override fun getSubmittalsReferences(assetId: String): Flowable<GGSubmittalListAndMissingCount> {
        return submittalsRepository.getSubmittalReferences(assetId)
    }

    /**
     * As with submittals, the list and its missing count come straight from the repository.
     */
    override fun getScheduleActivitiesReferences(assetId: String): Flowable<ScheduleActivityListAndMissingCount> {
        return scheduleReferenceRepository.getScheduleActivities(assetId)
    }

    /**
     * Uses the ACS_RFI reference ids, and each new id list replaces the previous RFI lookup.
     */
    override fun getRfisReferences(assetId: String): Flowable<List<PGRfiListModel>> {
        return referenceRepository.getReferenceIds(assetId, ReferenceType.ACS_RFI)
            .switchMap { references ->
                rfiRepository.getListForIds(references)
            }
    }

    /**
     * The description is built from the first target's type and uid plus the target count, so
     * targets must be non-empty. An empty list throws IndexOutOfBoundsException at targets[0]. For
     * three sheet targets, the description uses the sheet type, the first sheet's uid and a count
     * of 3.
     */
    override fun createAssetReference(assetUid: String, assetName: String, targets: List<ReferenceRepository.ReferenceItem>) {
        val identifierType = targets[0].referenceType
        val referenceUid = targets[0].referenceUid
        // Each target becomes its own relationship entity. Its relationship type and domain are
        // derived from its referenceType, and it gets its own now() timestamp, separate from the
        // operation's timestamp.
        relationshipRepository.createAssetRelationship(
            descriptionProvider.getAddReferencesOperation(identifierType, referenceUid, targets.size, assetName),
            assetUid,
            AbsoluteDateTime.now(),
            targets.map { RelationshipEntityModel(RelationshipEntityUid(it.referenceUid),
                AbsoluteDateTime.now(),
                it.referenceType.toRelationshipType(),
                it.referenceType.toRelationshipDomain(),
                true) },
            forgeAPIEnvironment)
    }

    /**
     * The asset is passed as the first relationship entity and the referenced item as the second.
     * referrerType only shapes the description text.
     */
    override fun deleteAssetReference(referrerType: ObjectType, assetUid: String, referencedEntityUid: String) {
        relationshipRepository.deleteAssetRelationship(
            descriptionProvider.getRemoveReferencesOperation(referrerType, referencedEntityUid, assetUid),
            RelationshipEntityUid(assetUid),
            RelationshipEntityUid(referencedEntityUid),
            forgeAPIEnvironment)
    }

    /**
     * Removal goes through the link repository rather than relationshipRepository, and no
     * environment is passed. The description always uses the MARKUP object type.
     */
    override fun deleteMarkupAssetLink(assetUid: String, assetName: String, annotationUid: AnnotationUid) {
        linkRepository.deleteLink(
            descriptionProvider.getRemoveReferencesOperation(ObjectType.MARKUP, annotationUid.uidString, assetUid),
            annotationUid,
            assetUid
        )
    }

    override fun deleteReferencedSystemReference(
        systemUid: AssetSystemUid,
        referrerId: String,
        referrerType: ReferrerType
    ) {
        // Here the referrer is the first entity and the system is the second, the reverse of the
        // asset-first order in deleteAssetReference. The referrer type is converted to an
        // identifier type for the description.
        relationshipRepository.deleteAssetRelationship(
            descriptionProvider.getRemoveSystemReferencesOperation(referrerType.toIdentifierType(), referrerId, systemUid.uidString),
            RelationshipEntityUid(referrerId),
            RelationshipEntityUid(systemUid.uidString),
            forgeAPIEnvironment
        )
    }
}
