/*
 * Builds AttachmentDetailsMobius.Factory objects by combining three injected providers with the
 * componentId and mode supplied at call time. get resolves all three providers on each call and
 * passes the results to newInstance, which calls the Factory constructor directly. create only
 * wraps this class's constructor. The class holds no state besides the three providers.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import javax.inject.Provider

public class AttachmentDetailsMobius_Factory_Factory(
  private val updater: Provider<AttachmentDetailsUpdater>,
  private val processor: Provider<AttachmentDetailsProcessor.Factory>,
  private val stateMapper: Provider<AttachmentDetailsStateMapper>,
) {
  /**
   * Because each provider is read on every call, whether two factories share an updater, processor
   * or mapper depends on how those providers are bound.
   */
  public fun get(componentId: String, mode: AttachmentsCreationMode): AttachmentDetailsMobius.Factory =
      newInstance(updater.get(), processor.get(), stateMapper.get(), componentId, mode)

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<AttachmentDetailsUpdater>,
      processor: Provider<AttachmentDetailsProcessor.Factory>,
      stateMapper: Provider<AttachmentDetailsStateMapper>,
    ): AttachmentDetailsMobius_Factory_Factory = AttachmentDetailsMobius_Factory_Factory(updater,
        processor, stateMapper)

    @JvmStatic
    public fun newInstance(
      updater: AttachmentDetailsUpdater,
      processor: AttachmentDetailsProcessor.Factory,
      stateMapper: AttachmentDetailsStateMapper,
      componentId: String,
      mode: AttachmentsCreationMode,
    ): AttachmentDetailsMobius.Factory = AttachmentDetailsMobius.Factory(updater, processor,
        stateMapper, componentId, mode)
  }
}
