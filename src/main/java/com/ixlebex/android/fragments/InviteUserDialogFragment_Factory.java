/*
 * Builds InviteUserDialogFragment instances for Dagger. create stores one Provider per constructor
 * dependency. Each get call asks every provider for a value, casts it to the type the constructor
 * expects and passes the four values to newInstance, which calls the injected constructor.
 * newInstance can also be called directly with ready objects. Whether the providers return fresh
 * or shared objects is up to them.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.components.team.TeamManagementAnalytics;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteUserDialogFragment_Factory implements Factory {
   private final Provider networkStateProvider;
   private final Provider projectUidProvider;
   private final Provider teamAnalyticsProvider;
   private final Provider pushItemFactoryProvider;

   public InviteUserDialogFragment_Factory(Provider networkStateProvider, Provider projectUidProvider, Provider teamAnalyticsProvider, Provider pushItemFactoryProvider) {
      this.networkStateProvider = networkStateProvider;
      this.projectUidProvider = projectUidProvider;
      this.teamAnalyticsProvider = teamAnalyticsProvider;
      this.pushItemFactoryProvider = pushItemFactoryProvider;
   }

   public InviteUserDialogFragment get() {
      // The providers are raw, so a provider that returns the wrong type fails here with a
      // ClassCastException.
      return newInstance((NetworkState)this.networkStateProvider.get(), (ProjectUid)this.projectUidProvider.get(), (TeamManagementAnalytics)this.teamAnalyticsProvider.get(), (PushItemFactory)this.pushItemFactoryProvider.get());
   }

   public static InviteUserDialogFragment_Factory create(Provider networkStateProvider, Provider projectUidProvider, Provider teamAnalyticsProvider, Provider pushItemFactoryProvider) {
      return new InviteUserDialogFragment_Factory(networkStateProvider, projectUidProvider, teamAnalyticsProvider, pushItemFactoryProvider);
   }

   public static InviteUserDialogFragment newInstance(NetworkState networkState, ProjectUid projectUid, TeamManagementAnalytics teamAnalytics, PushItemFactory pushItemFactory) {
      return new InviteUserDialogFragment(networkState, projectUid, teamAnalytics, pushItemFactory);
   }
}
