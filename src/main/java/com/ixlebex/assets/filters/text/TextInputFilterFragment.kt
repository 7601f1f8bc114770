/*
 * Shows one free-text field for filtering assets by a custom attribute, with search hidden. Each
 * edit is sent as a ToggleCustomAttributeValue action to an AssetFiltersViewModel scoped to the
 * navigation graph. The field is then redrawn from that view model's render stream, which supplies
 * the hint, the first selected value and the cursor position. The state in the view model drives
 * the field, not the raw keystrokes.
 */
package com.ixlebex.assets.filters.text

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.textFieldEpoxyModel
import com.ixlebex.android.components.filters.getAttributeName
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, Fragment::class)
@FragmentKey(TextInputFilterFragment::class)
class TextInputFilterFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory
) : BaseSearchableFilterFragment() {

    override val isShowSearch: Boolean get() = false

    override val searchHint: String? get() = null

    /**
     * Wraps the typed text in a CustomAttributeValue and toggles it on with the field's priority;
     * the third lambda argument is unused.
     */
    private var textChangedListener: ((String, Int, String) -> Unit)? = { newText: String, priority: Int, _: String ->
        getAssetFiltersViewModel().action(
            Action.ToggleCustomAttributeValue(CustomAttributeValue("", newText), true, priority)
        )
    }

    /**
     * Search is hidden because isShowSearch is false, so query changes are ignored.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    /**
     * Each call builds a new provider, but it reads from the navigation graph's store, so the same
     * view model instance comes back while that store lives.
     */
    private fun getAssetFiltersViewModel(): AssetFiltersViewModel {
        return ViewModelProvider(findNavController().getViewModelStoreOwner(getNavGraphId())!!, assetFiltersViewModelFactory).get(AssetFiltersViewModel::class.java)
    }

    /**
     * Uses the same navigation graph store as getAssetFiltersViewModel, but with the default
     * factory.
     */
    override val filtersNavigationViewModel get() = ViewModelProvider(
        findNavController().getViewModelStoreOwner(getNavGraphId())!!
    ).get(FiltersNavigationViewModel::class.java)

    override val title: String get() {
        return getAttributeName().orEmpty()
    }

    /**
     * Rebuilds the Epoxy models as a single text field. The fixed id lets Epoxy update the
     * existing field instead of recreating it. The cursor index keeps the caret in place across
     * redraws.
     */
    private fun updateTextItem(hint: String, value: String, cursorIndex: Int) {
        recyclerView?.withModels {
            textFieldEpoxyModel {
                id("filter_text_input_field")
                inputType(TextFieldEpoxyModel.TextFieldInputType.TEXT)
                hint(hint)
                description(value)
                val paddingExtraSmall = resources.getDimensionPixelSize(R.dimen.grid_x4)
                val paddingSmall = resources.getDimensionPixelSize(R.dimen.grid_x6)
                marginsParameter(MarginsParameter(top = paddingSmall, start = paddingExtraSmall, end = paddingExtraSmall))
                updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                updateValueListener(textChangedListener)
                cursorIndex(cursorIndex)
            }
        }
    }

    override fun onClearFilter() {
        getAssetFiltersViewModel().action(Action.ClearCurrentCustomAttributeValue)
    }

    /**
     * Every render emission rebuilds the field from the current custom attribute filter; updates
     * stop only when the caller disposes the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable {
        return getAssetFiltersViewModel()
            .renderDataStream
            .subscribe {
                it.filter.currentCustomAttributeFilter.let { customAttributeFilter: GGAssetCustomAttributeFilter ->
                    updateTextItem(
                        customAttributeFilter.attribute?.displayName.orEmpty(),
                        customAttributeFilter.selectedValues.firstOrNull()?.displayName.orEmpty(),
                        it.filter.currentFilterCursorIndex
                    )
                }
            }
    }

    /**
     * Models built after this point get a null listener, so later edits no longer reach the view
     * model.
     */
    override fun onDestroy() {
        textChangedListener = null
        super.onDestroy()
    }
}
