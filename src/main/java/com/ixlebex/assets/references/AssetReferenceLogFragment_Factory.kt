/*
 * Creates AssetReferenceLogFragment instances on demand: get() passes the view model factory and
 * project flags from their providers to the constructor, then sets the two picker-event fields
 * through the members injector. The providers are untyped, so each value is cast where it is used.
 */
package com.ixlebex.assets.references

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider

public class AssetReferenceLogFragment_Factory(
  private val viewModelFactory: Provider<*>,
  private val projectFlags: Provider<*>,
  private val categoryFilterEvents: Provider<*>,
  private val locationFilterEvents: Provider<*>
) : Factory<AssetReferenceLogFragment> {
  override fun `get`(): AssetReferenceLogFragment {
    // Constructor arguments come first, and field injection has to follow because it needs an
    // existing instance.
    val instance =
        newInstance(viewModelFactory.get() as AssetsReferenceViewModelFactory,
            projectFlags.get() as ProjectFlags)
    // Each get() call asks the providers again, so whether fragments share event objects depends
    // on how those providers are scoped.
    AssetReferenceLogFragment_MembersInjector.injectCategoryFilterEvents(instance,
        categoryFilterEvents.get() as NestedElementsPickerEvents)
    AssetReferenceLogFragment_MembersInjector.injectLocationFilterEvents(instance,
        locationFilterEvents.get() as NestedElementsPickerEvents)
    return instance
  }

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<*>,
      projectFlags: Provider<*>,
      categoryFilterEvents: Provider<*>,
      locationFilterEvents: Provider<*>
    ): AssetReferenceLogFragment_Factory =
        AssetReferenceLogFragment_Factory(viewModelFactory, projectFlags, categoryFilterEvents,
            locationFilterEvents)

    /**
     * Supplies only the constructor arguments, so the caller must still set the two event fields.
     */
    @JvmStatic
    public fun newInstance(viewModelFactory: AssetsReferenceViewModelFactory,
        projectFlags: ProjectFlags): AssetReferenceLogFragment = AssetReferenceLogFragment(viewModelFactory,
        projectFlags)
  }
}
