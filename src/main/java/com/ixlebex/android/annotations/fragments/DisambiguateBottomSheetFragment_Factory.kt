/*
 * Dagger factory for DisambiguateBottomSheetFragment that holds one Provider for each constructor
 * dependency. create wraps the providers, and each get call resolves every provider at that moment
 * and passes the results to newInstance, which calls the constructor.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider

class DisambiguateBottomSheetFragment_Factory(
  private val repository: Provider<V2AnnotationRepository>,
  private val issuesRepository: Provider<IssuesRepository>,
  private val assetsRepository: Provider<AssetRepository>,
  private val projectFlags: Provider<ProjectFlags>
) : Factory<DisambiguateBottomSheetFragment> {
  /**
   * Returns a new fragment on each call, since newInstance invokes the constructor directly.
   * Whether the dependencies are shared depends on the providers.
   */
  override fun get(): DisambiguateBottomSheetFragment =
      newInstance(repository.get(), issuesRepository.get(), assetsRepository.get(),
      projectFlags.get())

  companion object {
    // JvmStatic makes create callable as a static method from Java.
    @JvmStatic
    fun create(
      repository: Provider<V2AnnotationRepository>,
      issuesRepository: Provider<IssuesRepository>,
      assetsRepository: Provider<AssetRepository>,
      projectFlags: Provider<ProjectFlags>
    ): DisambiguateBottomSheetFragment_Factory =
        DisambiguateBottomSheetFragment_Factory(repository, issuesRepository, assetsRepository,
        projectFlags)

    // Lets the fragment be built from dependencies that are already resolved, without going
    // through providers.
    @JvmStatic
    fun newInstance(
      repository: V2AnnotationRepository,
      issuesRepository: IssuesRepository,
      assetsRepository: AssetRepository,
      projectFlags: ProjectFlags
    ): DisambiguateBottomSheetFragment =
        DisambiguateBottomSheetFragment(repository, issuesRepository, assetsRepository,
        projectFlags)
  }
}
