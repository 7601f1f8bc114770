/*
 * Adapts AttachmentsComponentMobius_Factory_Factory to the
 * AttachmentsComponentMobius.FactoryFactory interface, turning a project uid, component id and
 * creation mode known only at runtime into a Factory.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class AttachmentsComponentMobius_FactoryFactory_Impl(
  private val delegateFactory: AttachmentsComponentMobius_Factory_Factory
) : AttachmentsComponentMobius.FactoryFactory {
  /**
   * Delegates straight to delegateFactory.get, which constructs a new Factory on every call.
   */
  override fun create(
    projectUid: ProjectUid,
    componentId: String,
    mode: AttachmentsCreationMode
  ): AttachmentsComponentMobius.Factory = delegateFactory.get(projectUid, componentId, mode)

  /**
   * create and createFactoryProvider differ only in the Provider type they return; both wrap one
   * instance in InstanceFactory, so that same object is handed back on every request.
   */
  public companion object {
    @JvmStatic
    public fun create(
      delegateFactory: AttachmentsComponentMobius_Factory_Factory
    ): Provider<AttachmentsComponentMobius.FactoryFactory> =
        InstanceFactory.create(AttachmentsComponentMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(
      delegateFactory: AttachmentsComponentMobius_Factory_Factory
    ): dagger.internal.Provider<AttachmentsComponentMobius.FactoryFactory> =
        InstanceFactory.create(AttachmentsComponentMobius_FactoryFactory_Impl(delegateFactory))
  }
}
