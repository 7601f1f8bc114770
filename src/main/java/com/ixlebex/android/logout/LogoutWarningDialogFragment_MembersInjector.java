/*
 * Sets the app and logoutManager fields of an already created LogoutWarningDialogFragment from two
 * Dagger Providers. injectMembers reads each provider once per call and passes the result to a
 * static setter, app first and then logoutManager. The setters write the fields directly and can
 * be used on their own.
 */
package com.ixlebex.android.logout;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutWarningDialogFragment_MembersInjector implements MembersInjector<LogoutWarningDialogFragment> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  public LogoutWarningDialogFragment_MembersInjector(Provider<IxleBexApp> appProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    this.appProvider = appProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static MembersInjector<LogoutWarningDialogFragment> create(
      Provider<IxleBexApp> appProvider, Provider<LogoutManager> logoutManagerProvider) {
    return new LogoutWarningDialogFragment_MembersInjector(appProvider, logoutManagerProvider);
  }

  @Override
  public void injectMembers(LogoutWarningDialogFragment instance) {
    injectApp(instance, appProvider.get());
    // logoutManager is typed as the LogoutManager interface, so the binding behind this provider
    // decides which implementation arrives.
    injectLogoutManager(instance, logoutManagerProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutWarningDialogFragment.app")
  public static void injectApp(LogoutWarningDialogFragment instance, IxleBexApp app) {
    // No null check; the value is stored as given.
    instance.app = app;
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutWarningDialogFragment.logoutManager")
  public static void injectLogoutManager(LogoutWarningDialogFragment instance,
      LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }
}
