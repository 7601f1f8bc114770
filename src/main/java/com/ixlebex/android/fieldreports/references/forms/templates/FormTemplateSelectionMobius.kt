/*
 * Runs a form-template picker as a Mobius-style loop: it loads the templates that can be created,
 * filters them by search text and asset category, and creates and saves a new form instance from
 * the chosen template. The view model starts in NotInitialized and fires one startup effect.
 * TemplateProcessor turns effects into actions by loading templates, optionally tagged with asset
 * categories, or by creating an instance. TemplateUpdater folds each action into State, and
 * stateMapper turns State into RenderData, applying the query and the all-templates toggle.
 * Factory needs its two-argument create called first so that formReferenceData is set before the
 * generic create runs.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The category-aware load runs only when the referrer is an asset and the asset-category flag is
 * on; every other case loads the plain template list.
 */
class FormTemplateSelectionMobius(
    formReferenceData: FormReferenceData,
    projectFlags: ProjectFlags,
    processor: TemplateProcessor
) : MobiusViewModel<FormTemplateSelectionMobius.Action, FormTemplateSelectionMobius.Effect, FormTemplateSelectionMobius.State, FormTemplateSelectionMobius.RenderData, Nothing>(
    State.NotInitialized,
    setOf(
        if (formReferenceData.referrerType == ReferrerType.ASSET
            && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORM_ASSET_CATEGORIES))
            Effect.GetTemplatesAndAssetCategories
        else
            Effect.GetTemplates
    ),
    TemplateUpdater,
    processor,
    stateMapper
) {
    sealed class State {
        /**
         * templateList is kept unfiltered; the query and the all-templates toggle are applied only
         * when mapping to RenderData, so clearing the search brings every template back.
         */
        data class Data(
            val templateList: List<FieldReportTypeData>,
            val query: String? = null,
            val isShowingAllTemplates: Boolean
        ) : State()

        /**
         * Terminal state: once reached, TemplateUpdater ignores every further action.
         */
        data class ShowNewInstanceEntity(
            val entity: FieldReportInstanceEntity,
            val entityType: FieldReportTypeEntity,
            val projectUid: String
        ) : State()

        object NotInitialized : State()
    }

    sealed class RenderData {
        data class Data(val templateList: List<FieldReportTypeData>, val query: String?, val isShowingAllTemplates: Boolean) : RenderData()
        data class ShowNewEntity(val entityUid: String, val entityType: FieldReportTypeEntity, val projectUid: String) : RenderData()
        object NotInitialized : RenderData()
    }


    object TemplateUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            // In NotInitialized only SetTypes is handled and other actions are dropped. In Data a
            // further SetTypes leaves the state unchanged, so only the first loaded list is kept.
            // SelectedTypeToCreate keeps the state and emits CreateNewEntity, whose result later
            // returns as StartCreatedEntity.
            return when (currentState) {
                is State.Data -> when (action) {
                    is Action.SetTypes -> Next(currentState)
                    is Action.SearchQuery -> Next(currentState.copy(query = action.query))
                    is Action.SelectedTypeToCreate -> Next(currentState,
                            Effect.CreateNewEntity(action.fieldReportTypeEntity, action.locationUid))
                    is Action.StartCreatedEntity -> Next(State.ShowNewInstanceEntity(action.fieldReportInstanceEntity, action.entityType, action.projectUid))
                    // Flips the toggle: true shows uncategorized templates too, false hides those
                    // tagged ALL_TEMPLATES.
                    Action.AllTemplateClicked -> Next(currentState.copy(isShowingAllTemplates = !currentState.isShowingAllTemplates))
                }
                is State.NotInitialized -> when (action) {
                    is Action.SetTypes -> Next(State.Data(action.list, null, action.isShowingAllTemplates))
                    else -> Next(currentState)
                }
                is State.ShowNewInstanceEntity -> Next(currentState)//Our job is done
            }
        }
    }

    class Factory @Inject constructor(private val repo: FieldReportsRepository,
                  private val projectUid: ProjectUid,
                  private val assetCategoryRepository: AssetCategoryRepository,
                  private val referenceRepository: ReferenceRepository,
                  private val projectFlags: ProjectFlags,
                  private val formRepository: FormRepository
    ) : ViewModelProvider.Factory {
        /**
         * Set only by the two-argument create; if the provider calls the generic create first,
         * reading it throws UninitializedPropertyAccessException.
         */
        private lateinit var formReferenceData: FormReferenceData

        fun create(formReferenceData: FormReferenceData, fragment: FormTemplateSelectionFragment): FormTemplateSelectionMobius {
            this.formReferenceData = formReferenceData
            // The provider is scoped to the fragment, so if a view model already exists for it,
            // that instance is returned and the new formReferenceData is not used.
            return ViewModelProvider(fragment, this).get(FormTemplateSelectionMobius::class.java)
        }

        /**
         * modelClass is ignored: this always builds a FormTemplateSelectionMobius and casts it to
         * T unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val processor = TemplateProcessor(
                repo,
                formRepository,
                projectUid,
                assetCategoryRepository,
                referenceRepository,
                formReferenceData
            )

            return FormTemplateSelectionMobius(formReferenceData, projectFlags, processor) as T
        }

    }

    sealed class Effect {
        /**
         * locationUid is passed unchanged to createAndSaveInstance.
         */
        data class CreateNewEntity(val entityType: FieldReportTypePlaceholder, val locationUid: String? = null) : Effect()
        object GetTemplates : Effect()
        object GetTemplatesAndAssetCategories: Effect()
    }

    sealed class Action {
        /**
         * Defaults to true, so the plain template load shows every template.
         */
        data class SetTypes(val list: List<FieldReportTypeData>, val isShowingAllTemplates: Boolean = true) : Action()
        data class SearchQuery(val query: String?) : Action()
        data class SelectedTypeToCreate(val fieldReportTypeEntity: FieldReportTypePlaceholder, val locationUid: String? = null) : Action()
        data class StartCreatedEntity(val fieldReportInstanceEntity: FieldReportInstanceEntity, val entityType: FieldReportTypeEntity, val projectUid: String) : Action()
        object AllTemplateClicked : Action()
    }

    companion object {
        // Category name given to templates without an asset category; sorts them after all named categories
        const val ALL_TEMPLATES = "ZZZZZZZzzzzzz"

        /**
         * The search filter runs first, then the category filter. With isShowingAllTemplates
         * false, a template tagged ALL_TEMPLATES is hidden even if it matches the query.
         */
        private val stateMapper = { it: State ->
            when (it) {
                is State.Data -> RenderData.Data(searchForQuery(it.templateList, it.query).filter {
                    data ->
                        it.isShowingAllTemplates || data.assetCategory != ALL_TEMPLATES
                }, it.query, it.isShowingAllTemplates)
                is State.NotInitialized -> RenderData.NotInitialized
                is State.ShowNewInstanceEntity -> RenderData.ShowNewEntity(it.entity.uid, it.entityType, it.projectUid)
            }
        }

        private fun searchForQuery(list: List<FieldReportTypeData>, query: String?): List<FieldReportTypeData> {
            // A null query keeps every template. Otherwise matching is a case-insensitive
            // substring test, and a template with a null name never matches, even for an empty
            // query.
            return list.filter { query?.let { q -> it.fieldReportTypeEntity.name?.contains(q, true) == true } ?: true }
        }
    }

    /**
     * Builds one handler per effect type and runs them over a single shared effect stream.
     */
    class TemplateProcessor @Inject constructor(
        repo: FieldReportsRepository,
        formRepository: FormRepository,
        projectUidObject: ProjectUid,
        assetCategoryRepository: AssetCategoryRepository,
        referenceRepository: ReferenceRepository,
        formReferenceData: FormReferenceData
    ) : (Observable<Effect>) -> Observable<out Action> {
        private val projectUid = projectUidObject.uidString
        /**
         * switchMap drops a pending load when a newer GetTemplates arrives; every template is
         * wrapped without an asset category.
         */
        private val getTemplates: (Observable<Effect>) -> Observable<Action> = { pairs: Observable<Effect> ->
            pairs
                .ofType(Effect.GetTemplates::class.java)
                .switchMap { formRepository.getCreatableFormTypes(projectUid).toObservable() }
                .map { Action.SetTypes(it.map { entity -> FieldReportTypeData(entity) }) }
        }

        private val createNewTemplate: (Observable<Effect>) -> Observable<Action> = { pairs: Observable<Effect> ->
            pairs
                .ofType(Effect.CreateNewEntity::class.java)
                .switchMapSingle {
                    val type = it.entityType
                    // Takes only the first emitted type entity; firstOrError fails the stream if
                    // the flowable completes without emitting. switchMapSingle abandons a pending
                    // creation when a new CreateNewEntity arrives.
                    repo.fieldReportTypeFlowable((type.uid)).firstOrError()
                        .map { entity ->
                            val instanceEntity = repo.createAndSaveInstance(entity, it.locationUid)
                            Action.StartCreatedEntity(instanceEntity, entity, projectUid)
                        }
                }
        }

        private val getAssetCategoryTemplates: (Observable<Effect>) -> Observable<Action> = { pairs: Observable<Effect> ->
            pairs
                .ofType(Effect.GetTemplatesAndAssetCategories::class.java)
                .switchMap {
                    // Builds the parent asset's categories synchronously inside switchMap.
                    // Category uids whose model lookup gives null are dropped.
                    val categoryList = assetCategoryRepository
                        .allCategoriesByAssetUid(AssetUid(formReferenceData.parentUid))
                        .list()
                        .mapNotNull { assetCategoryRepository.ggForUid(it).maybe() }

                    val assetCategoryUidToAssetCategory: MutableMap<String, GGAssetCategoryModel?> =
                        mutableMapOf()
                    categoryList.forEach {
                        // Maps are merged in category order, so if two categories map the same
                        // template uid, the later category's value wins.
                        assetCategoryUidToAssetCategory.putAll(
                            referenceRepository.mapFormTemplateUidsToAssetCategories(
                                it
                            )
                        )
                    }

                    formRepository.getCreatableFormTypes(projectUid)
                        .map {
                            // mapValues copies the collected map into a new map that travels with
                            // the template list.
                            Pair(
                                assetCategoryUidToAssetCategory.mapValues { entry -> entry.value },
                                it
                            )
                        }
                        .toObservable()
                }
                .map { (assetCategoryUidToAssetCategoryMap, fieldReportTypeList) ->
                    var isShowingAllTypes = true
                    val templates =
                        fieldReportTypeList.map {
                            val assetCategory = assetCategoryUidToAssetCategoryMap[it.uid]?.assetCategoryName
                            // isShowingAllTypes ends true only if no template has a category. For
                            // example, with three templates of which one is tagged "Pumps", it
                            // turns false at that template and stays false, so the two
                            // uncategorized ones start hidden.
                            if (isShowingAllTypes) {
                                isShowingAllTypes = assetCategory == null
                            }
                            // Uncategorized templates get ALL_TEMPLATES as their category.
                            // sortedBy is stable, so templates keep their original order within
                            // each category.
                            FieldReportTypeData(it, assetCategory ?: ALL_TEMPLATES)
                        }.sortedBy { data -> data.assetCategory }

                    Action.SetTypes(templates, isShowingAllTypes)
                }
        }

        private val listOfEffects = listOf(
            getTemplates,
            createNewTemplate,
            getAssetCategoryTemplates
        )

        /**
         * publish shares one subscription to the effect stream among all three handlers, and merge
         * combines the actions they emit into one stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish { shared ->
                Observable.merge(listOfEffects.map { effectMethod -> shared.compose { effectMethod(it) } })
            }
        }
    }
}
