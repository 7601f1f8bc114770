/*
 * Lists every official response status as a selectable row for the response-type filter. Rows are
 * rebuilt from the filter view model's render stream, and taps and clearing write back to that
 * model; search is off, so the query callback does nothing.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiResponseTypeFilterFragment @Inject constructor(
  private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {
  /**
   * Owned by the activity, so the selection survives this fragment and any screen using the same
   * activity sees it.
   */
  val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
      ownerProducer = { requireActivity() },
      factoryProducer = { rfiFiltersViewModelFactory })

  override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
      ownerProducer = { requireActivity() })

  override val title: String get() = getString(R.string.rfi_response_type)

  override fun onClearFilter() = rfiFiltersViewModel.clearResponseType()

  /**
   * Each emission rebuilds all rows in enum declaration order; a row is checked only when
   * data.responseTypes contains its status, so an empty set leaves all unchecked.
   */
  override fun listenToFilterChanges(): Disposable =
      rfiFiltersViewModel.renderDataStream.subscribe { data ->
        updateItems(RfiOfficialResponseStatus.entries.map { responseType ->
          FiltersItem.SingleSelectionFiltersItem(
              { rfiFiltersViewModel.setResponseType(responseType) },
              0,
              responseType.toDisplayString(this.resources),
              data.responseTypes.contains(responseType)
          )
        })
      }

  override val searchHint: String?
    get() = null

  override val isShowSearch: Boolean
    get() = false

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {}
}
