/*
 * Combines three injected sub-factories with per-call arguments to build an
 * AttachmentsComponentMobius.Factory. The sub-factories are held as providers and resolved only
 * when get runs. They are then passed to newInstance together with the project uid, component id
 * and mode, and newInstance calls the Factory constructor.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.ProjectUid

public class AttachmentsComponentMobius_Factory_Factory(
  private val updater: javax.inject.Provider<AttachmentsComponentUpdater.Factory>,
  private val processor: javax.inject.Provider<AttachmentsComponentProcessor.Factory>,
  private val stateMapper: javax.inject.Provider<AttachmentsComponentStateMapper.Factory>
) {
  /**
   * Asks every provider anew on each call and builds a fresh Factory; the argument order must stay
   * updater, processor, state mapper, then uid, id and mode to match newInstance.
   */
  public operator fun `get`(
    projectUid: ProjectUid,
    componentId: String,
    mode: AttachmentsCreationMode
  ): AttachmentsComponentMobius.Factory = newInstance(updater.get(), processor.get(),
      stateMapper.get(), projectUid, componentId, mode)

  public companion object {
    // Only stores the providers, so nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      updater: javax.inject.Provider<AttachmentsComponentUpdater.Factory>,
      processor: javax.inject.Provider<AttachmentsComponentProcessor.Factory>,
      stateMapper: javax.inject.Provider<AttachmentsComponentStateMapper.Factory>
    ): AttachmentsComponentMobius_Factory_Factory = AttachmentsComponentMobius_Factory_Factory(
        updater, processor, stateMapper)

    // Builds the Factory from instances the caller already has, skipping the providers.
    @JvmStatic
    public fun newInstance(
      updater: AttachmentsComponentUpdater.Factory,
      processor: AttachmentsComponentProcessor.Factory,
      stateMapper: AttachmentsComponentStateMapper.Factory,
      projectUid: ProjectUid,
      componentId: String,
      mode: AttachmentsCreationMode
    ): AttachmentsComponentMobius.Factory = AttachmentsComponentMobius.Factory(updater, processor,
        stateMapper, projectUid, componentId, mode)
  }
}
