/*
 * Turns a stream of filter effects into a stream of actions for the filter screen's update loop.
 * The incoming stream is shared, each handler picks out its own effect subtype with ofType, and
 * the handlers' outputs are merged into one action stream. Handlers load custom attributes, an
 * asset status or the saved filter from repositories, persist the current filter, or log an
 * analytics event and emit nothing. Four handlers are wrapped so an error turns into an OnError
 * action tagged with its source; the two logging handlers have no such wrapper.
 */
package com.ixlebex.assets.filters.mobius

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AttributeType
import com.ixlebex.android.core.picker.fromFilterModel
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.utils.catchErrors
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * Implements the function type from an effect stream to an action stream, so an instance is called
 * directly with the effects and returns the actions they produce.
 */
class AssetFilterProcessor @Inject constructor(
    private val assetCustomAttributeRepository: AssetCustomAttributeRepository,
    private val filtersRepository: AssetFiltersRepository,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val statusRepository: AssetStatusRepository
) : (Observable<FilterEffect>) -> Observable<out Action> {

    /**
     * switchMap drops the lookup for the previous query when a new LoadCustomAttributes arrives,
     * so only the latest query's results become actions; each list the query's flow emits becomes
     * one SetCustomAttributes.
     */
    private val fetchCustomAttributes: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.LoadCustomAttributes>()
            .switchMap { event ->
                assetCustomAttributeRepository.ggSearchCustomAttributesByName(event.query)
                    .flowList()
                    .asObservable()
            }
            .map { attributes -> Action.SetCustomAttributes(attributes) }
    }

    /**
     * flatMap gives every LoadStatus its own lookup, so two quick requests both complete; a found
     * status always becomes a ToggleStatusFilter with false as its second argument.
     */
    private val fetchAssetStatus: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.LoadStatus>()
            .flatMap { event ->
                // A uid with no stored status emits nothing.
                statusRepository.ggForUid(event.assetStatusUid).maybe()
                    ?.let { status -> Observable.just<Action>(Action.ToggleStatusFilter(status, false)) }
                    ?: Observable.empty()
            }
    }

    private val logFilterByCustomAttr: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.LogFilterByCustomAttrEvent>()
            .switchMap { event ->
                val attributeType = when (event.customAttribute.dataType) {
                    // Matches the stored data type string against each known type; any string that
                    // matches none is logged as TEXT, the same as a real text attribute.
                    CustomAttributeDataType.NUMERIC.type -> AttributeType.NUMERIC
                    CustomAttributeDataType.MULTI_SELECT.type -> AttributeType.MULTI_SELECT
                    CustomAttributeDataType.SELECT.type -> AttributeType.SINGLE_SELECT
                    CustomAttributeDataType.BOOLEAN.type -> AttributeType.BOOLEAN
                    CustomAttributeDataType.DATE.type -> AttributeType.DATE
                    CustomAttributeDataType.TEXT.type -> AttributeType.TEXT
                    else -> AttributeType.TEXT
                }
                // The event type depends on where the filter was set: the sheet viewer gets
                // AssetSheetsFilter, every other source gets AssetListFilterSet. Both carry a
                // missing display name as an empty string and the filter count as a string.
                val analyticsEvent = if (event.sourceFeature == AssetsFeatureSource.SHEET_VIEWER) {
                    AnalyticsEvents.AssetSheetsFilter(
                        attributeType = attributeType,
                        attributeName = event.customAttribute.displayName ?: "",
                        attributeValue = event.value,
                        filterCount = event.filterCount.toString()
                    )
                } else {
                    AnalyticsEvents.AssetListFilterSet(
                        attributeType = attributeType,
                        attributeName = event.customAttribute.displayName ?: "",
                        attributeValue = event.value,
                        filterCount = event.filterCount.toString()
                    )
                }
                // Logging is a side effect inside switchMap; the empty Observable returned next
                // means no action ever reaches the loop from this handler.
                analytics.logAnalyticsEvent(
                    analyticsEvent
                )
                Observable.empty()
            }
    }

    private val logFilterByStandardAttr: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.LogFilterByStandardAttrEvent>()
            .switchMap { event ->
                val analyticsEvent = if (event.sourceFeature == AssetsFeatureSource.SHEET_VIEWER) {
                    // On the sheet viewer the attribute name is always the type's raw value, and
                    // any additionalPayload is ignored.
                    AnalyticsEvents.AssetSheetsFilter(
                        attributeType = event.attributeType,
                        attributeName = event.attributeType.rawValue,
                        attributeValue = event.value,
                        filterCount = event.filterCount.toString()
                    )
                } else {
                    // On the list, location filters report whether sub-locations are included instead
                    // of a filter count.
                    if (event.attributeType == AttributeType.LOCATION) {
                        // additionalPayload is read as a boolean, so only a value equal to "true"
                        // (any case) gives true; null or any other text gives false.
                        AnalyticsEvents.AssetListFilterLocationSet(
                            attributeType = event.attributeType,
                            attributeName = event.attributeType.rawValue,
                            attributeValue = event.value,
                            includeSubLocations = event.additionalPayload.toBoolean()
                        )
                    } else {
                        // For other list filters, additionalPayload, when present, overrides the
                        // attribute name; when it is null, the type's raw value is used, as on the
                        // sheet viewer.
                        AnalyticsEvents.AssetListFilterSet(
                            attributeType = event.attributeType,
                            attributeName = event.additionalPayload ?: event.attributeType.rawValue,
                            attributeValue = event.value,
                            filterCount = event.filterCount.toString()
                        )
                    }
                }
                analytics.logAnalyticsEvent(
                    analyticsEvent
                )
                Observable.empty()
            }
    }

    private val fetchPreSavedFilters: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.LoadPreSavedFilters>()
            .switchMap {
                // The repository is read synchronously inside switchMap; a null result means no
                // filter has been saved.
                val filters = filtersRepository.getAssetsFilter()

                val filtersState = if (filters != null) {
                    // Saved categories and locations are converted with fromFilterModel and
                    // collected into sets, so duplicates collapse; the other fields are copied as
                    // stored.
                    FiltersState(
                        filter = AssetFilter(
                            selectedCategories = filters.categories.map { it.fromFilterModel() }.toSet(),
                            statuses = filters.statuses,
                            selectedLocations = filters.locations.map { it.fromFilterModel() }.toSet(),
                            selectedCustomAttributes = filters.selectedCustomAttributes,
                            sort = filters.sort,
                            listElementType = filters.listElementType,
                            showOnlyAssetsWithOpenIssues = filters.showOnlyAssetsWithOpenIssues,
                            searchQuery = filters.searchQuery
                        )
                    )
                } else {
                    // With nothing saved, the loop receives a default FiltersState, the same one
                    // used when the read fails.
                    FiltersState()
                }
                // Exactly one SetFiltersState is emitted for each LoadPreSavedFilters.
                Observable.just(Action.SetFiltersState(filtersState))
            }
            .onErrorReturn { Action.SetFiltersState(FiltersState()) }
            .map { it }
    }

    /**
     * Handles SaveFiltersState by replacing the stored filter: deleteAll runs before insertFilter,
     * so afterwards only the current filter is stored, not older ones as well.
     */
    private val saveCustomAttributes: (Observable<FilterEffect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterEffect.SaveFiltersState>()
            .map { filterEffect ->
                filtersRepository.deleteAll()
                filtersRepository.insertFilter(
                    filterEffect.currentState.filter
                )
            }
            .flatMap {
                // The insert result is discarded; saving produces no action, and only a failure
                // reaches the loop, as the SAVE_CAS_FILTERS error in invoke.
                Observable.empty<Action>()
            }
    }

    override fun invoke(effectsOnBgThread: Observable<FilterEffect>): Observable<out Action> {
        // publish shares one subscription to the upstream among all six handlers, so each effect
        // is delivered to every handler once and the upstream is not subscribed six times.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(
                listOf(
                    effects.compose(fetchCustomAttributes)
                        .catchErrors(Action.OnError(AssetErrorSource.CUSTOM_ATTRIBUTES)),
                    effects.compose(fetchAssetStatus)
                        .catchErrors(Action.OnError(AssetErrorSource.FETCH_ASSET_STATUS)),
                    effects.compose(saveCustomAttributes)
                        .catchErrors(Action.OnError(AssetErrorSource.SAVE_CAS_FILTERS)),
                    effects.compose(fetchPreSavedFilters)
                        .catchErrors(Action.OnError(AssetErrorSource.FETCH_PRE_SAVED_FILTERS)),
                    effects.compose(logFilterByStandardAttr),
                    effects.compose(logFilterByCustomAttr)
                )
            )
        }
    }
}
