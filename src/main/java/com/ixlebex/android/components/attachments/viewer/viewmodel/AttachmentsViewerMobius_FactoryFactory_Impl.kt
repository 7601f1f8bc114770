/*
 * Supplies AttachmentsViewerMobius.FactoryFactory by forwarding each create call, with its
 * project, component id and mode, to a wrapped AttachmentsViewerMobius_Factory_Factory that builds
 * the Factory.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class AttachmentsViewerMobius_FactoryFactory_Impl(
  private val delegateFactory: AttachmentsViewerMobius_Factory_Factory
) : AttachmentsViewerMobius.FactoryFactory {

  override fun create(
    projectUid: ProjectUid,
    componentId: String,
    mode: AttachmentsCreationMode
  ): AttachmentsViewerMobius.Factory {
    // No state is kept here; each call returns whatever the delegate builds for these arguments.
    return delegateFactory.get(projectUid, componentId, mode)
  }

  public companion object {
    @JvmStatic
    public fun create(
      delegateFactory: AttachmentsViewerMobius_Factory_Factory
    ): Provider<AttachmentsViewerMobius.FactoryFactory> {
      // InstanceFactory wraps a single Impl, so every get on the returned Provider yields that
      // same object.
      return InstanceFactory.create<AttachmentsViewerMobius.FactoryFactory>(
        AttachmentsViewerMobius_FactoryFactory_Impl(delegateFactory)
      )
    }

    @JvmStatic
    public fun createFactoryProvider(
      delegateFactory: AttachmentsViewerMobius_Factory_Factory
    ): dagger.internal.Provider<AttachmentsViewerMobius.FactoryFactory> {
      // Same as create, but typed as dagger.internal.Provider for callers needing that interface.
      return InstanceFactory.create<AttachmentsViewerMobius.FactoryFactory>(
        AttachmentsViewerMobius_FactoryFactory_Impl(delegateFactory)
      )
    }
  }
}
