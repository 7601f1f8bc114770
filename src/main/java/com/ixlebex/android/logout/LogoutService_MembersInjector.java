/*
 * Fills the five injectable fields of an existing LogoutService from Dagger Providers; it does not
 * build the service itself. The providers are stored once, through the constructor or create().
 * injectMembers then calls get() on each provider in turn and hands the value to a static setter
 * for one field. Those setters assign the field directly, so the fields must be visible from this
 * package. The setters can also be called on their own with values already in hand.
 */
package com.ixlebex.android.logout;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.auth.UserSessionGateway;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.brd.BrdManager;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutService_MembersInjector implements MembersInjector<LogoutService> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that returns a shared object or a new one depends on how each Provider is bound.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<UserSessionGateway> userSessionGatewayProvider;

  private final Provider<BrdManager> brdManagerProvider;

  public LogoutService_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<UserSessionGateway> userSessionGatewayProvider,
      Provider<BrdManager> brdManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.userSessionGatewayProvider = userSessionGatewayProvider;
    this.brdManagerProvider = brdManagerProvider;
  }

  public static MembersInjector<LogoutService> create(
      Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<UserSessionGateway> userSessionGatewayProvider,
      Provider<BrdManager> brdManagerProvider) {
    // Does the same as the constructor, but as a static method typed to the MembersInjector
    // interface.
    return new LogoutService_MembersInjector(preferencesProvider, projectRepositoryProvider, pgFoundationContextProvider, userSessionGatewayProvider, brdManagerProvider);
  }

  @Override
  public void injectMembers(LogoutService instance) {
    // Fields are set in this fixed order, one provider lookup each. If a provider throws, the
    // fields before it are already written and the ones after it stay unset.
    injectPreferences(instance, preferencesProvider.get());
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    injectUserSessionGateway(instance, userSessionGatewayProvider.get());
    injectBrdManager(instance, brdManagerProvider.get());
  }

  /**
   * The annotation names the exact LogoutService field that this setter writes.
   */
  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutService.preferences")
  public static void injectPreferences(LogoutService instance, Preferences preferences) {
    // Plain assignment with no null check, so a null argument is stored as given.
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutService.projectRepository")
  public static void injectProjectRepository(LogoutService instance,
      ProjectRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutService.pgFoundationContext")
  public static void injectPgFoundationContext(LogoutService instance,
      PGFoundationContext pgFoundationContext) {
    instance.pgFoundationContext = pgFoundationContext;
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutService.userSessionGateway")
  public static void injectUserSessionGateway(LogoutService instance,
      UserSessionGateway userSessionGateway) {
    instance.userSessionGateway = userSessionGateway;
  }

  @InjectedFieldSignature("com.ixlebex.android.logout.LogoutService.brdManager")
  public static void injectBrdManager(LogoutService instance, BrdManager brdManager) {
    instance.brdManager = brdManager;
  }
}
