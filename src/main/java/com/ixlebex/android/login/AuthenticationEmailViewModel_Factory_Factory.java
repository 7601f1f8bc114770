/*
 * Builds AuthenticationEmailViewModel.Factory objects for Dagger from six providers. create and
 * the constructor only store the providers; nothing is resolved yet. get resolves every provider
 * and hands the results to newInstance, which calls the Factory constructor. Each get call
 * therefore builds a new Factory, whose dependencies are whatever the providers return at that
 * moment.
 */
package com.ixlebex.android.login;

import android.content.Context;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.android.services.retrofit.CApiService;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationEmailViewModel_Factory_Factory implements Factory<AuthenticationEmailViewModel.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<CacahueteService> cacahueteProvider;

  private final Provider<CApiService> capiProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  public AuthenticationEmailViewModel_Factory_Factory(Provider<Context> contextProvider,
      Provider<CacahueteService> cacahueteProvider, Provider<CApiService> capiProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    this.contextProvider = contextProvider;
    this.cacahueteProvider = cacahueteProvider;
    this.capiProvider = capiProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
  }

  /**
   * Providers are resolved in constructor-parameter order. A throw from any of them aborts the
   * call before a Factory is built.
   */
  @Override
  public AuthenticationEmailViewModel.Factory get() {
    return newInstance(contextProvider.get(), cacahueteProvider.get(), capiProvider.get(), userAccountDownloaderProvider.get(), preferencesProvider.get(), loginBreadcrumbsProvider.get());
  }

  /**
   * Keeps the providers unresolved, so no dependency is requested until get is called.
   */
  public static AuthenticationEmailViewModel_Factory_Factory create(
      Provider<Context> contextProvider, Provider<CacahueteService> cacahueteProvider,
      Provider<CApiService> capiProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    return new AuthenticationEmailViewModel_Factory_Factory(contextProvider, cacahueteProvider, capiProvider, userAccountDownloaderProvider, preferencesProvider, loginBreadcrumbsProvider);
  }

  /**
   * Static, so code that already holds the six dependencies can build a Factory without providers.
   * The arguments pass straight through in the order the Factory constructor takes them.
   */
  public static AuthenticationEmailViewModel.Factory newInstance(Context context,
      CacahueteService cacahueteService, CApiService capiService,
      UserAccountDownloader userAccountDownloader, Preferences preferences,
      LoginBreadcrumbs loginBreadcrumbs) {
    return new AuthenticationEmailViewModel.Factory(context, cacahueteService, capiService, userAccountDownloader, preferences, loginBreadcrumbs);
  }
}
