/*
 * Turns a stream of screen effects into a stream of actions. The shared effect stream is handed to
 * every transformer in listOfEffects, and their outputs are merged. Each transformer keeps only
 * its own effect type. One path loads the form templates the current user can create, filtered by
 * a search query. When the referrer is an asset, it labels them with asset category names, then
 * emits them sorted and grouped. The other path creates a form instance, links it as a reference
 * to the parent, and records analytics based on the referrer type.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.toCreateReferenceRequest
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository.ReferenceItem
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionTemplateItemDisplayModel
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Effect
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as a function from the effect stream to the action stream, so it can be passed wherever
 * such a transformer is expected; all work is scoped to the injected project.
 */
class FormReferenceSelectionScreenProcessor @Inject constructor(
    private val projectUid: ProjectUid,
    private val formTemplateRepository: FormTemplateRepository,
    private val formInstanceRepository: FormInstanceRepository,
    private val userRepository: CurrentUserRepository,
    private val assetCategoryRepository: AssetCategoryRepository,
    private val referenceRepository: ReferenceRepository,
    private val referenceAnalytics: ReferenceAnalytics,
    private val rfiAnalytics: AcsRfiAnalytics,
    private val forgeApiEnvironment: ForgeAPIEnvironment
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * publish subscribes to the upstream once and shares each effect with every transformer. An
     * effect type that no transformer filters for produces no action.
     */
    override fun invoke(effects: Observable<Effect>): Observable<out Action> =
        effects.publish { effect ->
            Observable.merge(listOfEffects.map { effect.compose(it) })
        }

    /**
     * switchMap drops the previous template query whenever a new ObserveFilteredData effect
     * arrives, so only results for the latest search reach the screen. combineLatest with
     * just(effect) pairs each template list emission with the effect that asked for it.
     */
    private val observeFilteredData: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects
                .ofType<Effect.ObserveFilteredData>()
                .doOnError {
                    // Only logs the error; it still reaches downstream and ends this stream.
                    Timber.e(it)
                }.switchMap { effect ->
                    Observable.combineLatest(
                        formTemplateRepository.getAllCreateableFormTemplateForUserForReferenceSelection(
                            userRepository.currentUser().single().autodeskId,
                            effect.searchQuery
                        ).observableList(),
                        Observable.just(effect)
                    ) { creatableTemplates, observedEffect ->
                        creatableTemplates to observedEffect
                    }
                }.map { (creatableTemplates, effect) ->

                    val assetsCategoriesMap = mutableMapOf<String, GGAssetCategoryModel>()

                    // For any other referrer the map stays empty, so every item gets a null
                    // category and lands in one group.
                    if (effect.referrerType == ReferrerType.ASSET) {
                        // mapNotNull drops category uids for which no category model is found.
                        val assetCategories = assetCategoryRepository
                            .allCategoriesByAssetUid(AssetUid(effect.parentUid))
                            .list()
                            .mapNotNull { uid ->
                                assetCategoryRepository.ggForUid(uid).maybe()
                            }

                        // Merges the per-category maps, keyed by template uid string. If one
                        // template maps to several categories, putAll keeps the entry from the
                        // category folded last.
                        assetsCategoriesMap.putAll(
                            assetCategories.fold(mutableMapOf()) { acc, assetCategory ->
                                acc.putAll(
                                    referenceRepository.mapFormTemplateUidsToAssetCategories(
                                        assetCategory
                                    )
                                )
                                acc
                            }
                        )
                    }

                    // nullsLast puts uncategorised templates at the end. groupBy keeps first-seen
                    // order, so categories "Pumps", none and "Doors" come out as Doors, Pumps,
                    // then the null group. The sort is stable, so within a group the repository's
                    // order is kept.
                    Action.SetGroupedAndSorted(
                        creatableTemplates.map { formTemplate ->
                            FormReferenceSelectionTemplateItemDisplayModel(
                                templateUid = formTemplate.uid,
                                templateName = formTemplate.name,
                                assetCategoryName = assetsCategoriesMap[formTemplate.uid.uidString]?.assetCategoryName
                            )
                        }
                            .sortedWith(compareBy(nullsLast()) { it.assetCategoryName })
                            .groupBy { it.assetCategoryName }
                    )
                }
        }

    /**
     * map rather than switchMap, so every create effect is handled in arrival order and none is
     * cancelled by a later one.
     */
    private val pushCreateFormInstanceAndAddReference: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects
                .ofType<Effect.PushCreateFormInstanceAndAddReference>()
                .doOnError {
                    Timber.e(it)
                }.map { effect ->

                    val formInstanceUid = formInstanceRepository.pushCreateFormInstance(
                        operationDescription = effect.operationDescription,
                        formTemplateUid = effect.formTemplateUid,
                        currentUserOxygenUid = userRepository
                            .currentUser()
                            .single()
                            .autodeskId,
                        locationUid = effect.formReferenceData.locationUid?.let {
                            // A location is sent only when the reference data carries one.
                            GGLocationUid(it)
                        }
                    )

                    // A FORM referrer records one submitted reference, because exactly one form
                    // instance is linked per effect.
                    if (effect.formReferenceData.referrerType == ReferrerType.FORM) {
                        referenceAnalytics.addSubmit(
                            projectUid = projectUid.uidString,
                            source = ReferenceAnalytics.ReferenceSource.FORM,
                            sourceUid = effect.formReferenceData.parentUid,
                            referenceType = ReferenceAnalytics.ReferenceType.FORM,
                            referenceCountTotal = 1
                        )
                    }

                    val referenceType = ReferenceType.FORM

                    // Runs after the instance is created because the reference needs its uid. The
                    // request holds a single FORM item; the legacy push callback does nothing
                    // here.
                    referenceRepository.createReferences(
                        request = effect.formReferenceData.toCreateReferenceRequest(
                            listOf(
                                ReferenceItem(
                                    referenceUid = formInstanceUid.uidString,
                                    referenceType = referenceType
                                )
                            )
                        ),
                        legacyPushReferences = { /* No Op */ },
                        forge = forgeApiEnvironment
                    )

                    // RFI analytics are sent only after createReferences returns, with the new
                    // instance uid as the single referenced item.
                    if (effect.formReferenceData.referrerType == ReferrerType.RFI) {
                        rfiAnalytics.addReferenceEvent(
                            effect.formReferenceData.parentUid,
                            referenceType,
                            listOf(formInstanceUid.uidString)
                        )
                    }

                    // Carries both uids so the screen knows which template produced which new
                    // instance.
                    Action.CreateFormInstanceAndAddReferenceDone(
                        instanceUid = formInstanceUid,
                        templateUid = effect.formTemplateUid
                    )
                }
        }

    /**
     * Must stay below the two transformer properties. Kotlin initialises properties in declaration
     * order, so declaring this list earlier would fill it with nulls.
     */
    private val listOfEffects =
        listOf(
            observeFilteredData,
            pushCreateFormInstanceAndAddReference
        )
}
