/*
 * Supplies Dagger with PGFormPhotoReferenceRepository instances. It keeps a Provider of the
 * PGFieldReportReferenceRepo and resolves it on each get().
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory
import javax.inject.Provider

class PGFormPhotoReferenceRepository_Factory(
  private val pgFieldReportReferenceRepo: Provider<PGFormPhotoReferenceRepository.PGFieldReportReferenceRepo>
) : Factory<PGFormPhotoReferenceRepository> {
  /**
   * Resolves the delegate on every call, so each call returns a new repository wrapping whatever
   * the provider gives.
   */
  override fun get(): PGFormPhotoReferenceRepository {
    return newInstance(pgFieldReportReferenceRepo.get())
  }

  companion object {
    @JvmStatic
    fun create(
      pgFieldReportReferenceRepo: Provider<PGFormPhotoReferenceRepository.PGFieldReportReferenceRepo>
    ): PGFormPhotoReferenceRepository_Factory {
      return PGFormPhotoReferenceRepository_Factory(pgFieldReportReferenceRepo)
    }

    /**
     * Builds the repository from an already resolved delegate, for callers that do not hold a
     * Provider.
     */
    @JvmStatic
    fun newInstance(
      pgFieldReportReferenceRepo: PGFormPhotoReferenceRepository.PGFieldReportReferenceRepo
    ): PGFormPhotoReferenceRepository {
      return PGFormPhotoReferenceRepository(pgFieldReportReferenceRepo)
    }
  }
}
