/*
 * Implements DoubleFactory by forwarding each format filter to the delegate's get, which returns a
 * DocumentSelectorViewModel.Factory. The companion wraps one instance in InstanceFactory, so every
 * lookup through the returned provider yields that same object.
 */
package com.ixlebex.android.components.documents

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class DocumentSelectorViewModel_Factory_DoubleFactory_Impl internal constructor(
  private val delegateFactory: DocumentSelectorViewModel_Factory_Factory,
) : DocumentSelectorViewModel.Factory.DoubleFactory {
  public override fun create(filteredFormats: String): DocumentSelectorViewModel.Factory = delegateFactory.get(filteredFormats)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: DocumentSelectorViewModel_Factory_Factory):
        Provider<DocumentSelectorViewModel.Factory.DoubleFactory> {
      // Both creators build the same wrapper and differ only in which Provider type they declare.
      return InstanceFactory.create(DocumentSelectorViewModel_Factory_DoubleFactory_Impl(delegateFactory))
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: DocumentSelectorViewModel_Factory_Factory):
        dagger.internal.Provider<DocumentSelectorViewModel.Factory.DoubleFactory> {
      return InstanceFactory.create(DocumentSelectorViewModel_Factory_DoubleFactory_Impl(delegateFactory))
    }
  }
}
