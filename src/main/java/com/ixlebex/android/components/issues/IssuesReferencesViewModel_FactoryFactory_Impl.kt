/*
 * Implements FactoryFactory by passing typeUid to IssuesReferencesViewModel_Factory_Factory.get
 * and returning the Factory it builds. Both companion methods wrap one new implementation in an
 * InstanceFactory, so every get on the returned provider yields that same object.
 */
package com.ixlebex.android.components.issues

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class IssuesReferencesViewModel_FactoryFactory_Impl(
  private val delegateFactory: IssuesReferencesViewModel_Factory_Factory,
) : IssuesReferencesViewModel.FactoryFactory {
  override fun create(typeUid: String?): IssuesReferencesViewModel.Factory = delegateFactory.get(typeUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: IssuesReferencesViewModel_Factory_Factory):
        Provider<IssuesReferencesViewModel.FactoryFactory> {
      // create and createFactoryProvider do the same work and differ only in the Provider type
      // they declare.
      return InstanceFactory.create(IssuesReferencesViewModel_FactoryFactory_Impl(delegateFactory))
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: IssuesReferencesViewModel_Factory_Factory):
        dagger.internal.Provider<IssuesReferencesViewModel.FactoryFactory> {
      return InstanceFactory.create(IssuesReferencesViewModel_FactoryFactory_Impl(delegateFactory))
    }
  }
}
