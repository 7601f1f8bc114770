/*
 * Adapts a delegate factory to IssuesBottomSheet.Dependencies.Factory. Callers pass a
 * FragmentManager and an IssuesBottomSheetMobius at runtime and get back the Dependencies built by
 * the delegate's get. The companion wraps one adapter in a Dagger InstanceFactory so it can serve
 * as a provider.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.FragmentManager
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

class IssuesBottomSheet_Dependencies_Factory_Impl(private val delegateFactory: IssuesBottomSheet_Dependencies_Factory) : IssuesBottomSheet.Dependencies.Factory {
  /**
   * Passes both runtime arguments unchanged to the delegate, so each call returns whatever
   * delegateFactory.get builds.
   */
  override fun create(
    fragmentManager: FragmentManager,
    mobius: IssuesBottomSheetMobius
  ): IssuesBottomSheet.Dependencies = delegateFactory.get(fragmentManager, mobius)

  companion object {
    @JvmStatic
    fun create(delegateFactory: IssuesBottomSheet_Dependencies_Factory): Provider<IssuesBottomSheet.Dependencies.Factory> = InstanceFactory.create(IssuesBottomSheet_Dependencies_Factory_Impl(delegateFactory))

    // Builds the same adapter as create, but typed as Dagger's own Provider instead of
    // javax.inject.Provider.
    @JvmStatic
    fun createFactoryProvider(delegateFactory: IssuesBottomSheet_Dependencies_Factory): dagger.internal.Provider<IssuesBottomSheet.Dependencies.Factory> = InstanceFactory.create(IssuesBottomSheet_Dependencies_Factory_Impl(delegateFactory))
  }
}
