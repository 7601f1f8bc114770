/*
 * Supplies AssetCategoriesPickerDialog to Dagger from Providers of the events and the repository.
 * Each get call resolves both providers once and builds a new dialog, so whether those two objects
 * are shared between dialogs depends on their scoping in the component, not on this class. create
 * wraps the providers; newInstance takes resolved values and calls the constructor.
 */
package com.ixlebex.assets.picker

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "CAST_NEVER_SUCCEEDS",
    "ClassName",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "UNCHECKED_CAST"
)
public class AssetCategoriesPickerDialog_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<AssetCategoriesPickerDialog> {
  public override fun `get`(): AssetCategoriesPickerDialog = newInstance(events.get(),
      repository.get())

  public companion object {
    @JvmStatic
    public fun create(events: Provider<NestedElementsPickerEvents>, repository: Provider<NestedElementsRepository>):
        AssetCategoriesPickerDialog_Factory = AssetCategoriesPickerDialog_Factory(events,
        repository)

    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        AssetCategoriesPickerDialog = AssetCategoriesPickerDialog(events, repository)
  }
}
