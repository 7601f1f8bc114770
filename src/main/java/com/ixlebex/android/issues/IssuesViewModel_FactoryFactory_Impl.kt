/*
 * Implements IssuesViewModel.FactoryFactory by passing useNewFilters to the delegate, which
 * returns an IssuesViewModel.Factory. The companion wraps one implementation in an
 * InstanceFactory, so every request returns that same object.
 */
package com.ixlebex.android.issues

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class IssuesViewModel_FactoryFactory_Impl(
  private val delegateFactory: IssuesViewModel_Factory_Factory,
) : IssuesViewModel.FactoryFactory {
  override fun create(useNewFilters: Boolean): IssuesViewModel.Factory = delegateFactory.get(useNewFilters)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: IssuesViewModel_Factory_Factory):
        Provider<IssuesViewModel.FactoryFactory> = InstanceFactory.create(IssuesViewModel_FactoryFactory_Impl(delegateFactory))

    // Differs from create only in returning Dagger's own Provider type instead of
    // javax.inject.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: IssuesViewModel_Factory_Factory):
        dagger.internal.Provider<IssuesViewModel.FactoryFactory> =
        InstanceFactory.create(IssuesViewModel_FactoryFactory_Impl(delegateFactory))
  }
}
