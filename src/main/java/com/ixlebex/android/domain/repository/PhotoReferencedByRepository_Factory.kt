/*
 * Builds PhotoReferencedByRepository instances for Dagger from eight providers of the repositories
 * it depends on. The factory keeps the Provider objects and resolves them only when get is called.
 * It then passes the resolved repositories to newInstance, which calls the constructor in the same
 * argument order. create wraps a set of providers into a factory, while newInstance can be called
 * directly when the dependencies are already at hand.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The parameter order matches the PhotoReferencedByRepository constructor, so adding or reordering
 * a dependency means changing the fields, create, newInstance and get together.
 */
class PhotoReferencedByRepository_Factory(
  private val relationshipRepository: Provider<RelationshipRepository>,
  private val formRepository: Provider<FormRepository>,
  private val issueRepository: Provider<GGIssueRepository>,
  private val assetRepository: Provider<AssetRepository>,
  private val rfiRepository: Provider<RfiRepository>,
  private val linkRepository: Provider<LinkRepository>,
  private val photoRepository: Provider<GGPhotoRepository>,
  private val submittalRepository: Provider<GGSubmittalReferenceRepository>
) : Factory<PhotoReferencedByRepository> {
  /**
   * Each call asks every provider again and constructs a new repository; whether the dependencies
   * themselves are shared depends on how each Provider is bound.
   */
  override fun `get`(): PhotoReferencedByRepository = newInstance(relationshipRepository.get(),
      formRepository.get(), issueRepository.get(), assetRepository.get(), rfiRepository.get(),
      linkRepository.get(), photoRepository.get(), submittalRepository.get())

  companion object {
    // @JvmStatic exposes create and newInstance as static methods on the factory class for Java
    // callers.
    @JvmStatic
    fun create(
      relationshipRepository: Provider<RelationshipRepository>,
      formRepository: Provider<FormRepository>,
      issueRepository: Provider<GGIssueRepository>,
      assetRepository: Provider<AssetRepository>,
      rfiRepository: Provider<RfiRepository>,
      linkRepository: Provider<LinkRepository>,
      photoRepository: Provider<GGPhotoRepository>,
      submittalRepository: Provider<GGSubmittalReferenceRepository>
    ): PhotoReferencedByRepository_Factory = PhotoReferencedByRepository_Factory(relationshipRepository,
        formRepository, issueRepository, assetRepository, rfiRepository, linkRepository,
        photoRepository, submittalRepository)

    @JvmStatic
    fun newInstance(
      relationshipRepository: RelationshipRepository,
      formRepository: FormRepository,
      issueRepository: GGIssueRepository,
      assetRepository: AssetRepository,
      rfiRepository: RfiRepository,
      linkRepository: LinkRepository,
      photoRepository: GGPhotoRepository,
      submittalRepository: GGSubmittalReferenceRepository
    ): PhotoReferencedByRepository = PhotoReferencedByRepository(relationshipRepository, formRepository,
        issueRepository, assetRepository, rfiRepository, linkRepository, photoRepository,
        submittalRepository)
  }
}
