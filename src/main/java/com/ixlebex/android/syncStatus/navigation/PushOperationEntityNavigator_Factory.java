/*
 * Builds PushOperationEntityNavigator instances for Dagger from five per-entity navigators: issue,
 * meeting, RFI, sheet and submittal. The constructor and create() only store the providers and
 * resolve nothing, so no navigator is built until get() runs. get() then resolves all five
 * providers and passes the results to newInstance, which calls the navigator's constructor with
 * the arguments in the same order. Code that already holds the five navigators can call
 * newInstance without any providers.
 */
package com.ixlebex.android.syncStatus.navigation;

import com.ixlebex.android.navigation.entity.IssueNavigator;
import com.ixlebex.android.navigation.entity.MeetingNavigator;
import com.ixlebex.android.navigation.entity.RfiNavigator;
import com.ixlebex.android.navigation.entity.SheetNavigator;
import com.ixlebex.android.navigation.entity.SubmittalNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushOperationEntityNavigator_Factory implements Factory<PushOperationEntityNavigator> {
  private final Provider<IssueNavigator> issueNavigatorProvider;

  private final Provider<MeetingNavigator> meetingNavigatorProvider;

  private final Provider<RfiNavigator> rfiNavigatorProvider;

  private final Provider<SheetNavigator> sheetNavigatorProvider;

  private final Provider<SubmittalNavigator> submittalNavigatorProvider;

  /**
   * The five providers are kept unresolved, so building this factory does not build any navigator
   * or anything those navigators depend on.
   */
  public PushOperationEntityNavigator_Factory(Provider<IssueNavigator> issueNavigatorProvider,
      Provider<MeetingNavigator> meetingNavigatorProvider,
      Provider<RfiNavigator> rfiNavigatorProvider, Provider<SheetNavigator> sheetNavigatorProvider,
      Provider<SubmittalNavigator> submittalNavigatorProvider) {
    this.issueNavigatorProvider = issueNavigatorProvider;
    this.meetingNavigatorProvider = meetingNavigatorProvider;
    this.rfiNavigatorProvider = rfiNavigatorProvider;
    this.sheetNavigatorProvider = sheetNavigatorProvider;
    this.submittalNavigatorProvider = submittalNavigatorProvider;
  }

  @Override
  public PushOperationEntityNavigator get() {
    // Each call resolves the providers in declaration order, from issue to submittal, and returns
    // a new navigator. Whether the navigators inside it are shared depends on the providers, not
    // on this factory.
    return newInstance(issueNavigatorProvider.get(), meetingNavigatorProvider.get(), rfiNavigatorProvider.get(), sheetNavigatorProvider.get(), submittalNavigatorProvider.get());
  }

  public static PushOperationEntityNavigator_Factory create(
      Provider<IssueNavigator> issueNavigatorProvider,
      Provider<MeetingNavigator> meetingNavigatorProvider,
      Provider<RfiNavigator> rfiNavigatorProvider, Provider<SheetNavigator> sheetNavigatorProvider,
      Provider<SubmittalNavigator> submittalNavigatorProvider) {
    return new PushOperationEntityNavigator_Factory(issueNavigatorProvider, meetingNavigatorProvider, rfiNavigatorProvider, sheetNavigatorProvider, submittalNavigatorProvider);
  }

  /**
   * The arguments are passed by position in the order issue, meeting, rfi, sheet and submittal.
   * Reordering them here or in the constructor means both places must be changed together.
   */
  public static PushOperationEntityNavigator newInstance(IssueNavigator issueNavigator,
      MeetingNavigator meetingNavigator, RfiNavigator rfiNavigator, SheetNavigator sheetNavigator,
      SubmittalNavigator submittalNavigator) {
    return new PushOperationEntityNavigator(issueNavigator, meetingNavigator, rfiNavigator, sheetNavigator, submittalNavigator);
  }
}
