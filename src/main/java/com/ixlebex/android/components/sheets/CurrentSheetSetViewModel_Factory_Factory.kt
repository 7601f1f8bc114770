/*
 * Dagger factory that builds CurrentSheetSetViewModel.Factory from a repository Provider. create
 * wraps the provider, and newInstance takes a repository that is already resolved.
 */
package com.ixlebex.android.components.sheets

import com.ixlebex.android.domain.sheets.SheetListItemRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class CurrentSheetSetViewModel_Factory_Factory(
  private val sheetListItemRepository: Provider<SheetListItemRepository>
) : Factory<CurrentSheetSetViewModel.Factory> {
  /**
   * The provider is resolved again on each call, so each get returns a new Factory.
   */
  override fun `get`(): CurrentSheetSetViewModel.Factory =
      newInstance(sheetListItemRepository.`get`())

  companion object {
    @JvmStatic
    fun create(sheetListItemRepository: Provider<SheetListItemRepository>):
        CurrentSheetSetViewModel_Factory_Factory =
        CurrentSheetSetViewModel_Factory_Factory(sheetListItemRepository)

    @JvmStatic
    fun newInstance(sheetListItemRepository: SheetListItemRepository):
        CurrentSheetSetViewModel.Factory = CurrentSheetSetViewModel.Factory(sheetListItemRepository)
  }
}
