/*
 * Builds IssuesBottomSheet.Dependencies by joining three objects from injected providers with the
 * fragment manager and mobius supplied by the caller.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.FragmentManager

import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragmentEvents
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Holds providers, not values, so nothing is resolved until get is called.
 */
class IssuesBottomSheet_Dependencies_Factory(
  fragmentFactory: Provider<IssuesFragmentFactory>,
  fragmentEvents: Provider<IssuesBottomSheetFragmentEvents>,
  issueFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
) {
  private val fragmentFactoryProvider: Provider<IssuesFragmentFactory>

  private val fragmentEventsProvider: Provider<IssuesBottomSheetFragmentEvents>

  private val issueFragmentEventsProvider: Provider<IssueTemplatesFragmentEvents>

  init {
    this.fragmentFactoryProvider = fragmentFactory
    this.fragmentEventsProvider = fragmentEvents
    this.issueFragmentEventsProvider = issueFragmentEvents 
  }

  /**
   * Calls get on each provider for every request, then passes the results together with the two
   * call-time arguments to newInstance. Whether each call yields a new object depends on how the
   * providers are scoped.
   */
  fun get(fragmentManager: FragmentManager, mobius: IssuesBottomSheetMobius): IssuesBottomSheet.Dependencies {
    return newInstance(fragmentManager, fragmentFactoryProvider.get(), fragmentEventsProvider.get(),
        issueFragmentEventsProvider.get(), mobius)
  }

  companion object {
    /**
     * Static entry point that wraps the three providers in a new factory.
     */
    @JvmStatic
    fun create(fragmentFactory: Provider<IssuesFragmentFactory>,
        fragmentEvents: Provider<IssuesBottomSheetFragmentEvents>,
        issueFragmentEvents: Provider<IssueTemplatesFragmentEvents>): IssuesBottomSheet_Dependencies_Factory =
        IssuesBottomSheet_Dependencies_Factory(fragmentFactory, fragmentEvents,
            issueFragmentEvents)

    /**
     * Builds Dependencies directly from ready objects, bypassing the providers.
     */
    @JvmStatic
    fun newInstance(fragmentManager: FragmentManager, fragmentFactory: IssuesFragmentFactory,
        fragmentEvents: IssuesBottomSheetFragmentEvents,
        issueFragmentEvents: IssueTemplatesFragmentEvents, mobius: IssuesBottomSheetMobius):
        IssuesBottomSheet.Dependencies = IssuesBottomSheet.Dependencies(fragmentManager = fragmentManager,
        fragmentFactory = fragmentFactory, fragmentEvents = fragmentEvents,
        issueFragmentEvents = issueFragmentEvents, mobius = mobius)
  }
}
