/*
 * Dagger factory for GlobalState. On each get it resolves the repository and the activity, passes
 * the transformer provider on as a Lazy, then delegates to V2AnnotationModule and rejects a null
 * result.
 */
package com.ixlebex.android.annotations.di

import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class V2AnnotationModule_ProvidesGlobalStateFactory(
  private val repository: Provider<V2AnnotationRepository>,
  private val activity: Provider<AppCompatActivity>,
  private val transformerProvider: Provider<FeatureBoundAnnotationTransformerProvider>,
) : Factory<GlobalState> {
  /**
   * DoubleCheck.lazy wraps the Provider so it is not called until the first Lazy.get. Every later
   * get returns that same cached instance, so the repeated get calls in GlobalState's edit check
   * share one transformer provider.
   */
  override fun get(): GlobalState =
      providesGlobalState(repository.get(), activity.get(),
      DoubleCheck.lazy(transformerProvider))

  companion object {
    @JvmStatic
    fun create(
      repository: Provider<V2AnnotationRepository>,
      activity: Provider<AppCompatActivity>,
      transformerProvider: Provider<FeatureBoundAnnotationTransformerProvider>,
    ): V2AnnotationModule_ProvidesGlobalStateFactory =
        V2AnnotationModule_ProvidesGlobalStateFactory(repository, activity, transformerProvider)

    // Static entry point that takes a Lazy directly, for callers that already hold one; it throws
    // if the module returns null.
    @JvmStatic
    fun providesGlobalState(
      repository: V2AnnotationRepository,
      activity: AppCompatActivity,
      transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
    ): GlobalState = Preconditions.checkNotNull(V2AnnotationModule.providesGlobalState(repository,
        activity, transformerProvider), "Cannot return null from a non-@Nullable @Provides method")
  }
}
