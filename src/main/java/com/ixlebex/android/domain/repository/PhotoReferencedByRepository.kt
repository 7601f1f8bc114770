/*
 * Builds a live picture of everything that refers to one photo. Relationship records are grouped
 * by entity type, and each group is resolved to models through its own repository; submittal
 * references are added, and combineLatest merges all of it into a ReferencedBy. A second stream
 * matches the photo's link records to sheet references by annotation uid. The two streams are
 * combined, so a new emission from either rebuilds the result. A type with no relationships yields
 * an immediate empty list, so it never holds back the combined stream.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.acsRfi.toPGRfiListModel
import com.ixlebex.android.domain.forms.getFormFieldEntityUidAndSchema
import com.ixlebex.android.domain.model.ReferencedBy
import com.ixlebex.android.domain.model.Referencer
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds no state beyond the injected repositories, so every call to getReferencedBy builds
 * independent streams.
 */
class PhotoReferencedByRepository @Inject constructor(
        private val relationshipRepository: RelationshipRepository,
        private val formRepository: FormRepository,
        private val issueRepository: GGIssueRepository,
        private val assetRepository: AssetRepository,
        private val rfiRepository: RfiRepository,
        private val linkRepository: LinkRepository,
        private val photoRepository: GGPhotoRepository,
        private val submittalRepository: GGSubmittalReferenceRepository) {

    /**
     * The returned Observable first emits only after every inner source has emitted once, and it
     * emits again whenever any of them changes.
     */
    fun getReferencedBy(photoUid: String): Observable<ReferencedBy> {
        // switchMap drops the per-type lookups built for the previous relationship list and
        // rebuilds them from the new one, so stale uids are not resolved.
        val relationshipReferencedBy = relationshipRepository.getRelationships(RelationshipEntityUid(photoUid))
                .observableList()
                .switchMap { referencedByRelationships ->
                    val assetList = referencedByRelationships.filterReferencersByType(
                            types = arrayOf(RelationshipEntityType.ASSET)
                    ) { assetRelationshipFilter ->
                        val assetUids = assetRelationshipFilter.map { AssetUid(it.uid.uidString) }
                        // The asset repository is queried only with the uids of ASSET
                        // relationships; filterReferencersByType has already skipped this call
                        // when there are none.
                        assetRepository.ggForUidList(assetUids)
                                .observableList()
                                .map { assets ->
                                    val assetsMap = assets.associateBy { asset -> asset.uid.uidString }
                                    // Output follows relationship order, not query order; if
                                    // relationships A and B exist but only A loads, the result is
                                    // Referencer(A), Referencer(null).
                                    assetRelationshipFilter.map { Referencer(referencer = assetsMap[it.uid.uidString]) }
                                }
                    }

                    val formList = referencedByRelationships.filterReferencersByType(
                            types = arrayOf(RelationshipEntityType.FORM, RelationshipEntityType.FORM_FIELD)
                    ) { formRelationshipFilter ->
                        // Form field relationships point at the form that owns the field
                        val formUids = formRelationshipFilter.map {
                            // FORM_FIELD uids are parsed, and the first element of the pair is
                            // used as the form uid.
                            if (it.type === RelationshipEntityType.FORM_FIELD) {
                                // A field of form F and a direct relationship to F both produce F;
                                // toSet().toList() then keeps it once, so F is fetched and listed
                                // once.
                                it.uid.uidString.getFormFieldEntityUidAndSchema().first
                            } else {
                                it.uid.uidString
                            }
                        }.toSet().toList()
                        // The form lookup is converted with toObservable so it can take part in
                        // combineLatest with the other streams.
                        formRepository.fetchByUids(formUids)
                                .toObservable()
                                .map { forms ->
                                    val formsMap = forms.associateBy { form -> form.uid }
                                    // Maps over the deduplicated formUids, not the relationships,
                                    // so forms get one Referencer per distinct form, unlike the
                                    // other types.
                                    formUids.map { Referencer(referencer = formsMap[it]) }
                                }
                    }

                    val issuesList = referencedByRelationships.filterReferencersByType(
                            types = arrayOf(RelationshipEntityType.ISSUE)
                    ) { issueRelationshipFilter ->
                        val issueUids = issueRelationshipFilter.map { GGIssueUid(it.uid.uidString) }
                        // Issue lookup follows the same pattern as assets: uids are wrapped,
                        // queried together and matched back by uid string.
                        issueRepository.getIssues(issueUids)
                                .observableList()
                                .map { issues ->
                                    val issuesMap = issues.associateBy { issue -> issue.uid.uidString }
                                    // A missing issue gives a Referencer with a null referencer at
                                    // that relationship's position.
                                    issueRelationshipFilter.map { Referencer(referencer = issuesMap[it.uid.uidString]) }
                                }
                    }

                    val rfiList = referencedByRelationships.filterReferencersByType(
                            types = arrayOf(RelationshipEntityType.RFI)
                    ) { rfiRelationshipFilter ->
                        val rfiUids = rfiRelationshipFilter.map { RfiUid(it.uid.uidString) }
                        // RFI list models are converted with toPGRfiListModel before being keyed,
                        // so matching uses the converted model's uid.
                        rfiRepository.rfiListModelsForUids(rfiUids)
                                .observableList()
                                .map { list -> list.map { it.toPGRfiListModel(emptyList(), true) } }
                                .map { rfis ->
                                    val rfisMap = rfis.associateBy { it.uid }
                                    // As with assets, order and count follow the RFI
                                    // relationships.
                                    rfiRelationshipFilter.map { Referencer(referencer = rfisMap[it.uid.uidString]) }
                                }
                    }

                    // Submittals are queried by photo uid directly rather than from relationships,
                    // so they are requested even when no relationships exist.
                    val submittalRelationshipsFlowable = submittalRepository.getSubmittalReferences(photoUid)

                    // Five sources, each of which must emit once before the first ReferencedBy is
                    // produced.
                    return@switchMap Observable.combineLatest(
                            assetList,
                            formList,
                            issuesList,
                            rfiList,
                            submittalRelationshipsFlowable.toObservable()
                    ) { assets, forms, issues, rfis, submittals ->
                        ReferencedBy(
                                assets = assets,
                                forms = forms,
                                issues = issues,
                                rfis = rfis,
                                submittals = submittals
                        )
                    }
                }

        // Links whose destination is this photo; switchMap re-queries the sheet references each
        // time the link list changes.
        val annotationReferencers = linkRepository.byDestinationId(photoUid)
                .observableList()
                .switchMap { photoLinksList ->
                    photoRepository.selectAllSheetReferencesByPhotoUid(GGPhotoUid(photoUid))
                            .observableList()
                            .map { sheetReferencesList ->
                                val annotationsMap = sheetReferencesList
                                        .associateBy { sheetReference -> sheetReference.markupUid }

                                // Each link's annotationUid is matched against markupUid.
                                // associateBy keeps the last sheet reference for a repeated
                                // markupUid, and a link with no match yields a null referencer.
                                photoLinksList.map { Referencer(referencer = annotationsMap[it.annotationUid]) }
                            }
                }

        // This emits only after both the relationship stream and the annotation stream have
        // emitted. annotationRefs replaces whatever annotations the relationship result carried.
        return Observable.combineLatest(
                relationshipReferencedBy,
                annotationReferencers
        ) { referencedBy, annotationRefs ->
            referencedBy.copy(annotations = annotationRefs)
        }
    }

    /**
     * Inline helper that filters the relationships to the given types and calls the fetch lambda
     * only when at least one matches.
     */
    private inline fun <T> Collection<RelationshipEntityModel>.filterReferencersByType(
            types: Array<RelationshipEntityType>,
            fetchReferencers: (List<RelationshipEntityModel>) -> Observable<List<T>>
    ): Observable<List<T>> {
        // The type is matched against an array, which lets forms accept both FORM and FORM_FIELD.
        val relationshipFilter = filter { it.type in types }
        return if (relationshipFilter.isEmpty()) {
            // Emits an empty list at once, without a repository call, so combineLatest gets a
            // value for this type.
            Observable.just(emptyList())
        } else {
            // Receives only the filtered relationships, never an empty list.
            fetchReferencers(relationshipFilter)
        }
    }
}
