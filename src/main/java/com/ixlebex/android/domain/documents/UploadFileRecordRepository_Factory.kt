/*
 * Supplies UploadFileRecordRepository to Dagger from two Providers. get() resolves both and hands
 * them to newInstance, which calls the constructor, and create() wraps the providers into a
 * factory.
 */
package com.ixlebex.android.domain.documents

import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import dagger.internal.Factory
import javax.inject.Provider

class UploadFileRecordRepository_Factory(
  private val uploadFileRepository: Provider<UploadFileRepository>,
  private val pgFoundationContext: Provider<PGFoundationContext>
) : Factory<UploadFileRecordRepository> {
  /**
   * Each call resolves both providers again and builds a new repository, with nothing cached in
   * the factory.
   */
  override fun get(): UploadFileRecordRepository = newInstance(
      uploadFileRepository.get(), pgFoundationContext.get()
  )

  companion object {
    @JvmStatic
    fun create(
      uploadFileRepository: Provider<UploadFileRepository>,
      pgFoundationContext: Provider<PGFoundationContext>
    ): UploadFileRecordRepository_Factory = UploadFileRecordRepository_Factory(
        uploadFileRepository, pgFoundationContext
    )

    @JvmStatic
    fun newInstance(
      uploadFileRepository: UploadFileRepository,
      pgFoundationContext: PGFoundationContext
    ): UploadFileRecordRepository = UploadFileRecordRepository(
        uploadFileRepository, pgFoundationContext
    )
  }
}
