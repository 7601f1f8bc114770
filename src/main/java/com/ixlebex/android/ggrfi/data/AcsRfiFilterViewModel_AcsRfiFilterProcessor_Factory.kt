/*
 * Dagger factory that builds AcsRfiFilterProcessor from four providers. create stores the
 * providers without resolving them. get resolves each provider and passes the instances to
 * newInstance, which calls the processor constructor. Nothing is cached here, so every get call
 * builds a new processor.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AcsRfiFilterViewModel_AcsRfiFilterProcessor_Factory(
  private val rfiCustomAttributeRepository: Provider<RfiCustomAttributeRepository>,
  private val rfiTypeRepository: Provider<RfiTypeRepository>,
  private val ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
  private val projectUid: Provider<ProjectUid>,
) : Factory<AcsRfiFilterViewModel.AcsRfiFilterProcessor> {
  /**
   * Calls get on all four providers on every call, so whether the repositories and project uid are
   * shared is decided by those providers, not by this factory.
   */
  public override fun `get`(): AcsRfiFilterViewModel.AcsRfiFilterProcessor =
      newInstance(rfiCustomAttributeRepository.get(), rfiTypeRepository.get(), ptzRepo.get(),
      projectUid.get())

  public companion object {
    @JvmStatic
    public fun create(
      rfiCustomAttributeRepository: Provider<RfiCustomAttributeRepository>,
      rfiTypeRepository: Provider<RfiTypeRepository>,
      ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
      projectUid: Provider<ProjectUid>,
    ): AcsRfiFilterViewModel_AcsRfiFilterProcessor_Factory =
        AcsRfiFilterViewModel_AcsRfiFilterProcessor_Factory(rfiCustomAttributeRepository,
        rfiTypeRepository, ptzRepo, projectUid)

    // Argument order must match the processor constructor. Being static, it lets callers build a
    // processor from ready instances without any providers.
    @JvmStatic
    public fun newInstance(
      rfiCustomAttributeRepository: RfiCustomAttributeRepository,
      rfiTypeRepository: RfiTypeRepository,
      ptzRepo: AcsRfiProjectTimeZoneRepository,
      projectUid: ProjectUid,
    ): AcsRfiFilterViewModel.AcsRfiFilterProcessor =
        AcsRfiFilterViewModel.AcsRfiFilterProcessor(rfiCustomAttributeRepository, rfiTypeRepository,
        ptzRepo, projectUid)
  }
}
