/*
 * Builds NavigationHelper instances by constructor injection from nine collaborators: a document
 * opener, navigators for submittals, meetings, schedule, forms, photo references and systems, a
 * sheet intent builder factory, and project flags. The factory stores one Provider per
 * collaborator and resolves them only when get() runs. It then passes the nine values in a fixed
 * order to newInstance, which calls the NavigationHelper constructor. create() is the entry point
 * for wiring, and newInstance lets callers build a helper from values they already hold. Unlike
 * the module-backed factories, nothing here is null-checked.
 */
package com.ixlebex.android.di.navigation;

import com.ixlebex.android.components.assets.references.SystemsNavigator;
import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.components.forms.FormNavigator;
import com.ixlebex.android.components.meetings.MeetingsNavigator;
import com.ixlebex.android.components.schedule.ScheduleNavigator;
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator;
import com.ixlebex.android.photos.gg.PhotoReferencesNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationHelper_Factory implements Factory<NavigationHelper> {
  /**
   * Each provider field matches one constructor parameter of NavigationHelper. Adding or removing
   * a dependency means changing these fields, the constructor, create(), get() and newInstance
   * together.
   */
  private final Provider<DocumentOpener2> documentOpener2Provider;

  private final Provider<GGSubmittalsNavigator> submittalsNavigatorProvider;

  private final Provider<MeetingsNavigator> meetingsNavigatorProvider;

  private final Provider<ScheduleNavigator> scheduleNavigatorProvider;

  private final Provider<FormNavigator> formNavigatorProvider;

  private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;

  private final Provider<PhotoReferencesNavigator> photoReferencesNavigationProvider;

  private final Provider<SystemsNavigator> systemsNavigatorProvider;

  private final Provider<ProjectFlags> flagsProvider;

  /**
   * Takes providers rather than instances, so building the factory does not build any
   * collaborator.
   */
  public NavigationHelper_Factory(Provider<DocumentOpener2> documentOpener2Provider,
      Provider<GGSubmittalsNavigator> submittalsNavigatorProvider,
      Provider<MeetingsNavigator> meetingsNavigatorProvider,
      Provider<ScheduleNavigator> scheduleNavigatorProvider,
      Provider<FormNavigator> formNavigatorProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<PhotoReferencesNavigator> photoReferencesNavigationProvider,
      Provider<SystemsNavigator> systemsNavigatorProvider, Provider<ProjectFlags> flagsProvider) {
    this.documentOpener2Provider = documentOpener2Provider;
    this.submittalsNavigatorProvider = submittalsNavigatorProvider;
    this.meetingsNavigatorProvider = meetingsNavigatorProvider;
    this.scheduleNavigatorProvider = scheduleNavigatorProvider;
    this.formNavigatorProvider = formNavigatorProvider;
    this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
    this.photoReferencesNavigationProvider = photoReferencesNavigationProvider;
    this.systemsNavigatorProvider = systemsNavigatorProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public NavigationHelper get() {
    // Every call resolves all nine providers left to right in field order and builds a new
    // NavigationHelper; nothing is cached, and a provider that throws stops construction before
    // the NavigationHelper constructor runs.
    return newInstance(documentOpener2Provider.get(), submittalsNavigatorProvider.get(), meetingsNavigatorProvider.get(), scheduleNavigatorProvider.get(), formNavigatorProvider.get(), sheetIntentBuilderFactoryProvider.get(), photoReferencesNavigationProvider.get(), systemsNavigatorProvider.get(), flagsProvider.get());
  }

  public static NavigationHelper_Factory create(
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<GGSubmittalsNavigator> submittalsNavigatorProvider,
      Provider<MeetingsNavigator> meetingsNavigatorProvider,
      Provider<ScheduleNavigator> scheduleNavigatorProvider,
      Provider<FormNavigator> formNavigatorProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<PhotoReferencesNavigator> photoReferencesNavigationProvider,
      Provider<SystemsNavigator> systemsNavigatorProvider, Provider<ProjectFlags> flagsProvider) {
    // Only stores the providers; none of them is resolved until get() is called.
    return new NavigationHelper_Factory(documentOpener2Provider, submittalsNavigatorProvider, meetingsNavigatorProvider, scheduleNavigatorProvider, formNavigatorProvider, sheetIntentBuilderFactoryProvider, photoReferencesNavigationProvider, systemsNavigatorProvider, flagsProvider);
  }

  public static NavigationHelper newInstance(DocumentOpener2 documentOpener2,
      GGSubmittalsNavigator submittalsNavigator, MeetingsNavigator meetingsNavigator,
      ScheduleNavigator scheduleNavigator, FormNavigator formNavigator,
      SheetIntentBuilderFactory sheetIntentBuilderFactory,
      PhotoReferencesNavigator photoReferencesNavigation, SystemsNavigator systemsNavigator,
      ProjectFlags flags) {
    // No null check is applied, so whatever the providers or the caller supply reaches the
    // constructor unchanged.
    return new NavigationHelper(documentOpener2, submittalsNavigator, meetingsNavigator, scheduleNavigator, formNavigator, sheetIntentBuilderFactory, photoReferencesNavigation, systemsNavigator, flags);
  }
}
