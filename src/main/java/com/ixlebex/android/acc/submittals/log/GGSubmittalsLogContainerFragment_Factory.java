/*
 * Supplies GGSubmittalsLogContainerFragment to Dagger from a single provider of
 * GGSubmittalMasterDetailViewModel. The provider is resolved on each get() call and its value is
 * passed to the fragment constructor through newInstance().
 */
package com.ixlebex.android.acc.submittals.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalsLogContainerFragment_Factory
    implements Factory<GGSubmittalsLogContainerFragment> {
  private final Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider;

  public GGSubmittalsLogContainerFragment_Factory(
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider) {
    this.masterDetailViewModelProvider = masterDetailViewModelProvider;
  }

  /**
   * Every call builds a new fragment. It receives the same view model instance as other fragments
   * only if the provider binding returns one.
   */
  @Override
  public GGSubmittalsLogContainerFragment get() {
    return newInstance(masterDetailViewModelProvider.get());
  }

  public static GGSubmittalsLogContainerFragment_Factory create(
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider) {
    return new GGSubmittalsLogContainerFragment_Factory(masterDetailViewModelProvider);
  }

  /**
   * Proxies {@link GGSubmittalsLogContainerFragment#GGSubmittalsLogContainerFragment}.
   */
  public static GGSubmittalsLogContainerFragment newInstance(
      GGSubmittalMasterDetailViewModel masterDetailViewModel) {
    return new GGSubmittalsLogContainerFragment(masterDetailViewModel);
  }
}
