/*
 * Dagger-style provider for AttachmentsComponentUpdater.Factory. create stores providers for the
 * entitlements provider and analytics. Each get resolves both and hands them to newInstance, which
 * calls the Factory constructor in that same argument order.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.domain.repository.EntitlementsProvider
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentsComponentUpdater_Factory_Factory(
  private val entitlementsProvider: Provider<EntitlementsProvider>,
  private val analytics: Provider<AttachmentAnalytics>,
) : Factory<AttachmentsComponentUpdater.Factory> {

  override fun get(): AttachmentsComponentUpdater.Factory {
    // Both providers are resolved on every call, so each get returns a new Factory built from
    // whatever instances the providers supply.
    return newInstance(entitlementsProvider.get(), analytics.get())
  }

  companion object {
    @JvmStatic
    fun create(
      entitlementsProvider: Provider<EntitlementsProvider>,
      analytics: Provider<AttachmentAnalytics>,
    ): AttachmentsComponentUpdater_Factory_Factory {
      return AttachmentsComponentUpdater_Factory_Factory(entitlementsProvider, analytics)
    }

    @JvmStatic
    fun newInstance(
      entitlementsProvider: EntitlementsProvider,
      analytics: AttachmentAnalytics,
    ): AttachmentsComponentUpdater.Factory {
      return AttachmentsComponentUpdater.Factory(entitlementsProvider, analytics)
    }
  }
}
