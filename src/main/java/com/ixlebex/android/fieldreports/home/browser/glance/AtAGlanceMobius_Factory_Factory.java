/*
 * Builds AtAGlanceMobius.Factory from an updater, a processor and the project flags; the first two
 * are the types the neighbouring updater and processor factories produce. get reads all three
 * providers on each call and passes them to newInstance; create only wraps the providers. The
 * resulting factory is what AtAGlanceFragment_Factory asks for, so this class sits between the
 * updater and processor factories and the fragment.
 */
package com.ixlebex.android.fieldreports.home.browser.glance;

import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtAGlanceMobius_Factory_Factory implements Factory<AtAGlanceMobius.Factory> {
  private final Provider<AtAGlanceMobius.AtAGlanceUpdater> atAGlanceUpdaterProvider;

  private final Provider<AtAGlanceMobius.AtAGlanceProcessor> atAGlanceProcessorProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public AtAGlanceMobius_Factory_Factory(Provider<AtAGlanceMobius.AtAGlanceUpdater> atAGlanceUpdaterProvider,
      Provider<AtAGlanceMobius.AtAGlanceProcessor> atAGlanceProcessorProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.atAGlanceUpdaterProvider = atAGlanceUpdaterProvider;
    this.atAGlanceProcessorProvider = atAGlanceProcessorProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public AtAGlanceMobius.Factory get() {
    // This class keeps no instance; each call returns a new factory around whatever the providers
    // return at that moment.
    return newInstance(atAGlanceUpdaterProvider.get(), atAGlanceProcessorProvider.get(), projectFlagsProvider.get());
  }

  public static AtAGlanceMobius_Factory_Factory create(
      Provider<AtAGlanceMobius.AtAGlanceUpdater> atAGlanceUpdaterProvider,
      Provider<AtAGlanceMobius.AtAGlanceProcessor> atAGlanceProcessorProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new AtAGlanceMobius_Factory_Factory(atAGlanceUpdaterProvider, atAGlanceProcessorProvider, projectFlagsProvider);
  }

  public static AtAGlanceMobius.Factory newInstance(AtAGlanceMobius.AtAGlanceUpdater atAGlanceUpdater,
      AtAGlanceMobius.AtAGlanceProcessor atAGlanceProcessor, ProjectFlags projectFlags) {
    // Argument order must match the constructor: updater, then processor, then flags.
    return new AtAGlanceMobius.Factory(atAGlanceUpdater, atAGlanceProcessor, projectFlags);
  }
}
