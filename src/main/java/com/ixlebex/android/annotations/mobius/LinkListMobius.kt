/*
 * Drives a list screen showing the entities an annotation links to, as a Mobius-style loop:
 * actions go through LinkListUpdater, which returns the next state plus effects and one-shot
 * events. Effects go to LinkListProcessor, which turns them into repository calls and feeds the
 * results back as further actions. Loading happens in two passes. First, every link is resolved
 * into a LinkListItem by type and the state becomes Initialized. Then sheet thumbnails are fetched
 * and merged into the same item map by uid. Clicks do not change state; they only produce
 * navigation or manage-links events.
 */
package com.ixlebex.android.annotations.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.annotations.views.toLinkEntityType
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Builds the updater and processor from the injected dependencies; analytics goes only to the
 * updater, and the current user string and all repositories go only to the processor.
 */
class LinkListMobius(
    sheetListItemRepository: SheetListItemRepository,
    documentRepository: DocumentRepository,
    annotationRepository: V2AnnotationRepository,
    resourceFetcher: IResourceFetcher,
    analytics: V2AnnotationsAnalytics,
    formRepository: FormRepository,
    rfiRepository: AcsRfiRepository,
    rfiAnalytics: AcsRfiAnalytics,
    submittalsRepository:GGSubmittalReferenceRepository,
    assetsRepository: AssetRepository,
    projectFlags: ProjectFlags,
    currentUserOxygen: String
) : MobiusViewModel<
        LinkListMobius.LinkListAction,
        LinkListMobius.LinkListEffect,
        LinkListMobius.LinkListState,
        LinkListMobius.LinkListState,
        LinkListMobius.LinkListEvent
        >(
    initialState = LinkListState.Uninitialized(uid = "", links = emptyList()),
    updater = LinkListUpdater(analytics),
    processor = LinkListProcessor(
        sheetListItemRepository,
        documentRepository,
        annotationRepository,
        resourceFetcher,
        formRepository,
        rfiRepository,
        rfiAnalytics,
        submittalsRepository,
        assetsRepository,
        projectFlags,
        currentUserOxygen)
) {

    // Resolves the current user's OxygenUid by calling getOxygenUid on every create call, so each
    // new view model receives the user at the time it is created.
    class Factory @Inject constructor(
        private val sheetListItemRepository: SheetListItemRepository,
        private val documentRepository: DocumentRepository,
        private val annotationRepository: V2AnnotationRepository,
        private val resourceFetcher: IResourceFetcher,
        private val analytics: V2AnnotationsAnalytics,
        private val formRepository: FormRepository,
        private val rfiRepository: AcsRfiRepository,
        private val rfiAnalytics: AcsRfiAnalytics,
        private val submittalsRepository: GGSubmittalReferenceRepository,
        private val assetsRepository: AssetRepository,
        private val projectFlags : ProjectFlags,
        private val getOxygenUid : () -> OxygenUid
    ) : ViewModelProvider.Factory {
        /**
         * The requested modelClass is ignored and a LinkListMobius is always returned, so this
         * factory must only be asked for this view model type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LinkListMobius(
                sheetListItemRepository,
                documentRepository,
                annotationRepository,
                resourceFetcher,
                analytics,
                formRepository,
                rfiRepository,
                rfiAnalytics,
                submittalsRepository,
                assetsRepository,
                projectFlags,
                getOxygenUid().uidString
            ) as T
        }

    }

    // Inputs to the updater; Initialize and the click actions come from the view, while
    // ItemsLoaded and ItemImagesLoaded are produced by the processor.
    sealed class LinkListAction {
        data class Initialize(val annotationUid: String, val links: List<PgbsLink>) : LinkListAction()
        data class ItemsLoaded(val linkListItems: List<LinkListItem>) : LinkListAction()
        data class ItemImagesLoaded(val linkListItems: List<LinkListItem>) : LinkListAction()
        data class LinkItemClicked(val linkListItem: LinkListItem) : LinkListAction()
        data class SheetSelected(val uid: String) : LinkListAction()
        data class ManageLinksClicked(val annotationUid: String) : LinkListAction()
    }

    // The annotation uid lives on the base class, so the updater can read
    // currentState.annotationUid whichever subclass is current.
    sealed class LinkListState(val annotationUid: String) {
        /**
         * Items are keyed by their uid, so a later image pass can replace an entry in place.
         */
        data class Initialized(val uid: String, val linkListItemsMap: Map<String, LinkListItem>) : LinkListState(uid)
        data class Uninitialized(val uid: String, val links: List<PgbsLink>) : LinkListState(uid)
    }

    // Requests sent to the processor; each kind is handled on its own switchMap stream.
    sealed class LinkListEffect {
        data class RetrieveLinkListItems(val links: List<PgbsLink>) : LinkListEffect()
        data class RetrieveLinkListItemImages(val links: List<LinkListItem>) : LinkListEffect()
    }

    // One-shot outputs for the view; the updater shown here emits Navigate and ManageLinks only.
    sealed class LinkListEvent {
        data class Navigate(val linkListItem : LinkListItem) : LinkListEvent()
        data class ManageLinks(val annotationUid: String) : LinkListEvent()
        object Dismiss : LinkListEvent()
    }

    class LinkListUpdater(
        val analytics: V2AnnotationsAnalytics
    ) : (LinkListState, LinkListAction) -> Next<LinkListState, LinkListEffect, LinkListEvent> {
        /**
         * The current state is handled as a whole: each branch returns a complete new state, or
         * the same state object with effects or events attached.
         */
        override fun invoke(currentState: LinkListState, action: LinkListAction): Next<LinkListState, LinkListEffect, LinkListEvent> {
            return when (action) {
                is LinkListAction.Initialize -> {
                    // Keep the current state when the loaded items already match the requested links
                    val computedKeys = action.links.map { it.uid }
                    val storedKeys = (currentState as? LinkListState.Initialized)?.linkListItemsMap?.keys ?: emptySet()
                    if (storedKeys == computedKeys) {
                        Next(currentState)
                    } else {
                        // Resets to Uninitialized with the new uid and links, and asks the
                        // processor to resolve them; any previously loaded items are dropped from
                        // state until ItemsLoaded arrives.
                        Next(
                                LinkListState.Uninitialized(
                                        uid = action.annotationUid,
                                        links = action.links),
                                LinkListEffect.RetrieveLinkListItems(action.links)
                        )
                    }
                }
                is LinkListAction.ItemsLoaded -> {
                    // associateBy keeps the last item for a repeated uid, so two links resolving
                    // to the same uid show as one entry.
                    val map = action.linkListItems.associateBy { it.uid }
                    // Items become visible immediately without thumbnails, and the same full item
                    // list is sent for image loading; the processor picks out only the sheet
                    // links.
                    Next(
                            LinkListState.Initialized(
                                    uid = currentState.annotationUid,
                                    linkListItemsMap = map),
                            LinkListEffect.RetrieveLinkListItemImages(action.linkListItems)
                    )
                }
                is LinkListAction.ItemImagesLoaded -> {
                    // The existing map is copied, not mutated, because the previous state object
                    // must stay unchanged; if images arrive while the state is Uninitialized, the
                    // map starts empty and holds only the imaged items.
                    val existingItemsMap = (currentState as? LinkListState.Initialized)?.linkListItemsMap?.toMutableMap() ?: mutableMapOf()
                    // Entries are replaced by uid, for example map {a, b} plus images [b'] gives
                    // {a, b'}; an image item whose uid is not present is added as a new entry.
                    existingItemsMap.putAll(action.linkListItems.associateBy { it.uid })
                    Next(
                            LinkListState.Initialized(
                                    uid = currentState.annotationUid,
                                    linkListItemsMap = existingItemsMap))
                }
                is LinkListAction.SheetSelected -> {
                    // Selecting a sheet leaves the state unchanged and emits nothing.
                    Next(currentState)
                }
                is LinkListAction.LinkItemClicked -> {
                    // Analytics are recorded in the updater before the navigate event is returned,
                    // so this fires once per click action.
                    analytics.annotationLinkNavigated(action.linkListItem.toLinkEntityType())
                    Next(
                            currentState,
                            events = setOf(LinkListEvent.Navigate(action.linkListItem)))
                }
                is LinkListAction.ManageLinksClicked -> {
                    // The event carries the uid from the current state; the uid on the action
                    // itself is not read.
                    Next(
                            currentState,
                            events = setOf(LinkListEvent.ManageLinks(currentState.annotationUid)))

                }
            }
        }
    }

    class LinkListProcessor(
            val sheetListItemRepository: SheetListItemRepository,
            val documentRepository: DocumentRepository,
            val annotationRepository: V2AnnotationRepository,
            val resourceFetcher: IResourceFetcher,
            private val formRepository: FormRepository,
            internal val rfiRepository: AcsRfiRepository,
            internal val rfiAnalytics: AcsRfiAnalytics,
            private val submittalsRepository: GGSubmittalReferenceRepository,
            private val assetsRepository: AssetRepository,
            internal val projectFlags: ProjectFlags,
            internal val currentUserOxygen : String
    ) : (Observable<LinkListEffect>) -> Observable<out LinkListAction> {
        /**
         * switchMap cancels an in-flight load when a newer effect of the same kind arrives, so
         * only results for the latest links or item list come back; the two kinds are independent
         * and merged.
         */
        override fun invoke(effects: Observable<LinkListEffect>): Observable<out LinkListAction> {

            val retrieveLinkListItemsEffects = effects
                    .ofType(LinkListEffect.RetrieveLinkListItems::class.java)
                    .switchMap { loadItems(it) }

            val retrieveSheetImages = effects
                    .ofType(LinkListEffect.RetrieveLinkListItemImages::class.java)
                    .switchMap { loadSheetImages(it) }

            return Observable.mergeArray(
                    retrieveLinkListItemsEffects,
                    retrieveSheetImages)
        }

        /**
         * Emits a single ItemImagesLoaded after every thumbnail request has completed, because
         * toList waits for the whole upstream; with no sheet items it emits an empty list.
         */
        private fun loadSheetImages(effect: LinkListEffect.RetrieveLinkListItemImages): Observable<LinkListAction.ItemImagesLoaded> {
            return Observable.fromIterable(effect.links)
                    .flatMap { linkListItem ->
                        if (linkListItem is LinkListItem.SheetLink) {
                            // Precondition: a sheet item's thumbnail args must be the GG model,
                            // otherwise this cast throws and the image stream errors.
                            val sheetArgs = (linkListItem.sheetListItem.thumbnailArgs as SheetResourceArgsModel.GG)
                            // The relative path, sheet binary type, sheet uid and project uid
                            // together identify the thumbnail file to fetch.
                            resourceFetcher.getFile(IResourceFetcher.CoreArgs.GG(
                                    sheetArgs.thumbRelativePath,
                                    BinaryType.SHEET,
                                    sheetArgs.sheetUid.uidString,
                                    sheetArgs.projectUid
                            )).map { SheetLinkImageSetter(linkListItem)(it) }
                        } else {
                            // Non-sheet items contribute nothing, so the emitted list holds only
                            // sheet items, and the updater's putAll leaves the other entries
                            // untouched.
                            Observable.empty()
                        }
                    }
                    .toList()
                    .flatMapObservable { Observable.just(LinkListAction.ItemImagesLoaded(it)) }
        }

        /**
         * Resolves each sheet-history link through the repository and maps every emission with
         * that link; flatMap does not keep the input order, and the Single completes only when all
         * lookups complete.
         */
        private fun loadSheetItems(sheetLinks : List<PgbsLink>): Single<List<LinkListItem>> {
            return Observable.fromIterable(sheetLinks)
                    .flatMap { link ->
                        when(link.type){
                            // The type is checked again here, so any link of another type passed
                            // in yields no item.
                            PgbsLinkType.ACC_SHEET_HISTORY ->
                                sheetListItemRepository.getSheetListItemBySheetHistoryUid(SheetHistoryUid(link.destinationId))
                            else -> Observable.empty()
                        }.map { SheetItemMapper(link)(it) }
                    }
                    .toList()
        }

        /**
         * Users are fetched first and then used by the document mapper together with the
         * documents, including deleted ones, found by destination id.
         */
        private fun loadDocItems(docLinks : List<PgbsLink>): Single<List<LinkListItem>> {
            return (annotationRepository.fetchUsers()
                    .flatMap {
                        // take(1) keeps only the first document emission, and singleOrError fails
                        // if the stream completes without one; such a failure fails the whole zip
                        // in loadItems.
                        users -> documentRepository.fetchByUidsOrUrnsIncludingDeleted(docLinks.map { it.destinationId })
                            .take(1)
                            .singleOrError()
                            .map { DocItemsMapper(docLinks, users)(it) }
                    })
        }

        /**
         * first supplies an empty list if the form stream completes without emitting, so the
         * mapper still runs.
         */
        private fun loadFormItems(formLinks : List<PgbsLink>): Single<List<LinkListItem>> {
            return formRepository.fetchByUids(formLinks.map { it.destinationId })
                    .first(emptyList())
                    .map { FormItemsMapper(formLinks)(it) }
        }

        /**
         * Users and RFIs are requested together, and each falls back to an empty list if its
         * stream completes without emitting.
         */
        private fun loadRfiItems(rfiLinks : List<PgbsLink>): Single<List<LinkListItem>> {
            val pgUsersStream = annotationRepository
                    .fetchPGUsers()
                    .first(emptyList())
            val rfisStream = rfiRepository.getListForIds(rfiLinks.map { it.destinationId })
                    .first(emptyList())

            // Both results are paired for the mapper, which also receives this processor instance.
            return Single.zip(
                    pgUsersStream,
                    rfisStream,
                    { users, rfis -> Pair(users, rfis) }
            ).map { RfiItemsMapper(rfiLinks, this)(it) }
        }

        /**
         * Submittals are loaded only when the project flag is on; when it is off, submittal links
         * produce no items.
         */
        private fun loadSubmittalItems(submittalLinks: List<PgbsLink>) : Single<List<LinkListItem>> {
            if(!projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS_REFERENCES_IN_MARKUPS)){
                return Single.just(emptyList())
            }

            return submittalsRepository.getSubmittalsByPgbsLinks(submittalLinks.map { it.destinationId })
                .first(emptyList())
                .map { SubmittalItemsMapper(submittalLinks)(it)   }
        }

        private fun loadAssetItems(assetLinks: List<PgbsLink>): Single<List<LinkListItem.AssetLink>> {
            // Each destination id is wrapped as an AssetUid before the repository query.
            return assetsRepository.ggAssetMarkupLinks(assetLinks.map { AssetUid(it.destinationId) }, ">")
                    .flowableList()
                    .first(emptyList())
                    .map { AssetItemsMapper(it) }
        }

        /**
         * Splits the links by type so each loader gets only its own kind; a link whose type is not
         * one of these six is never loaded and does not appear in the list.
         */
        private fun loadItems(effect: LinkListEffect.RetrieveLinkListItems): Observable<LinkListAction.ItemsLoaded> {
            val assetLinks = effect.links.filter { it.type == PgbsLinkType.ASSET }
            val docLinks = effect.links.filter { it.type == PgbsLinkType.ACC_DOCUMENT }
            val sheetLinks = effect.links.filter { it.type == PgbsLinkType.ACC_SHEET_HISTORY }
            val formLinks = effect.links.filter { it.type == PgbsLinkType.FORM }
            val rfiLinks = effect.links.filter { it.type == PgbsLinkType.RFI }
            val submittalLinks = effect.links.filter { it.type == PgbsLinkType.SUBMITTAL }


            // zip waits for all six loaders and emits one combined list; an error in any loader
            // fails the load, and no ItemsLoaded is sent for that effect.
            return Single.zip(
                    loadAssetItems(assetLinks),
                    loadSheetItems(sheetLinks),
                    loadDocItems(docLinks),
                    loadFormItems(formLinks),
                    loadRfiItems(rfiLinks),
                    loadSubmittalItems(submittalLinks),
                    { assetItems, sheetItems, docItems, formItems, rfiItems, submittalItems ->
                        ItemsCombiner(assetItems, sheetItems, docItems, formItems, rfiItems, submittalItems)
                    }
            ).map { LinkListAction.ItemsLoaded(it) }
             .toObservable()
        }
    }
}
