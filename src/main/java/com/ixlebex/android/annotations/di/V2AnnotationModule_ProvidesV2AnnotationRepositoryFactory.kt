/*
 * Builds a V2AnnotationRepository on demand from ten injected dependencies. The factory holds one
 * Provider per dependency and resolves none of them until get() is called. Each get() call
 * resolves every provider and passes the results to
 * V2AnnotationModule.providesV2AnnotationRepository through the static helper, which rejects a
 * null result. The one exception is the transformer provider, which is handed over as a Lazy so it
 * is only resolved if the repository asks for it. The companion's create builds the factory from
 * providers, and its helper can also be called directly with ready-made values.
 */
package com.ixlebex.android.annotations.di

import com.ixlebex.pgfoundation.OxygenUid
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.UserUid
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Keeping Providers rather than instances means construction never triggers dependency creation;
 * whether repeated get() calls see the same instances depends on how each provider is scoped.
 */
public class V2AnnotationModule_ProvidesV2AnnotationRepositoryFactory(
  private val userId: Provider<UserUid>,
  private val projectContext: Provider<ProjectContext>,
  private val userRepository: Provider<UserRepository>,
  private val projectMode: Provider<ProjectMode>,
  private val v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
  private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
  private val preferences: Provider<Preferences>,
  private val getOxygenUid: Provider<() -> OxygenUid>,
  private val activity: Provider<AppCompatActivity>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
) : Factory<V2AnnotationRepository> {
  /**
   * DoubleCheck.lazy wraps transformerProvider in a new Lazy on every call, and that Lazy resolves
   * the transformer at most once, on its first get(), then returns the cached value.
   */
  override fun `get`(): V2AnnotationRepository =
      providesV2AnnotationRepository(userId.get(),projectContext.get(),userRepository.get(),projectMode.get(),v2AnnotationFeatureFlag.get(),DoubleCheck.lazy(transformerProvider), preferences.get(),getOxygenUid.get(),activity.get(),syncOperationStringProvider.get())

  public companion object {
    // @JvmStatic exposes create as a static method on the class, so Java callers do not go through
    // the companion instance.
    @JvmStatic
    public fun create(
      userId: Provider<UserUid>,
      projectContext: Provider<ProjectContext>,
      userRepository: Provider<UserRepository>,
      projectMode: Provider<ProjectMode>,
      v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
      transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      preferences: Provider<Preferences>,
      getOxygenUid: Provider<() -> OxygenUid>,
      activity: Provider<AppCompatActivity>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>,
    ): V2AnnotationModule_ProvidesV2AnnotationRepositoryFactory = V2AnnotationModule_ProvidesV2AnnotationRepositoryFactory(userId, projectContext, userRepository, projectMode, v2AnnotationFeatureFlag, transformerProvider, preferences, getOxygenUid, activity, syncOperationStringProvider)

    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null, so callers never receive a null repository.
    @JvmStatic
    public fun providesV2AnnotationRepository(
      userId: UserUid,
      projectContext: ProjectContext,
      userRepository: UserRepository,
      projectMode: ProjectMode,
      v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
      transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      preferences: Preferences,
      getOxygenUid: () -> OxygenUid,
      activity: AppCompatActivity,
      syncOperationStringProvider: SyncOperationStringProvider,
    ): V2AnnotationRepository =
        Preconditions.checkNotNull(V2AnnotationModule.providesV2AnnotationRepository(userId, projectContext, userRepository, projectMode, v2AnnotationFeatureFlag, transformerProvider, preferences, getOxygenUid, activity, syncOperationStringProvider), "Cannot return null from a non-@Nullable @Provides method")
  }
}
