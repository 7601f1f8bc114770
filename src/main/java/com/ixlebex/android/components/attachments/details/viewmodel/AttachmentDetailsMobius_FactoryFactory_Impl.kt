/*
 * Implements AttachmentDetailsMobius.FactoryFactory by forwarding each create call to
 * AttachmentDetailsMobius_Factory_Factory.get. That call combines the injected dependencies with
 * the componentId and mode given at runtime. Both companion methods wrap one new implementation in
 * an InstanceFactory, so every get on the returned provider yields that same object.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class AttachmentDetailsMobius_FactoryFactory_Impl(
  private val delegateFactory: AttachmentDetailsMobius_Factory_Factory,
) : AttachmentDetailsMobius.FactoryFactory {
  /**
   * Keeps no state of its own, so each call returns a fresh Factory built by the delegate.
   */
  override fun create(componentId: String, mode: AttachmentsCreationMode):
      AttachmentDetailsMobius.Factory = delegateFactory.get(componentId, mode)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: AttachmentDetailsMobius_Factory_Factory):
        Provider<AttachmentDetailsMobius.FactoryFactory> =
        InstanceFactory.create(AttachmentDetailsMobius_FactoryFactory_Impl(delegateFactory))

    // Same as create, but typed as dagger.internal.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: AttachmentDetailsMobius_Factory_Factory):
        dagger.internal.Provider<AttachmentDetailsMobius.FactoryFactory> =
        InstanceFactory.create(AttachmentDetailsMobius_FactoryFactory_Impl(delegateFactory))
  }
}
