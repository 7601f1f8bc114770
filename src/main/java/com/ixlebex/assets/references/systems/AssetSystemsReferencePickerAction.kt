/*
 * Input messages for the systems reference picker: preset selections, a start-loading request,
 * applying filters, storing a loaded pager, and tap or finish gestures.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.pgfoundation.AssetSystemUid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

sealed interface AssetSystemsReferencePickerAction {
  /**
   * Being a Set, duplicate uids collapse before the handler sees them.
   */
  data class SetPreSelectedUids(val preSelectedUids: Set<AssetSystemUid>): AssetSystemsReferencePickerAction
  /**
   * Carries the caller's scope and dispatcher so the loading it starts runs under them;
   * FetchSystemsList carries the same pair onward.
   */
  data class LoadSystems(val viewModelScope: CoroutineScope, val backgroundDispatcher: CoroutineDispatcher): AssetSystemsReferencePickerAction
  data class LoadFilteredList(val filters: FilterWithSearchModel) :AssetSystemsReferencePickerAction
  data class SaveSystemsList(val systems: AssetsHomeListPager) :AssetSystemsReferencePickerAction
  data class UserDidTapSystem(val system: AssetSystemUid) : AssetSystemsReferencePickerAction
  data object UserDidTapFinishSelection : AssetSystemsReferencePickerAction
}
