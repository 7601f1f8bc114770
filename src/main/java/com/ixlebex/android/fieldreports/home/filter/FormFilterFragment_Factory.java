/*
 * Supplies FormFilterFragment instances to Dagger. Each get() pulls one value from each of five
 * held providers and passes them, in constructor order, to a new fragment. create wraps the
 * providers in a factory. newInstance takes ready values for callers that already hold them and
 * skips the providers. The FormFiltersMobius.Factory argument is the type that
 * FormFiltersMobius_Factory_Factory in this document produces, and the other filter fragment
 * factories take the same type.
 */
package com.ixlebex.android.fieldreports.home.filter;

import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFilterFragment_Factory implements Factory<FormFilterFragment> {
  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<NestedElementsPickerEvents> locationPickerEventsProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Stores the providers without checking them, so a null provider only fails, with a
   * NullPointerException, once get() calls it.
   */
  public FormFilterFragment_Factory(Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.filterFactoryProvider = filterFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.locationPickerEventsProvider = locationPickerEventsProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public FormFilterFragment get() {
    // Java evaluates arguments left to right, so the providers are queried in field order on every
    // call. Each call builds a fresh fragment rather than reusing one.
    return newInstance(filterFactoryProvider.get(), projectFlagsProvider.get(), locationPickerEventsProvider.get(), fieldReportAnalyticsProvider.get(), projectModeProvider.get());
  }

  public static FormFilterFragment_Factory create(
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new FormFilterFragment_Factory(filterFactoryProvider, projectFlagsProvider, locationPickerEventsProvider, fieldReportAnalyticsProvider, projectModeProvider);
  }

  public static FormFilterFragment newInstance(FormFiltersMobius.Factory filterFactory,
      ProjectFlags projectFlags, NestedElementsPickerEvents locationPickerEvents,
      FieldReportAnalytics fieldReportAnalytics, ProjectMode projectMode) {
    return new FormFilterFragment(filterFactory, projectFlags, locationPickerEvents, fieldReportAnalytics, projectMode);
  }
}
