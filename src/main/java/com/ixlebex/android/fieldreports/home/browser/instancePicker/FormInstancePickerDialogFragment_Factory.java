/*
 * Supplies FormInstancePickerDialogFragment instances to a Dagger graph by taking an analytics
 * facade and a Mobius factory from two providers and passing them to the fragment's constructor.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormInstancePickerDialogFragment_Factory implements Factory<FormInstancePickerDialogFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormInstancePickerMobius.Factory> mobiusFactoryProvider;

  public FormInstancePickerDialogFragment_Factory(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormInstancePickerMobius.Factory> mobiusFactoryProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public FormInstancePickerDialogFragment get() {
    // Both providers are asked again on every call, so whether two fragments share a facade or a
    // factory depends on how those providers are scoped; the fragment itself is always new.
    return newInstance(analyticsFacadeProvider.get(), mobiusFactoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static FormInstancePickerDialogFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormInstancePickerMobius.Factory> mobiusFactoryProvider) {
    return new FormInstancePickerDialogFragment_Factory(analyticsFacadeProvider, mobiusFactoryProvider);
  }

  public static FormInstancePickerDialogFragment newInstance(
      ProjectAnalyticsFacade analyticsFacade,
      FormInstancePickerMobius.Factory mobiusFactory) {
    return new FormInstancePickerDialogFragment(analyticsFacade, mobiusFactory);
  }
}
