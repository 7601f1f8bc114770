/*
 * Supplies GGSubmittalsFilterContainerFragment instances to Dagger. Each one is built around a
 * GGSubmittalMasterDetailViewModel taken from its provider at the moment get is called.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.android.acc.submittals.log.GGSubmittalMasterDetailViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalsFilterContainerFragment_Factory implements Factory<GGSubmittalsFilterContainerFragment> {
  private final Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider;

  public GGSubmittalsFilterContainerFragment_Factory(
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider) {
    this.masterDetailViewModelProvider = masterDetailViewModelProvider;
  }

  @Override
  public GGSubmittalsFilterContainerFragment get() {
    // A new fragment is created on every call; whether the view model is shared between fragments
    // depends on the binding behind the provider.
    return newInstance(masterDetailViewModelProvider.get());
  }

  public static GGSubmittalsFilterContainerFragment_Factory create(
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider) {
    return new GGSubmittalsFilterContainerFragment_Factory(masterDetailViewModelProvider);
  }

  /**
   * Builds the fragment from a view model already in hand.
   */
  public static GGSubmittalsFilterContainerFragment newInstance(
      GGSubmittalMasterDetailViewModel masterDetailViewModel) {
    return new GGSubmittalsFilterContainerFragment(masterDetailViewModel);
  }
}
