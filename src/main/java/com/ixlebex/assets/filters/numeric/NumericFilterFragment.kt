/*
 * Shows a numeric custom-attribute filter screen. The screen has a condition dropdown, followed by
 * one number field per entry in the numeric state, and Epoxy rebuilds it whenever
 * NumericFilterViewModel emits. Two view models cooperate, and both are scoped to the navigation
 * graph's store owner. The numeric one holds the chosen condition and the fields, while
 * AssetFiltersViewModel holds the selected attribute values. Typed text flows out as
 * ChangeNumericFilterValue actions, each tagged with an id derived from the condition, and
 * selected values flow back in with their id turned into a condition. Clearing the filter or
 * destroying the fragment sends ResetState to the numeric view model.
 */
package com.ixlebex.assets.filters.numeric

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.components.epoxy.KeyValueDropdownListItem
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.SingleDropdownEpoxyModel_
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel.TextFieldInputType.NUMERIC
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.components.filters.getAttributeName
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributes the fragment to the activity-scoped Fragment multibinding, keyed by its own class
 * through FragmentKey.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(NumericFilterFragment::class)
class NumericFilterFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    private val viewModelFactory: NumericFilterViewModel.Factory
) : BaseSearchableFilterFragment() {

    /**
     * Forwards text-field edits to the shared filters view model. onDestroy sets it to null, and
     * from then on the listeners created in updateItems stop dispatching.
     */
    private var updateNotifier: ((Action) -> Unit)? = {
        assetFiltersViewModel.action(it)
    }

    /**
     * Looked up on every access rather than cached. Because the store owner is the navigation
     * graph entry, each lookup returns the same instance while that entry lives, and any other
     * caller using the same graph owner gets it too.
     */
    private val assetFiltersViewModel: AssetFiltersViewModel
        get() {
            val viewModelProviderOwner = findNavController().getViewModelStoreOwner(getNavGraphId())
            return if (assetFiltersViewModelFactory != null) {
                ViewModelProvider(viewModelProviderOwner, assetFiltersViewModelFactory)
                    .get(AssetFiltersViewModel::class.java)
            } else {
                ViewModelProvider(viewModelProviderOwner).get(AssetFiltersViewModel::class.java)
            }
        }

    /**
     * Uses the same graph-scoped lookup, so the numeric condition and fields outlive this fragment
     * instance until ResetState is sent.
     */
    private val numericViewModel: NumericFilterViewModel
        get() {
            val viewModelProviderOwner = findNavController().getViewModelStoreOwner(getNavGraphId())
            return if (viewModelFactory != null) {
                ViewModelProvider(viewModelProviderOwner, viewModelFactory)
                    .get(NumericFilterViewModel::class.java)
            } else {
                ViewModelProvider(viewModelProviderOwner).get(NumericFilterViewModel::class.java)
            }
        }

    /**
     * Resolved from the same graph owner with that owner's default factory.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
        val viewModelProviderOwner = findNavController().getViewModelStoreOwner(getNavGraphId())
        return ViewModelProvider(viewModelProviderOwner).get(FiltersNavigationViewModel::class.java)
    }

    /**
     * The header shows the attribute name, or an empty string when getAttributeName yields null.
     */
    override val title: String get() {
        return getAttributeName().orEmpty()
    }

    override val isShowSearch get() = false

    override val searchHint: String? get() = null

    /**
     * Left empty because isShowSearch turns the search field off.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    /**
     * Clears both sides: the local condition and fields, and the current custom attribute value
     * held by the shared view model.
     */
    override fun onClearFilter() {
        numericViewModel.action(NumericAction.ResetState)
        assetFiltersViewModel.action(Action.ClearCurrentCustomAttributeValue)
    }

    /**
     * The numeric subscription goes to viewDisposables. The let then returns the second
     * subscription, to the asset state, as this method's result, so the caller owns disposing it.
     */
    override fun listenToFilterChanges(): Disposable =
        numericViewModel
            .renderDataStream
            .subscribe {
                updateItems(it)
            }
            .addTo(viewDisposables)
            .let {
                // Only the first selected value is read, and it is translated back into a
                // condition. With no selected values nothing is dispatched, and a null id is
                // treated as an empty string, which falls to EQUALS.
                assetFiltersViewModel
                    .renderDataStream
                    .subscribe { state ->
                        state.filter.currentCustomAttributeFilter.selectedValues
                            .firstOrNull()
                            ?.let { value ->
                                numericViewModel.action(
                                    NumericAction.OnConditionSelected(
                                        when (value.id ?: "") {
                                            // For example, an id equal to
                                            // NumericGreaterThan.sqlValue selects GREATER.
                                            // General.sqlValue, or any id not listed here, selects
                                            // EQUALS, which mirrors getNumericFilterId.
                                            AssetCustomAttributeType.NumericLowerThan.sqlValue ->
                                                NumericFilterFragment.NumericCondition.LESS
                                            AssetCustomAttributeType.NumericGreaterThan.sqlValue ->
                                                NumericFilterFragment.NumericCondition.GREATER
                                            AssetCustomAttributeType.NumericBetween.sqlValue ->
                                                NumericFilterFragment.NumericCondition.BETWEEN
                                            else ->
                                                NumericFilterFragment.NumericCondition.EQUALS
                                        }
                                    )
                                )
                            }
                    }
            }

    /**
     * Rebuilds the whole list on each emission: one dropdown model, then one text field per
     * numeric field in list order. Model ids come from hashCode, so a changed field gets a new id.
     */
    fun updateItems(state: NumericState) {
        val fields = state.numericFields
        val condition = state.conditionField
        val verticalMarginLayoutParams = getFieldMarginsParameter()
        val recyclerView: EpoxyRecyclerView? = recyclerView
        // Nothing is rendered while the recycler view is null.
        recyclerView?.withModels {
            // A null condition field gives the dropdown id 0 and an empty options list.
            add(
                SingleDropdownEpoxyModel_()
                    .id(condition?.hashCode() ?: 0)
                    .hintText(getString(R.string.assets_numeric_filter_condition_hint))
                    .marginsParameter(verticalMarginLayoutParams)
                    .listPopupWindowGetter {
                        buildConditionPopupWindow(
                            condition?.values ?: listOf()
                        )
                    }
                    .text(state.selectedCondition?.toUserFriendlyString())
            )
            // Each field reports every keystroke (ON_TYPING) as a ChangeNumericFilterValue. Its id
            // comes from the condition selected at typing time, and isHighLimit is true only for
            // the field whose hint equals the "to" string.
            fields.forEach { field ->
                add(
                    TextFieldEpoxyModel_()
                        .id(field.hashCode())
                        .inputType(NUMERIC)
                        .hint(field.hint)
                        .description(
                            // "From" and single-number fields show the first selected value, the "to" field the second
                            when (field.hint) {
                                // Matching is on the localized hint text, so a field counts as the
                                // lower or single bound only if its hint equals one of these
                                // strings exactly. Any other hint reads the second selected value,
                                // or null when there is none.
                                getString(R.string.assets_from), getString(R.string.assets_number) -> {
                                    assetFiltersViewModel.currentState
                                        .filter.currentCustomAttributeFilter.selectedValues.firstOrNull()?.displayName
                                }
                                else -> {
                                    assetFiltersViewModel.currentState
                                        .filter.currentCustomAttributeFilter.selectedValues.elementAtOrNull(1)?.displayName
                                }
                            }
                        )
                        .marginsParameter(verticalMarginLayoutParams)
                        .updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                        .updateValueListener { text, _, _ ->
                            updateNotifier?.invoke(
                                Action.ChangeNumericFilterValue(
                                    attribute = CustomAttributeValue(
                                        id = getNumericFilterId(),
                                        displayName = text
                                    ),
                                    isHighLimit = field.hint == getString(R.string.assets_to)
                                )
                            )
                        }
                )
            }
        }
    }

    /**
     * Inverse of the mapping in listenToFilterChanges. EQUALS and a null condition both yield
     * General.sqlValue, so EQUALS round-trips through General back to EQUALS.
     */
    internal fun getNumericFilterId(): String {
        return when (numericViewModel.currentState.selectedCondition) {
            NumericCondition.BETWEEN -> AssetCustomAttributeType.NumericBetween.sqlValue
            NumericCondition.LESS -> AssetCustomAttributeType.NumericLowerThan.sqlValue
            NumericCondition.GREATER -> AssetCustomAttributeType.NumericGreaterThan.sqlValue
            else -> AssetCustomAttributeType.General.sqlValue
        }
    }

    /**
     * Top and bottom use grid_x4 and start uses grid_x6; no end margin is passed.
     */
    private fun getFieldMarginsParameter(): MarginsParameter {
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.grid_x4)
        val bigSideMargin = resources.getDimensionPixelSize(R.dimen.grid_x6)
        return MarginsParameter(start = bigSideMargin, top = bottomMargin, bottom = bottomMargin)
    }

    /**
     * Nulling the notifier first turns any later text callback into a no-op. The numeric view
     * model lives in the graph scope, so ResetState clears the condition before another instance
     * reads it.
     */
    override fun onDestroy() {
        updateNotifier = null
        numericViewModel.action(NumericAction.ResetState)
        super.onDestroy()
    }

    /**
     * Each condition becomes a key/label item. Picking one sends OnConditionSelected with that
     * key, which re-renders through renderDataStream.
     */
    internal fun buildConditionPopupWindow(values: List<NumericCondition>):
            DropdownListPopupWindow<KeyValueDropdownListItem<NumericCondition>> =
        DropdownListPopupWindow(
            requireContext(),
            values.map {
                KeyValueDropdownListItem(
                    key = it,
                    value = it.toUserFriendlyString()
                )
            },
            { numericViewModel.action(NumericAction.OnConditionSelected(it.key)) },
            null
        )

    /**
     * The when is exhaustive over the enum, so adding a constant fails compilation until it gets a
     * label here.
     */
    internal fun NumericCondition.toUserFriendlyString(): String {
        return when (this) {
            NumericCondition.GREATER -> getString(R.string.greater_than)
            NumericCondition.LESS -> getString(R.string.assets_less_to)
            NumericCondition.EQUALS -> getString(R.string.assets_equal_to)
            NumericCondition.BETWEEN -> getString(R.string.assets_between_inclusive)
        }
    }

    /**
     * The conditions the dropdown offers. Only LESS, GREATER and BETWEEN have their own sqlValue,
     * while EQUALS maps to General.
     */
    enum class NumericCondition {
        EQUALS, LESS, GREATER, BETWEEN
    }
}
