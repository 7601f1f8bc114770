/*
 * Builds ProjectListFragment objects for Dagger from one Provider per constructor dependency: the
 * Acc and Ixlebex Mobius factories, the download options events and the event-handler
 * factory-factory. create only stores the providers, get resolves all four on each call, and
 * newInstance makes the constructor call. Both get and any direct caller of newInstance therefore
 * share one construction path. The fragment receives factories rather than finished Mobius objects
 * or event handlers.
 */
package com.ixlebex.android.project.list.compose.presentation.view;

import com.ixlebex.android.project.list.DownloadOptionsEvents;
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius;
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius;
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No fragment is cached here, so every get call constructs a new ProjectListFragment.
 */
public final class ProjectListFragment_Factory implements Factory<ProjectListFragment> {
  private final Provider<AccProjectListMobius.Factory> accMobiusFactoryProvider;

  private final Provider<IxlebexProjectListMobius.Factory> ixlebexMobiusFactoryProvider;

  private final Provider<DownloadOptionsEvents> downloadOptionsEventsProvider;

  /**
   * Supplies the two-step factory whose create takes an Activity and both Mobius callback objects,
   * so the fragment receives a way to build handlers rather than a handler.
   */
  private final Provider<ProjectListEventHandler.FactoryFactory> projectListEventHandlerFactoryProvider;

  public ProjectListFragment_Factory(Provider<AccProjectListMobius.Factory> accMobiusFactoryProvider,
      Provider<IxlebexProjectListMobius.Factory> ixlebexMobiusFactoryProvider,
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<ProjectListEventHandler.FactoryFactory> projectListEventHandlerFactoryProvider) {
    this.accMobiusFactoryProvider = accMobiusFactoryProvider;
    this.ixlebexMobiusFactoryProvider = ixlebexMobiusFactoryProvider;
    this.downloadOptionsEventsProvider = downloadOptionsEventsProvider;
    this.projectListEventHandlerFactoryProvider = projectListEventHandlerFactoryProvider;
  }

  /**
   * Each provider decides for itself whether it returns a new object or a shared one; nothing in
   * this method assumes either.
   */
  @Override
  public ProjectListFragment get() {
    // Providers are resolved in constructor order: Acc factory, Ixlebex factory, download events,
    // then the event-handler factory-factory. Any reordering must match newInstance.
    return newInstance(accMobiusFactoryProvider.get(), ixlebexMobiusFactoryProvider.get(), downloadOptionsEventsProvider.get(), projectListEventHandlerFactoryProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get runs.
   */
  public static ProjectListFragment_Factory create(
      Provider<AccProjectListMobius.Factory> accMobiusFactoryProvider,
      Provider<IxlebexProjectListMobius.Factory> ixlebexMobiusFactoryProvider,
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<ProjectListEventHandler.FactoryFactory> projectListEventHandlerFactoryProvider) {
    return new ProjectListFragment_Factory(accMobiusFactoryProvider, ixlebexMobiusFactoryProvider, downloadOptionsEventsProvider, projectListEventHandlerFactoryProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the fragment without providers.
   */
  public static ProjectListFragment newInstance(AccProjectListMobius.Factory accMobiusFactory,
      IxlebexProjectListMobius.Factory ixlebexMobiusFactory,
      DownloadOptionsEvents downloadOptionsEvents,
      ProjectListEventHandler.FactoryFactory eventHandlerFactoryFactory) {
    return new ProjectListFragment(accMobiusFactory, ixlebexMobiusFactory, downloadOptionsEvents, eventHandlerFactoryFactory);
  }
}
