/*
 * Builds the dependency-injection factory for
 * AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory from ten providers. The class keeps one
 * Provider per dependency, and get() resolves all of them and hands the values to newInstance,
 * which calls the TransitionsProcessor.Factory constructor. The companion's create wraps a set of
 * providers into this factory. newInstance can be called directly when the values are already at
 * hand. The argument order is the same in the constructor, create, get and newInstance. It must
 * stay in step with the TransitionsProcessor.Factory constructor, because the arguments are passed
 * by position.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.OxygenUid
import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Holds the providers without resolving them, so no dependency is fetched until get() runs.
 */
public class AcsRfiMRTransitionsMobius_TransitionsProcessor_Factory_Factory(
  private val analytics: Provider<AcsRfiAnalytics>,
  private val acsRfiRepository: Provider<AcsRfiRepository>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val getOxygenUid: Provider<() -> OxygenUid>,
  private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
  private val attachmentRepository: Provider<AttachmentRepository>,
  private val resources: Provider<Resources>,
  private val fileSystem: Provider<FileSystem>,
  private val preferences: Provider<Preferences>,
  private val projectUid: Provider<ProjectUid>,
) : Factory<AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory> {
  /**
   * Calls get() on every provider on each call, so each call builds a new
   * TransitionsProcessor.Factory from whatever those providers return at that moment.
   */
  public override fun `get`(): AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory =
      newInstance(analytics.get(), acsRfiRepository.get(), flagBearer.get(), getOxygenUid.get(),
      rfiUserMeRepository.get(), attachmentRepository.get(), resources.get(), fileSystem.get(),
      preferences.get(), projectUid.get())

  public companion object {
    // Static so Java callers can reach it without the Companion qualifier; it only stores the
    // providers.
    @JvmStatic
    public fun create(
      analytics: Provider<AcsRfiAnalytics>,
      acsRfiRepository: Provider<AcsRfiRepository>,
      flagBearer: Provider<AcsRfiFlagBearer>,
      getOxygenUid: Provider<() -> OxygenUid>,
      rfiUserMeRepository: Provider<RfiUserMeRepository>,
      attachmentRepository: Provider<AttachmentRepository>,
      resources: Provider<Resources>,
      fileSystem: Provider<FileSystem>,
      preferences: Provider<Preferences>,
      projectUid: Provider<ProjectUid>,
    ): AcsRfiMRTransitionsMobius_TransitionsProcessor_Factory_Factory =
        AcsRfiMRTransitionsMobius_TransitionsProcessor_Factory_Factory(analytics,
        acsRfiRepository, flagBearer, getOxygenUid, rfiUserMeRepository, attachmentRepository,
        resources, fileSystem, preferences, projectUid)

    // Passes the values straight through; the getOxygenUid lambda is handed over as is and is not
    // invoked here.
    @JvmStatic
    public fun newInstance(
      analytics: AcsRfiAnalytics,
      acsRfiRepository: AcsRfiRepository,
      flagBearer: AcsRfiFlagBearer,
      getOxygenUid: () -> OxygenUid,
      rfiUserMeRepository: RfiUserMeRepository,
      attachmentRepository: AttachmentRepository,
      resources: Resources,
      fileSystem: FileSystem,
      preferences: Preferences,
      projectUid: ProjectUid,
    ): AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory =
        AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory(analytics, acsRfiRepository,
        flagBearer, getOxygenUid, rfiUserMeRepository, attachmentRepository, resources, fileSystem,
        preferences, projectUid)
  }
}
