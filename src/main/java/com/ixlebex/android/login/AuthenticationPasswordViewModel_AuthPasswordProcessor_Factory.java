/*
 * Constructs AuthenticationPasswordViewModel.AuthPasswordProcessor instances for Dagger from four
 * providers. create and the constructor just keep the providers. get resolves the context, the
 * service, the preferences and the account downloader, then passes them to newInstance, which
 * calls the processor constructor. A new processor is built on every get call.
 */
package com.ixlebex.android.login;

import android.content.Context;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationPasswordViewModel_AuthPasswordProcessor_Factory implements Factory<AuthenticationPasswordViewModel.AuthPasswordProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  public AuthenticationPasswordViewModel_AuthPasswordProcessor_Factory(
      Provider<Context> contextProvider, Provider<CacahueteService> cacahueteServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    this.contextProvider = contextProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
  }

  /**
   * Resolution follows the constructor parameter order, and any provider that throws aborts the
   * build.
   */
  @Override
  public AuthenticationPasswordViewModel.AuthPasswordProcessor get() {
    return newInstance(contextProvider.get(), cacahueteServiceProvider.get(), preferencesProvider.get(), userAccountDownloaderProvider.get());
  }

  public static AuthenticationPasswordViewModel_AuthPasswordProcessor_Factory create(
      Provider<Context> contextProvider, Provider<CacahueteService> cacahueteServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    return new AuthenticationPasswordViewModel_AuthPasswordProcessor_Factory(contextProvider, cacahueteServiceProvider, preferencesProvider, userAccountDownloaderProvider);
  }

  /**
   * Lets code that holds the four dependencies build a processor directly. The argument order must
   * match the processor constructor, which takes the service before preferences and the downloader
   * last.
   */
  public static AuthenticationPasswordViewModel.AuthPasswordProcessor newInstance(Context context,
      CacahueteService cacahueteService, Preferences preferences,
      UserAccountDownloader userAccountDownloader) {
    return new AuthenticationPasswordViewModel.AuthPasswordProcessor(context, cacahueteService, preferences, userAccountDownloader);
  }
}
