/*
 * Supplies Dagger with RfiResponsesProcessor.Factory objects built from eight Providers. get
 * resolves all of them in one call and forwards the values to newInstance, which invokes the
 * Factory constructor. create merely stores the providers.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.OxygenUid
import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiResponsesMobius.RfiResponsesProcessor
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The providers are stored as given, and none is resolved until get is called, so building this
 * object fetches no dependency.
 */
public class AcsRfiResponsesMobius_RfiResponsesProcessor_Factory_Factory(
  private val analytics: Provider<AcsRfiAnalytics>,
  private val acsRfiRepository: Provider<AcsRfiRepository>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val getOxygenUid: Provider<Function0<OxygenUid>>,
  private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
  private val attachmentRepository: Provider<AttachmentRepository>,
  private val resources: Provider<Resources>,
  private val fileSystem: Provider<FileSystem>
) : Factory<RfiResponsesProcessor.Factory> {
  /**
   * Each call produces a fresh Factory. getOxygenUid.get() yields the function itself, so the
   * OxygenUid lookup happens only when that function is later invoked.
   */
  public override fun `get`(): RfiResponsesProcessor.Factory = newInstance(analytics.`get`(),
      acsRfiRepository.`get`(), flagBearer.`get`(), getOxygenUid.`get`(), rfiUserMeRepository.`get`(),
      attachmentRepository.`get`(), resources.`get`(), fileSystem.`get`())

  public companion object {
    // create does no resolution, so it can be called before any dependency is available; the
    // returned object resolves them on each get.
    @JvmStatic
    public fun create(
      analytics: Provider<AcsRfiAnalytics>,
      acsRfiRepository: Provider<AcsRfiRepository>,
      flagBearer: Provider<AcsRfiFlagBearer>,
      getOxygenUid: Provider<Function0<OxygenUid>>,
      rfiUserMeRepository: Provider<RfiUserMeRepository>,
      attachmentRepository: Provider<AttachmentRepository>,
      resources: Provider<Resources>,
      fileSystem: Provider<FileSystem>
    ): AcsRfiResponsesMobius_RfiResponsesProcessor_Factory_Factory =
        AcsRfiResponsesMobius_RfiResponsesProcessor_Factory_Factory(analytics, acsRfiRepository,
        flagBearer, getOxygenUid, rfiUserMeRepository, attachmentRepository, resources, fileSystem)

    // getOxygenUid is typed Function0<OxygenUid>. It is passed
    // through unchanged.
    @JvmStatic
    public fun newInstance(
      analytics: AcsRfiAnalytics,
      acsRfiRepository: AcsRfiRepository,
      flagBearer: AcsRfiFlagBearer,
      getOxygenUid: Function0<OxygenUid>,
      rfiUserMeRepository: RfiUserMeRepository,
      attachmentRepository: AttachmentRepository,
      resources: Resources,
      fileSystem: FileSystem
    ): RfiResponsesProcessor.Factory = RfiResponsesProcessor.Factory(analytics, acsRfiRepository,
        flagBearer, getOxygenUid, rfiUserMeRepository, attachmentRepository, resources, fileSystem)
  }
}
