/*
 * Dagger factory for SheetsCollectionViewModel.Factory, built from the app, the project context
 * and uid, the sheet collection list item repository and preferences. The constructor only stores
 * the five providers, and get() resolves each once per call, left to right in constructor order,
 * then passes the results to newInstance, which builds a new Factory. create() just forwards to
 * the constructor, and newInstance can be called directly when the five values are already at
 * hand.
 */
package com.ixlebex.android.sheets.collection;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetsCollectionViewModel_Factory_Factory implements Factory<SheetsCollectionViewModel.Factory> {
  private final Provider<IxleBexApp> ixleBexAppProvider;

  private final Provider<ProjectContext> projectContextProvider;

  /**
   * ProjectContext and ProjectUid come from separate providers and are resolved separately on each
   * get().
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public SheetsCollectionViewModel_Factory_Factory(Provider<IxleBexApp> ixleBexAppProvider,
      Provider<ProjectContext> projectContextProvider, Provider<ProjectUid> projectUidProvider,
      Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.ixleBexAppProvider = ixleBexAppProvider;
    this.projectContextProvider = projectContextProvider;
    this.projectUidProvider = projectUidProvider;
    this.sheetCollectionRepositoryProvider = sheetCollectionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SheetsCollectionViewModel.Factory get() {
    // A new Factory comes back on every call, so any state one Factory keeps is not visible
    // through another.
    return newInstance(ixleBexAppProvider.get(), projectContextProvider.get(), projectUidProvider.get(), sheetCollectionRepositoryProvider.get(), preferencesProvider.get());
  }

  public static SheetsCollectionViewModel_Factory_Factory create(
      javax.inject.Provider<IxleBexApp> ixleBexAppProvider,
      javax.inject.Provider<ProjectContext> projectContextProvider,
      javax.inject.Provider<ProjectUid> projectUidProvider,
      javax.inject.Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider,
      javax.inject.Provider<Preferences> preferencesProvider) {
    return new SheetsCollectionViewModel_Factory_Factory(ixleBexAppProvider, projectContextProvider, projectUidProvider, sheetCollectionRepositoryProvider, preferencesProvider);
  }

  public static SheetsCollectionViewModel.Factory newInstance(IxleBexApp ixleBexApp,
      ProjectContext projectContext, ProjectUid projectUid,
      SheetCollectionListItemRepository sheetCollectionRepository, Preferences preferences) {
    // Arguments reach the constructor in the same order as this method's parameters, and the
    // method adds no checks of its own.
    return new SheetsCollectionViewModel.Factory(ixleBexApp, projectContext, projectUid, sheetCollectionRepository, preferences);
  }
}
