/*
 * Supplies SheetsFilterFragment instances to Dagger from eight providers: the application object,
 * project uid, analytics facade, project context, project and local flags, the ACSSheetsViewModel
 * factory and the SheetFilterMobius double factory. The constructor and create store the providers
 * unresolved. Each get() call reads all eight at that moment and passes them to newInstance, which
 * calls the fragment constructor, so every call yields a new fragment.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.sheets.ACSSheetsViewModel;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetsFilterFragment_Factory implements Factory<SheetsFilterFragment> {
  /**
   * All eight providers are held as given and none is read before get, so creating this factory
   * builds none of the fragment's dependencies.
   */
  private final Provider<IxleBexApp> ixleBexAppProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider;

  private final Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider;

  public SheetsFilterFragment_Factory(Provider<IxleBexApp> ixleBexAppProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    this.ixleBexAppProvider = ixleBexAppProvider;
    this.projectUidProvider = projectUidProvider;
    this.analyticsProvider = analyticsProvider;
    this.projectContextProvider = projectContextProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.acsSheetsViewModelFactoryProvider = acsSheetsViewModelFactoryProvider;
    this.sheetFilterMobiusFactoryProvider = sheetFilterMobiusFactoryProvider;
  }

  @Override
  public SheetsFilterFragment get() {
    // Arguments are passed in the order newInstance declares, which is also the order of the
    // SheetsFilterFragment constructor. A new dependency must therefore be added in the same
    // position in the constructor, create, get and newInstance.
    return newInstance(ixleBexAppProvider.get(), projectUidProvider.get(), analyticsProvider.get(), projectContextProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), acsSheetsViewModelFactoryProvider.get(), sheetFilterMobiusFactoryProvider.get());
  }

  public static SheetsFilterFragment_Factory create(
      Provider<IxleBexApp> ixleBexAppProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    // create is the static form of the constructor and takes the same eight providers in the same
    // order.
    return new SheetsFilterFragment_Factory(ixleBexAppProvider, projectUidProvider, analyticsProvider, projectContextProvider, projectFlagsProvider, localFlagsProvider, acsSheetsViewModelFactoryProvider, sheetFilterMobiusFactoryProvider);
  }

  public static SheetsFilterFragment newInstance(IxleBexApp ixleBexApp, ProjectUid projectUid,
      ProjectAnalyticsFacade analytics, ProjectContext projectContext,
      ProjectFlags projectFlags, LocalFlags localFlags,
      ACSSheetsViewModel.Factory acsSheetsViewModelFactory,
      SheetFilterMobius.Factory.DoubleFactory sheetFilterMobiusFactory) {
    // For callers that already hold all eight resolved values; no provider is touched on this
    // path.
    return new SheetsFilterFragment(ixleBexApp, projectUid, analytics, projectContext, projectFlags, localFlags, acsSheetsViewModelFactory, sheetFilterMobiusFactory);
  }
}
