/*
 * Supplies FeatureSettings for a project by passing the ProjectContext to ProjectModule.INSTANCE
 * and failing with an exception on a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideFeatureSettingsFactory implements Factory<FeatureSettings> {
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModule_ProvideFeatureSettingsFactory(Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public FeatureSettings get() {
    // Resolves the context on each call and keeps no copy of it or of the returned settings, so
    // repeated calls reach the module each time.
    return provideFeatureSettings(projectContextProvider.get());
  }

  public static ProjectModule_ProvideFeatureSettingsFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModule_ProvideFeatureSettingsFactory(projectContextProvider);
  }

  /**
   * Usable without a factory when a ProjectContext is already at hand.
   */
  public static FeatureSettings provideFeatureSettings(ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideFeatureSettings(projectContext));
  }
}
