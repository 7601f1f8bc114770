/*
 * Turns a stream of screen effects into a stream of actions for a screen where forms are picked as
 * references. Incoming effects are shared once and fed to two handlers. One loads the form
 * instances visible to the current user, may fill in asset category names, removes the referring
 * form, then sorts and groups the forms under headers. The other records analytics and sends a
 * request that creates references to the chosen forms. Both outputs merge into one action stream,
 * so list updates and save results arrive in the order they are produced.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.toCreateReferenceRequest
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionHeaderDisplayModel
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionItemDisplayModel
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus.ARCHIVED
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus.CLOSED
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus.IN_PROGRESS
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus.IN_REVIEW
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements the function type from effects to actions, so an instance can be passed wherever such
 * a transformer is expected.
 */
class FormReferenceSelectionScreenProcessor @Inject constructor(
    private val projectUid: ProjectUid,
    private val formInstanceRepository: FormInstanceRepository,
    private val formTemplatePermissionRepository: FormTemplatePermissionRepository,
    private val userRepository: CurrentUserRepository,
    private val assetCategoryRepository: AssetCategoryRepository,
    private val referenceRepository: ReferenceRepository,
    private val referenceAnalytics: ReferenceAnalytics,
    private val rfiAnalytics: AcsRfiAnalytics,
    private val forgeApiEnvironment: ForgeAPIEnvironment,
) : (Observable<FormReferenceSelectionScreenViewModel.Effect>) -> Observable<out FormReferenceSelectionScreenViewModel.Action> {

    /**
     * switchMap drops the previous query as soon as a newer ObserveSortedData arrives, so only the
     * latest search, sort and archive setting drives the list; doOnError only logs and does not
     * recover from the error.
     */
    private val observeSortedData: (Observable<FormReferenceSelectionScreenViewModel.Effect>) -> Observable<FormReferenceSelectionScreenViewModel.Action> =
        { effects ->
            effects
                .ofType<FormReferenceSelectionScreenViewModel.Effect.ObserveSortedData>()
                .doOnError { Timber.e(it) }
                .switchMap { effect ->
                    val currentUser = userRepository.currentUser().single()
                    // With showArchived the query covers four statuses, otherwise only
                    // IN_PROGRESS, IN_REVIEW and CLOSED.
                    val statuses = if (effect.showArchived) {
                        listOf(IN_PROGRESS, IN_REVIEW, CLOSED, ARCHIVED)
                    } else {
                        listOf(IN_PROGRESS, IN_REVIEW, CLOSED)
                    }
                    // Filters by the current user's autodeskId, the chosen statuses and the search
                    // query.
                    val forms = formInstanceRepository.getVisibleFormsForReferenceSelection(
                        currentUser.autodeskId,
                        statuses,
                        effect.searchQuery
                    ).observableList()
                    // Observable.just emits a single value, so every list emitted by forms is
                    // paired with the effect that started this query, giving the map below the
                    // sort order, referrer and parent uid.
                    Observable.combineLatest(
                        forms,
                        Observable.just(effect),
                        BiFunction { visibleForms: List<FormInstanceReferenceSelectionModel>,
                                     observedEffect: FormReferenceSelectionScreenViewModel.Effect.ObserveSortedData ->
                            Pair(visibleForms, observedEffect)
                        }
                    )
                }
                .map { (visibleForms, effect) ->
                    // map the assetCategoryName from the form templates to the form instances
                    // when an asset sorts by ASSET_CATEGORY
                    val formsWithMappedAssetCategories =
                        if (effect.referrerType == ReferrerType.ASSET &&
                            effect.sortOrder == FormSelectionSort.ASSET_CATEGORY
                        ) {
                            // Categories of the parent asset whose ggForUid lookup gives nothing
                            // are dropped by mapNotNull; these calls run synchronously inside map.
                            val assetCategories = assetCategoryRepository
                                .allCategoriesByAssetUid(AssetUid(effect.parentUid))
                                .list()
                                .mapNotNull { assetCategoryUid ->
                                    assetCategoryRepository.ggForUid(assetCategoryUid).maybe()
                                }
                            val templateUidsToAssetCategories = mutableMapOf<String, GGAssetCategoryModel>()
                            // putAll lets a later category overwrite an earlier entry for the same
                            // template uid.
                            assetCategories.forEach { assetCategoryModel ->
                                templateUidsToAssetCategories.putAll(
                                    referenceRepository.mapFormTemplateUidsToAssetCategories(
                                        assetCategoryModel
                                    )
                                )
                            }
                            // every mapped template gets the category its template belongs to
                            val mappedTemplateUidsToAssetCategories =
                                templateUidsToAssetCategories.mapValues { it.value }

                            // copy replaces assetCategoryName on every form, so a form whose
                            // template uid has no entry gets null and later lands in the
                            // AssetCategory(null) group.
                            visibleForms.map { formInstanceGG ->
                                formInstanceGG.copy(
                                    assetCategoryName = mappedTemplateUidsToAssetCategories[formInstanceGG.formTemplateUid.uidString]?.assetCategoryName
                                )
                            }.toMutableList()
                        } else {
                            // Copied into a mutable list because removeIf below changes it in
                            // place.
                            visibleForms.toMutableList()
                        }

                    // exclude the current form
                    val excludingCurrentForm = formsWithMappedAssetCategories
                    // Only a FORM referrer has its own parent form removed, matched by uid string,
                    // so a form cannot be offered as a reference to itself.
                    if (effect.referrerType == ReferrerType.FORM) {
                        excludingCurrentForm.removeIf { model ->
                            model.uid.uidString == effect.parentUid
                        }
                    }
                    // sortedWith returns a new list ordered by the comparator that belongs to the
                    // chosen sort order.
                    val sortedList = excludingCurrentForm
                        .sortedWith(effect.sortOrder.comparator)

                    // The display name falls back to templateName when formName is null, and a
                    // null formDate stays null; groupBy keeps keys in the order they first appear,
                    // so groups follow the sorted order and items inside each group keep it as
                    // well.
                    val displayModelList = sortedList.map { formsSearchResult ->
                        FormReferenceSelectionItemDisplayModel(
                            formsSearchResult.uid,
                            formsSearchResult.formNum,
                            formsSearchResult.formName ?: formsSearchResult.templateName,
                            formsSearchResult.formDate?.toLocalDate(),
                            formsSearchResult.formStatus,
                            formsSearchResult.createdByUid,
                            formsSearchResult.createdByName,
                            formsSearchResult.assetCategoryName
                        )
                    }.groupBy { formsSearchResult ->
                        val headerDisplayModel =
                            when (effect.sortOrder) {
                                // Every grouping branch builds its header from the display model,
                                // and items whose header models are equal share one group.
                                FormSelectionSort.STATUS -> FormReferenceSelectionHeaderDisplayModel.Status(
                                    formsSearchResult.status
                                )

                                FormSelectionSort.DATE -> FormReferenceSelectionHeaderDisplayModel.Date(
                                    formsSearchResult.formDate
                                )

                                // Grouping by creator uses both uid and name, so one uid shown
                                // with two different names gives two groups.
                                FormSelectionSort.CREATOR -> FormReferenceSelectionHeaderDisplayModel.Creator(
                                    formsSearchResult.createdByUid,
                                    formsSearchResult.createdByName
                                )

                                FormSelectionSort.ASSET_CATEGORY -> FormReferenceSelectionHeaderDisplayModel.AssetCategory(
                                    formsSearchResult.assetCategoryName
                                )
                            }
                        headerDisplayModel
                    }

                    // Emits the header-to-items map that the view model shows.
                    FormReferenceSelectionScreenViewModel.Action.SetGroupedAndSorted(
                        displayModelList
                    )
                }
        }

    /**
     * Each SaveReferences effect is handled in map, one after another, and produces exactly one
     * action.
     */
    private val saveReferences: (Observable<FormReferenceSelectionScreenViewModel.Effect>) -> Observable<FormReferenceSelectionScreenViewModel.Action> =
        { effects ->
            effects.ofType<FormReferenceSelectionScreenViewModel.Effect.SaveReferences>()
                .map {
                    // The add-submit event is only recorded for a FORM referrer and reports how
                    // many forms were selected.
                    if (it.formReferenceData.referrerType == ReferrerType.FORM) {
                        referenceAnalytics.addSubmit(
                            projectUid.uidString,
                            ReferenceAnalytics.ReferenceSource.FORM,
                            it.formReferenceData.parentUid,
                            ReferenceAnalytics.ReferenceType.FORM,
                            it.formInstanceUids.size
                        )
                    }
                    // Each selected form uid becomes a reference item of type FORM in a single
                    // request.
                    val createReferenceRequest = it.formReferenceData.toCreateReferenceRequest(
                        it.formInstanceUids.map {
                            ReferenceRepository.ReferenceItem(
                                it.uidString,
                                ReferenceType.FORM
                            )
                        }
                    )
                    // The empty lambda passed here means this handler ignores that callback.
                    referenceRepository.createReferences(
                        createReferenceRequest,
                        {},
                        forge = forgeApiEnvironment
                    )

                    // RFI analytics are sent only for an RFI referrer, after createReferences has
                    // been called, and list every selected uid.
                    if (it.formReferenceData.referrerType == ReferrerType.RFI) {
                        rfiAnalytics.addReferenceEvent(
                            it.formReferenceData.parentUid,
                            ReferenceType.FORM,
                            it.formInstanceUids.map { it.uidString }
                        )
                    }
                    // Emitted once the steps above have returned, whatever the request result is.
                    FormReferenceSelectionScreenViewModel.Action.SaveReferencesDone
                }
        }

    /**
     * Every handler in this list receives the same shared effect stream; adding a handler here is
     * enough to connect it.
     */
    private val listOfEffects = listOf(
        observeSortedData,
        saveReferences
    )

    override fun invoke(
        effects: Observable<FormReferenceSelectionScreenViewModel.Effect>
    ): Observable<out FormReferenceSelectionScreenViewModel.Action> {
        // publish lets both handlers share one subscription to the upstream effects, so each
        // effect is delivered once to every handler without subscribing upstream twice.
        return effects.publish { effect ->
            Observable.merge(listOfEffects.map { effect.compose(it) })
        }
    }
}
