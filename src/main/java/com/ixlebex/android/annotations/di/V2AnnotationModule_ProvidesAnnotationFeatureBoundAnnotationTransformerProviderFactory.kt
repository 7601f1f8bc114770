/*
 * Dagger factory that builds the annotation transformer provider. On every get it resolves each of
 * the five inputs from its own Provider and passes them to V2AnnotationModule, failing fast if
 * that method yields null. The companion lets component code create the factory or call the
 * provider method without an instance.
 */
package com.ixlebex.android.annotations.di

import android.app.Application
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Optional
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * The factory holds Providers rather than values, so nothing is resolved until get is called.
 * Caching across calls is left to whatever wraps this factory.
 */
class V2AnnotationModule_ProvidesAnnotationFeatureBoundAnnotationTransformerProviderFactory(
  private val pgFoundationContext: Provider<PGFoundationContext>,
  private val projectContext: Provider<ProjectContext>,
  private val userId: Provider<UserUid>,
  private val app: Provider<Application>,
  private val documentUidProviderOpt: Provider<Optional<Provider<DocumentUid>>>,
) : Factory<FeatureBoundAnnotationTransformerProvider> {
  /**
   * Each call resolves all five Providers again and builds a new transformer provider.
   */
  override fun get(): FeatureBoundAnnotationTransformerProvider =
      providesAnnotationFeatureBoundAnnotationTransformerProvider(pgFoundationContext.get(),
      projectContext.get(), userId.get(), app.get(), documentUidProviderOpt.get())

  companion object {
    // Only stores the Providers; none of them is called here.
    @JvmStatic
    fun create(
      pgFoundationContext: Provider<PGFoundationContext>,
      projectContext: Provider<ProjectContext>,
      userId: Provider<UserUid>,
      app: Provider<Application>,
      documentUidProviderOpt: Provider<Optional<Provider<DocumentUid>>>,
    ): V2AnnotationModule_ProvidesAnnotationFeatureBoundAnnotationTransformerProviderFactory =
        V2AnnotationModule_ProvidesAnnotationFeatureBoundAnnotationTransformerProviderFactory(
            pgFoundationContext, projectContext, userId, app, documentUidProviderOpt)

    // checkNotNull throws a NullPointerException with the given message if the module returns
    // null; otherwise it returns the value unchanged.
    @JvmStatic
    fun providesAnnotationFeatureBoundAnnotationTransformerProvider(
      pgFoundationContext: PGFoundationContext,
      projectContext: ProjectContext,
      userId: UserUid,
      app: Application,
      documentUidProviderOpt: Optional<Provider<DocumentUid>>,
    ): FeatureBoundAnnotationTransformerProvider =
        Preconditions.checkNotNull(V2AnnotationModule.providesAnnotationFeatureBoundAnnotationTransformerProvider(pgFoundationContext,
        projectContext, userId, app, documentUidProviderOpt),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
