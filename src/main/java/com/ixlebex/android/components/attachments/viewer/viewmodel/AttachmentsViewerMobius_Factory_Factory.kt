/*
 * Builds AttachmentsViewerMobius.Factory objects by joining three injected providers with a
 * project, component id and creation mode known only at call time. The companion's create wires
 * the providers in, get resolves them, and newInstance does the construction.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Provider

public class AttachmentsViewerMobius_Factory_Factory(
  private val updater: Provider<AttachmentsViewerUpdater>,
  private val processor: Provider<AttachmentsViewerProcessor.Factory>,
  private val stateMapperFactory: Provider<AttachmentsViewerStateMapper.Factory>
) {

  public fun get(
    projectUid: ProjectUid,
    componentId: String,
    mode: AttachmentsCreationMode
  ): AttachmentsViewerMobius.Factory {
    // Each provider is asked again on every call, so the Factory gets whatever the providers hand
    // out then, not values held here.
    return newInstance(updater.get(), processor.get(), stateMapperFactory.get(), projectUid,
      componentId, mode)
  }

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<AttachmentsViewerUpdater>,
      processor: Provider<AttachmentsViewerProcessor.Factory>,
      stateMapperFactory: Provider<AttachmentsViewerStateMapper.Factory>
    ): AttachmentsViewerMobius_Factory_Factory {
      return AttachmentsViewerMobius_Factory_Factory(updater, processor, stateMapperFactory)
    }

    @JvmStatic
    public fun newInstance(
      updater: AttachmentsViewerUpdater,
      processor: AttachmentsViewerProcessor.Factory,
      stateMapperFactory: AttachmentsViewerStateMapper.Factory,
      projectUid: ProjectUid,
      componentId: String,
      mode: AttachmentsCreationMode
    ): AttachmentsViewerMobius.Factory {
      // Injected dependencies come first, then the runtime project, component and mode, matching
      // the Factory constructor.
      return AttachmentsViewerMobius.Factory(updater, processor, stateMapperFactory, projectUid,
        componentId, mode)
    }
  }
}
