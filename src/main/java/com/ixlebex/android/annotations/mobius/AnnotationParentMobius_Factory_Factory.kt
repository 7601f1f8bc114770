/*
 * Builds AnnotationParentMobius.Factory objects from the Mobius components and toolbar view model
 * that callers supply, plus five injected dependencies held as providers. The constructor only
 * stores the providers. Each get resolves the repository, analytics, global state and feature flag
 * at that moment, while the transformer provider stays behind a Lazy. create builds this factory
 * from providers, and newInstance builds the result directly from values that are already
 * resolved.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.av2foundation.state.GlobalState

import dagger.Lazy
import dagger.internal.DoubleCheck

import javax.inject.Provider

class AnnotationParentMobius_Factory_Factory(transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
    repository: Provider<V2AnnotationRepository>, analytics: Provider<V2AnnotationsAnalytics>, globalState: Provider<GlobalState>,
    v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>) {
  /**
   * This is kept as a Provider and wrapped in DoubleCheck.lazy on each get call, so the
   * transformer provider is not fetched until the built factory first asks for it.
   */
  private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>

  private val repository: Provider<V2AnnotationRepository>

  private val analytics: Provider<V2AnnotationsAnalytics>

  private val globalState: Provider<GlobalState>

  private val v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>

  init {
    this.transformerProvider = transformerProvider
    this.repository = repository
    this.analytics = analytics
    this.globalState = globalState
    this.v2AnnotationFeatureFlag = v2AnnotationFeatureFlag
  }

  /**
   * Each call builds a new Factory, and the six caller arguments pass through unchanged in the
   * same order.
   */
  operator fun get(bottomSheetMobius: AnnotationBottomSheetMobius, issuesBottomSheetMobius:
      IssuesBottomSheetMobius, toolbarViewModel: AnnotationToolbarViewModel, viewMobius:
      AnnotationMobius, editDetailMobius: AnnotationEditDetailMobius, assetsMobius:
      AnnotationAssetsMobius): AnnotationParentMobius.Factory {
    // DoubleCheck.lazy fetches from transformerProvider at most once per returned Lazy and caches
    // the result. A fresh Lazy is made on every get, so separate factories do not share that
    // cache. The casts only restate the provider types.
    return newInstance(bottomSheetMobius,issuesBottomSheetMobius, toolbarViewModel, viewMobius, editDetailMobius, assetsMobius, DoubleCheck.lazy(transformerProvider),
    repository.get() as V2AnnotationRepository,
    analytics.get() as V2AnnotationsAnalytics, globalState.get() as GlobalState,
    v2AnnotationFeatureFlag.get() as V2AnnotationFeatureFlag)
  }

  companion object {
    @JvmStatic
    fun create(transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>, repository: Provider<V2AnnotationRepository>,
        analytics: Provider<V2AnnotationsAnalytics>, globalState: Provider<GlobalState>, v2AnnotationFeatureFlag:
        Provider<V2AnnotationFeatureFlag>): AnnotationParentMobius_Factory_Factory {
      return AnnotationParentMobius_Factory_Factory(transformerProvider, repository, analytics, globalState, v2AnnotationFeatureFlag)
    }

    /**
     * This takes resolved values instead of providers and forwards all eleven arguments
     * positionally to the Factory constructor.
     */
    @JvmStatic
    fun newInstance(bottomSheetMobius: AnnotationBottomSheetMobius, issuesBottomSheetMobius:
        IssuesBottomSheetMobius, toolbarViewModel: AnnotationToolbarViewModel, viewMobius:
        AnnotationMobius, editDetailMobius: AnnotationEditDetailMobius, assetsMobius:
        AnnotationAssetsMobius, transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
        repository: V2AnnotationRepository, analytics: V2AnnotationsAnalytics, globalState:
        GlobalState, v2AnnotationFeatureFlag: V2AnnotationFeatureFlag):
        AnnotationParentMobius.Factory {
      return AnnotationParentMobius.Factory(bottomSheetMobius, issuesBottomSheetMobius,
      toolbarViewModel, viewMobius, editDetailMobius, assetsMobius, transformerProvider,
          repository, analytics, globalState, v2AnnotationFeatureFlag)
    }
  }
}
