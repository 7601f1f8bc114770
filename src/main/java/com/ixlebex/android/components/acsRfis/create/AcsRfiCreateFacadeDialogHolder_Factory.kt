/*
 * Supplies AcsRfiCreateFacadeDialogHolder instances to Dagger from three Providers held by the
 * factory. Nothing is resolved when the factory is built. Each get() call asks every Provider for
 * its current value and passes the three results to newInstance, which calls the holder's
 * constructor, so each call yields a new holder.
 */
package com.ixlebex.android.components.acsRfis.create

import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.transitions.TransitionDisplayer
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents

import dagger.internal.Factory

import javax.inject.Provider

class AcsRfiCreateFacadeDialogHolder_Factory(
  private val navigationViewModelFactory:
      Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
  private val drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
  private val transitionDisplayer: Provider<TransitionDisplayer>
) : Factory<AcsRfiCreateFacadeDialogHolder> {
  /**
   * The Provider values are passed by position, so their order here must match newInstance's
   * parameter order, which in turn matches the holder constructor.
   */
  override fun get(): AcsRfiCreateFacadeDialogHolder =
      newInstance(navigationViewModelFactory.get(), drillDownScreenEvents.get(),
          transitionDisplayer.get())

  companion object {
    // JvmStatic exposes create and newInstance as static methods to Java callers.
    @JvmStatic
    fun create(
      navigationViewModelFactory:
          Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
      drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
      transitionDisplayer: Provider<TransitionDisplayer>
    ): AcsRfiCreateFacadeDialogHolder_Factory =
        AcsRfiCreateFacadeDialogHolder_Factory(navigationViewModelFactory, drillDownScreenEvents,
            transitionDisplayer)

    // Takes dependencies that are already resolved, so a caller that holds them can build a holder
    // without any Provider.
    @JvmStatic
    fun newInstance(navigationViewModelFactory:
        AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
        drillDownScreenEvents: DrillDownItemListFragmentEvents,
        transitionDisplayer: TransitionDisplayer): AcsRfiCreateFacadeDialogHolder =
        AcsRfiCreateFacadeDialogHolder(navigationViewModelFactory, drillDownScreenEvents,
            transitionDisplayer)
  }
}
