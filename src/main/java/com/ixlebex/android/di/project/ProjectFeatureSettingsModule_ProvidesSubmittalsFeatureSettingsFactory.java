/*
 * Supplies SubmittalsFeatureSettings to Dagger by asking ProjectFeatureSettingsModule's shared
 * INSTANCE to derive them from a FeatureSettings value. create keeps the FeatureSettings provider,
 * and get reads it on each call. The static providesSubmittalsFeatureSettings makes the module
 * call under Dagger's null check.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings;
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectFeatureSettingsModule_ProvidesSubmittalsFeatureSettingsFactory implements Factory<SubmittalsFeatureSettings> {
  private final Provider<FeatureSettings> featureSettingsProvider;

  public ProjectFeatureSettingsModule_ProvidesSubmittalsFeatureSettingsFactory(
      Provider<FeatureSettings> featureSettingsProvider) {
    this.featureSettingsProvider = featureSettingsProvider;
  }

  @Override
  public SubmittalsFeatureSettings get() {
    // A fresh lookup per call means each get uses whatever FeatureSettings the provider returns at
    // that moment.
    return providesSubmittalsFeatureSettings(featureSettingsProvider.get());
  }

  public static ProjectFeatureSettingsModule_ProvidesSubmittalsFeatureSettingsFactory create(
      Provider<FeatureSettings> featureSettingsProvider) {
    return new ProjectFeatureSettingsModule_ProvidesSubmittalsFeatureSettingsFactory(featureSettingsProvider);
  }

  public static SubmittalsFeatureSettings providesSubmittalsFeatureSettings(
      FeatureSettings featureSettings) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(ProjectFeatureSettingsModule.INSTANCE.providesSubmittalsFeatureSettings(featureSettings));
  }
}
