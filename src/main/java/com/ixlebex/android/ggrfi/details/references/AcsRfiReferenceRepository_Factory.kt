/*
 * A Dagger Factory that builds AcsRfiReferenceRepository from one Provider for each constructor
 * dependency. get() pulls a value from every provider at call time and passes them to newInstance.
 * Unless the providers are scoped, each get() builds a new repository. create wraps the providers,
 * and newInstance builds the repository directly from ready values.
 */
package com.ixlebex.android.ggrfi.details.references

import android.content.Context
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.nettasks.PGFoundationNetwork
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * The two Scheduler providers have the same type and carry no qualifier here, so only their
 * position keeps them apart. uiScheduler must stay sixth and bgScheduler seventh.
 */
class AcsRfiReferenceRepository_Factory(
  private val referenceRepo: Provider<ReferenceRepository>,
  private val sheetRepository: Provider<SheetListItemRepository>,
  private val pgFoundationNetwork: Provider<PGFoundationNetwork>,
  private val documentRepository: Provider<DocumentRepository>,
  private val context: Provider<Context>,
  private val uiScheduler: Provider<Scheduler>,
  private val bgScheduler: Provider<Scheduler>
) : Factory<AcsRfiReferenceRepository> {
  /**
   * The arguments follow the constructor's parameter order. Swapping the schedulers would run
   * fetches on the UI scheduler and deliver results on the IO one.
   */
  override fun get(): AcsRfiReferenceRepository = newInstance(referenceRepo.get(),
      sheetRepository.get(), pgFoundationNetwork.get(), documentRepository.get(), context.get(),
      uiScheduler.get(), bgScheduler.get())

  companion object {
    @JvmStatic
    fun create(
      referenceRepo: Provider<ReferenceRepository>,
      sheetRepository: Provider<SheetListItemRepository>,
      pgFoundationNetwork: Provider<PGFoundationNetwork>,
      documentRepository: Provider<DocumentRepository>,
      context: Provider<Context>,
      uiScheduler: Provider<Scheduler>,
      bgScheduler: Provider<Scheduler>
    ): AcsRfiReferenceRepository_Factory = AcsRfiReferenceRepository_Factory(referenceRepo,
        sheetRepository, pgFoundationNetwork, documentRepository, context, uiScheduler, bgScheduler)

    // This builds the repository without Providers, and it must pass the arguments in the same
    // order as get().
    @JvmStatic
    fun newInstance(
      referenceRepo: ReferenceRepository,
      sheetRepository: SheetListItemRepository,
      pgFoundationNetwork: PGFoundationNetwork,
      documentRepository: DocumentRepository,
      context: Context,
      uiScheduler: Scheduler,
      bgScheduler: Scheduler
    ): AcsRfiReferenceRepository = AcsRfiReferenceRepository(referenceRepo, sheetRepository,
        pgFoundationNetwork, documentRepository, context, uiScheduler, bgScheduler)
  }
}
