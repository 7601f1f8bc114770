/*
 * Builds AnnotationBottomSheetMobius.Factory objects from one LinkListMobius passed in at call
 * time plus four injected providers. get resolves the providers and passes everything to
 * newInstance. The transformer provider is the only one wrapped lazily. The result is a new
 * Factory per call, so two calls with the same LinkListMobius still yield distinct factories.
 * AnnotationBottomSheetMobius_FactoryFactory_Impl is the caller that exposes this through the
 * FactoryFactory interface.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider

public class AnnotationBottomSheetMobius_Factory_Factory(
  private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
  private val repository: Provider<V2AnnotationRepository>,
  private val globalState: Provider<GlobalState>,
  private val ptPermissionRepository: Provider<PTPermissionRepository>
) {
  /**
   * DoubleCheck.lazy builds the com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider at most once per Factory, on first use. The
   * other dependencies are fetched from their providers on every get call.
   */
  public fun `get`(linkListMobius: LinkListMobius): AnnotationBottomSheetMobius.Factory =
      newInstance(linkListMobius, DoubleCheck.lazy(transformerProvider), repository.get(), globalState.get(), ptPermissionRepository.get())

  public companion object {
    // Only stores the four providers; none of them is resolved until get is called.
    @JvmStatic
    public fun create(
      transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      repository: Provider<V2AnnotationRepository>,
      globalState: Provider<GlobalState>,
      ptPermissionRepository: Provider<PTPermissionRepository>
    ): AnnotationBottomSheetMobius_Factory_Factory = AnnotationBottomSheetMobius_Factory_Factory(transformerProvider, repository, globalState, ptPermissionRepository)

    // Takes already-resolved values, except the transformer, which stays a Lazy. Parameters are
    // passed in the same order to the Factory constructor.
    @JvmStatic
    public fun newInstance(
      linkListMobius: LinkListMobius,
      transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      repository: V2AnnotationRepository,
      globalState: GlobalState,
      ptPermissionRepository: PTPermissionRepository
    ): AnnotationBottomSheetMobius.Factory = AnnotationBottomSheetMobius.Factory(linkListMobius,
        transformerProvider, repository, globalState, ptPermissionRepository)
  }
}
