/*
 * Sets the dependency fields of a PGSheetActivity that already exists, rather than passing them to
 * a constructor. Sixteen providers are handed in once, through the constructor or create, and
 * kept. Nothing is fetched from them until injectMembers runs. That method calls get on each
 * provider in a fixed order and passes each result to a static inject method that writes one field
 * on the activity directly. Each static method can also be called on its own to set just that one
 * field.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.analytics.SheetSearchAnalytics;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.SheetTextRepository;
import com.ixlebex.android.domain.sheets.SheetViewableRepository;
import com.ixlebex.android.features.stamps.StampDefaultsLastUsedUpdater;
import com.ixlebex.android.helpers.AnnotationCopyPasteManager;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.viewmodels.SheetActivityViewModel;
import com.ixlebex.android.views.SheetActivityMenuPresenter;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only silences unchecked and raw-type warnings for the class; it has no effect on run-time
 * behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PGSheetActivity_MembersInjector implements MembersInjector<PGSheetActivity> {
  // Every provider field is final and set once in the constructor, and is read only inside
  // injectMembers. get is called once per field on every injection, so injecting a second time,
  // into the same activity or another, asks every provider again.
  private final Provider<SheetActivityMenuPresenter> menuPresenterProvider;

  private final Provider<AnnotationCopyPasteManager> copyPasteManagerProvider;

  private final Provider<MaintenanceModeManager> maintenanceModeManagerProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SheetSearchAnalytics> searchAnalyticsProvider;

  // Supplies SheetActivityViewModel.Factory, which is a factory object and not a view model
  // instance.
  private final Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider;

  private final Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider;

  private final Provider<StampDefaultsLastUsedUpdater> stampDefaultsLastUsedUpdaterProvider;

  private final Provider<SheetViewableRepository> sheetViewableRepositoryProvider;

  private final Provider<SheetTextRepository> sheetTextRepositoryProvider;

  private final Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  // All sixteen provider types differ, so passing arguments in the wrong order fails to compile
  // instead of wiring a field to the wrong object.
  public PGSheetActivity_MembersInjector(Provider<SheetActivityMenuPresenter> menuPresenterProvider,
      Provider<AnnotationCopyPasteManager> copyPasteManagerProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Preferences> preferencesProvider,
      Provider<SheetSearchAnalytics> searchAnalyticsProvider,
      Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<StampDefaultsLastUsedUpdater> stampDefaultsLastUsedUpdaterProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<SheetTextRepository> sheetTextRepositoryProvider,
      Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    // Only the references are stored; no provider is asked for a value here, so building the
    // injector creates none of the dependencies.
    this.menuPresenterProvider = menuPresenterProvider;
    this.copyPasteManagerProvider = copyPasteManagerProvider;
    this.maintenanceModeManagerProvider = maintenanceModeManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.projectModeProvider = projectModeProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.sheetActivityViewModelFactoryProvider = sheetActivityViewModelFactoryProvider;
    this.sheetLastViewedUpdaterProvider = sheetLastViewedUpdaterProvider;
    this.stampDefaultsLastUsedUpdaterProvider = stampDefaultsLastUsedUpdaterProvider;
    this.sheetViewableRepositoryProvider = sheetViewableRepositoryProvider;
    this.sheetTextRepositoryProvider = sheetTextRepositoryProvider;
    this.sheetViewerMobiusFactoryProvider = sheetViewerMobiusFactoryProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  // Static entry point that calls the constructor with the same arguments in the same order. It
  // returns the MembersInjector interface, so callers see only injectMembers.
  public static MembersInjector<PGSheetActivity> create(
      Provider<SheetActivityMenuPresenter> menuPresenterProvider,
      Provider<AnnotationCopyPasteManager> copyPasteManagerProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Preferences> preferencesProvider,
      Provider<SheetSearchAnalytics> searchAnalyticsProvider,
      Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<StampDefaultsLastUsedUpdater> stampDefaultsLastUsedUpdaterProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<SheetTextRepository> sheetTextRepositoryProvider,
      Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new PGSheetActivity_MembersInjector(menuPresenterProvider, copyPasteManagerProvider, maintenanceModeManagerProvider, analyticsProvider, projectModeProvider, preferencesProvider, searchAnalyticsProvider, sheetActivityViewModelFactoryProvider, sheetLastViewedUpdaterProvider, stampDefaultsLastUsedUpdaterProvider, sheetViewableRepositoryProvider, sheetTextRepositoryProvider, sheetViewerMobiusFactoryProvider, daggerFragmentFactoryProvider, sheetIntentBuilderFactoryProvider, projectFlagsProvider);
  }

  // Each provider is asked for its value at the moment its field is written, in the order below.
  // If one get throws, the fields before it are already set on the activity and the fields after
  // it keep whatever they held before.
  @Override
  public void injectMembers(PGSheetActivity instance) {
    // No step reads another field, because each value comes only from its own provider; the order
    // therefore creates no dependency between fields.
    injectMenuPresenter(instance, menuPresenterProvider.get());
    injectCopyPasteManager(instance, copyPasteManagerProvider.get());
    injectMaintenanceModeManager(instance, maintenanceModeManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectProjectMode(instance, projectModeProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSearchAnalytics(instance, searchAnalyticsProvider.get());
    // The activity receives the view model factory here, after the eight fields above and before
    // the two repositories.
    injectSheetActivityViewModelFactory(instance, sheetActivityViewModelFactoryProvider.get());
    injectSheetLastViewedUpdater(instance, sheetLastViewedUpdaterProvider.get());
    injectStampDefaultsLastUsedUpdater(instance, stampDefaultsLastUsedUpdaterProvider.get());
    injectSheetViewableRepository(instance, sheetViewableRepositoryProvider.get());
    injectSheetTextRepository(instance, sheetTextRepositoryProvider.get());
    injectSheetViewerMobiusFactory(instance, sheetViewerMobiusFactoryProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectSheetIntentBuilderFactory(instance, sheetIntentBuilderFactoryProvider.get());
    // projectFlags is written last, so it is still unset if any earlier provider fails.
    injectProjectFlags(instance, projectFlagsProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes, and it must
  // name that field exactly. The write is a plain field assignment, so the field must stay
  // reachable from this package; making it private breaks this method.
  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.menuPresenter")
  public static void injectMenuPresenter(PGSheetActivity instance,
      SheetActivityMenuPresenter menuPresenter) {
    // There is no null check: the value is stored as given and replaces whatever the field held.
    instance.menuPresenter = menuPresenter;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.copyPasteManager")
  public static void injectCopyPasteManager(PGSheetActivity instance,
      AnnotationCopyPasteManager copyPasteManager) {
    instance.copyPasteManager = copyPasteManager;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.maintenanceModeManager")
  public static void injectMaintenanceModeManager(PGSheetActivity instance,
      MaintenanceModeManager maintenanceModeManager) {
    instance.maintenanceModeManager = maintenanceModeManager;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.analytics")
  public static void injectAnalytics(PGSheetActivity instance, ProjectAnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.projectMode")
  public static void injectProjectMode(PGSheetActivity instance, ProjectMode projectMode) {
    instance.projectMode = projectMode;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.preferences")
  public static void injectPreferences(PGSheetActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.searchAnalytics")
  public static void injectSearchAnalytics(PGSheetActivity instance,
      SheetSearchAnalytics searchAnalytics) {
    instance.searchAnalytics = searchAnalytics;
  }

  // Like every setter here, this one is public and static, so it works on any PGSheetActivity
  // without an injector instance or any provider.
  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetActivityViewModelFactory")
  public static void injectSheetActivityViewModelFactory(PGSheetActivity instance,
      SheetActivityViewModel.Factory sheetActivityViewModelFactory) {
    instance.sheetActivityViewModelFactory = sheetActivityViewModelFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetLastViewedUpdater")
  public static void injectSheetLastViewedUpdater(PGSheetActivity instance,
      SheetLastViewedUpdater sheetLastViewedUpdater) {
    instance.sheetLastViewedUpdater = sheetLastViewedUpdater;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.stampDefaultsLastUsedUpdater")
  public static void injectStampDefaultsLastUsedUpdater(PGSheetActivity instance,
      StampDefaultsLastUsedUpdater stampDefaultsLastUsedUpdater) {
    instance.stampDefaultsLastUsedUpdater = stampDefaultsLastUsedUpdater;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetViewableRepository")
  public static void injectSheetViewableRepository(PGSheetActivity instance,
      SheetViewableRepository sheetViewableRepository) {
    instance.sheetViewableRepository = sheetViewableRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetTextRepository")
  public static void injectSheetTextRepository(PGSheetActivity instance,
      SheetTextRepository sheetTextRepository) {
    instance.sheetTextRepository = sheetTextRepository;
  }

  // Stores the SheetViewerMobius.Factory object itself; this method builds nothing.
  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetViewerMobiusFactory")
  public static void injectSheetViewerMobiusFactory(PGSheetActivity instance,
      SheetViewerMobius.Factory sheetViewerMobiusFactory) {
    instance.sheetViewerMobiusFactory = sheetViewerMobiusFactory;
  }

  // The fragment factory is set like any other field; this method does not register it anywhere.
  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(PGSheetActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.sheetIntentBuilderFactory")
  public static void injectSheetIntentBuilderFactory(PGSheetActivity instance,
      SheetIntentBuilderFactory sheetIntentBuilderFactory) {
    instance.sheetIntentBuilderFactory = sheetIntentBuilderFactory;
  }

  // The annotation string and the assigned field must name the same member; renaming projectFlags
  // on the activity requires changing both.
  @InjectedFieldSignature("com.ixlebex.android.sheets.PGSheetActivity.projectFlags")
  public static void injectProjectFlags(PGSheetActivity instance, ProjectFlags projectFlags) {
    instance.projectFlags = projectFlags;
  }
}
