/*
 * Provides AttachmentsViewerUpdater to Dagger. get builds a new updater on each call from the
 * provider's current entitlements value. create wraps the provider, while newInstance builds the
 * updater directly from a value that is already resolved.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import com.ixlebex.android.domain.repository.EntitlementsProvider

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AttachmentsViewerUpdater_Factory (private val entitlementsProvider:Provider<EntitlementsProvider>) : Factory<AttachmentsViewerUpdater> {
  override fun `get`(): AttachmentsViewerUpdater {
   return newInstance(entitlementsProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(entitlementsProvider:Provider<EntitlementsProvider>):
        AttachmentsViewerUpdater_Factory = AttachmentsViewerUpdater_Factory(entitlementsProvider)

    @JvmStatic
    fun newInstance(entitlementsProvider:EntitlementsProvider): AttachmentsViewerUpdater =
        AttachmentsViewerUpdater(entitlementsProvider)
  }
}
