/*
 * Supplies AnnotationMobius.Factory to dependency injection. get resolves the repository,
 * analytics and global-state providers on each call and builds a new Factory. The transformer
 * provider is instead wrapped in DoubleCheck.lazy, so it is built at most once per Factory and
 * only when first used. create only stores the providers, and newInstance is the single place that
 * calls the Factory constructor.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.state.GlobalState
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

public class AnnotationMobius_Factory_Factory(
  private val repository: Provider<V2AnnotationRepository>,
  private val analytics: Provider<V2AnnotationsAnalytics>,
  private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
  private val globalState: Provider<GlobalState>
) : Factory<AnnotationMobius.Factory> {
  /**
   * Each call returns a new Factory with its own lazy transformer, so two Factories do not share
   * one.
   */
  public override fun `get`(): AnnotationMobius.Factory = newInstance(repository.get(),
      analytics.get(), DoubleCheck.lazy(transformerProvider), globalState.get())

  public companion object {
    @JvmStatic
    public fun create(
      repository: Provider<V2AnnotationRepository>,
      analytics: Provider<V2AnnotationsAnalytics>,
      transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      globalState: Provider<GlobalState>
    ): AnnotationMobius_Factory_Factory = AnnotationMobius_Factory_Factory(repository, analytics,
        transformerProvider, globalState)

    // Argument order matches the Factory constructor: repository, analytics, transformer, global
    // state.
    @JvmStatic
    public fun newInstance(
      repository: V2AnnotationRepository,
      analytics: V2AnnotationsAnalytics,
      transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      globalState: GlobalState
    ): AnnotationMobius.Factory = AnnotationMobius.Factory(repository, analytics, transformerProvider,
        globalState)
  }
}
