/*
 * Builds AcsRfiComposeTransitionFragment objects for Dagger from six dependencies: the
 * transitions, responses and users Mobius factories, the navigation view-model factory, the
 * attachments dependencies and analytics. create stores the six Providers in a new factory. get
 * resolves them at call time and passes the values to newInstance, which invokes the fragment
 * constructor with the same positional order. The fragment is handed factory objects rather than
 * finished loops or view models.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Parameter order here is repeated in create, get and newInstance, so adding or moving a
 * dependency means editing all four places together.
 */
class AcsRfiComposeTransitionFragment_Factory(
    private val mobiusFactory: Provider<AcsRfiMRTransitionsMobius.Factory>,
    private val responsesMobiusFactory: Provider<AcsRfiResponsesMobius.Factory>,
    private val usersMobiusFactory: Provider<UsersScreenComposeMobius.FactoryFactory>,
    private val navigationViewModelFactory: Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
    private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
    private val acsRfiAnalytics: Provider<AcsRfiAnalytics>,
) : Factory<AcsRfiComposeTransitionFragment> {

  /**
   * Resolves each of the six providers once per call, left to right, and builds a fresh fragment.
   * If any provider throws, the call fails and no fragment is made.
   */
  override fun get(): AcsRfiComposeTransitionFragment {
    return newInstance(mobiusFactory.get(), responsesMobiusFactory.get(), usersMobiusFactory.get(), navigationViewModelFactory.get(), attachmentsComponentDependencies.get(), acsRfiAnalytics.get())
  }

  companion object {
    /**
     * Only wraps the given providers. Nothing is resolved at this point, so binding problems
     * surface on the first get, not here.
     */
    @JvmStatic
    fun create(
        mobiusFactory: Provider<AcsRfiMRTransitionsMobius.Factory>,
        responsesMobiusFactory: Provider<AcsRfiResponsesMobius.Factory>,
        usersMobiusFactory: Provider<UsersScreenComposeMobius.FactoryFactory>,
        navigationViewModelFactory: Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
        attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
        acsRfiAnalytics: Provider<AcsRfiAnalytics>,
    ): AcsRfiComposeTransitionFragment_Factory {
      return AcsRfiComposeTransitionFragment_Factory(mobiusFactory, responsesMobiusFactory, usersMobiusFactory, navigationViewModelFactory, attachmentsComponentDependencies, acsRfiAnalytics)
    }

    /**
     * Takes resolved values and skips the Providers entirely. Because all six parameters have
     * distinct types, passing them in the wrong order is caught as a type error.
     */
    @JvmStatic
    fun newInstance(
        mobiusFactory: AcsRfiMRTransitionsMobius.Factory,
        responsesMobiusFactory: AcsRfiResponsesMobius.Factory,
        usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
        navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
        attachmentsComponentDependencies: AttachmentsComponentDependencies,
        acsRfiAnalytics: AcsRfiAnalytics,
    ): AcsRfiComposeTransitionFragment {
      // Forwards the six arguments unchanged to the fragment constructor.
      return AcsRfiComposeTransitionFragment(mobiusFactory, responsesMobiusFactory, usersMobiusFactory, navigationViewModelFactory, attachmentsComponentDependencies, acsRfiAnalytics)
    }
  }
}
