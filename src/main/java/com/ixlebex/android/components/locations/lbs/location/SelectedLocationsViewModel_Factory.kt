/*
 * Dagger factory for SelectedLocationsViewModel. It needs no providers, so one shared INSTANCE
 * serves every request.
 */
package com.ixlebex.android.components.locations.lbs.location

import dagger.internal.Factory

public class SelectedLocationsViewModel_Factory private constructor() : Factory<SelectedLocationsViewModel> {
  /**
   * Every get returns a new view model; the factory caches nothing.
   */
  public override fun `get`(): SelectedLocationsViewModel = newInstance()

  public companion object {
    @JvmField
    public val INSTANCE: SelectedLocationsViewModel_Factory = SelectedLocationsViewModel_Factory()

    @JvmStatic
    public fun create(): SelectedLocationsViewModel_Factory = INSTANCE

    @JvmStatic
    public fun newInstance(): SelectedLocationsViewModel = SelectedLocationsViewModel()
  }
}
