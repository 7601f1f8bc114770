/*
 * Supplies AttachmentDetailsFragment instances through Dagger's Factory interface. create captures
 * one Provider for each constructor dependency. Each get call pulls a value from every provider
 * and passes the values to newInstance, which calls the constructor directly. Whether repeated
 * calls share dependency instances depends on how the providers are scoped, not on this class.
 */
package com.ixlebex.android.components.attachments.details.view

import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius
import com.ixlebex.android.io.filesystem.FileSystem
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentDetailsFragment_Factory(
  private val mobiusFactory: Provider<AttachmentDetailsMobius.FactoryFactory>,
  private val attachmentAnalytics: Provider<AttachmentAnalytics>,
  private val fileSystem: Provider<FileSystem>
) : Factory<AttachmentDetailsFragment> {
  /**
   * Builds a new fragment on every call, because nothing is cached here.
   */
  override fun get(): AttachmentDetailsFragment = newInstance(mobiusFactory.get(),
      attachmentAnalytics.get(), fileSystem.get())

  companion object {
    @JvmStatic
    fun create(
      mobiusFactory: Provider<AttachmentDetailsMobius.FactoryFactory>,
      attachmentAnalytics: Provider<AttachmentAnalytics>,
      fileSystem: Provider<FileSystem>
    ): AttachmentDetailsFragment_Factory = AttachmentDetailsFragment_Factory(mobiusFactory,
        attachmentAnalytics, fileSystem)

    // Takes dependencies that are already resolved, in the constructor's argument order, so the
    // fragment can be built without providers.
    @JvmStatic
    fun newInstance(mobiusFactory: AttachmentDetailsMobius.FactoryFactory,
        attachmentAnalytics: AttachmentAnalytics, fileSystem: FileSystem):
        AttachmentDetailsFragment = AttachmentDetailsFragment(mobiusFactory, attachmentAnalytics,
        fileSystem)
  }
}
