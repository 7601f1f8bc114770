/*
 * Fills the resourceFetcher field of an AsyncPdfActivity after the activity already exists, rather
 * than through its constructor. injectMembers takes one value from the stored Provider on each
 * call and passes it to the static injectResourceFetcher, which can also be called directly with a
 * value already in hand.
 */
package com.ixlebex.android.pdf;

import com.ixlebex.core.interfaces.IResourceFetcher;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsyncPdfActivity_MembersInjector implements MembersInjector<AsyncPdfActivity> {
  private final Provider<IResourceFetcher> resourceFetcherProvider;

  public AsyncPdfActivity_MembersInjector(Provider<IResourceFetcher> resourceFetcherProvider) {
    this.resourceFetcherProvider = resourceFetcherProvider;
  }

  public static MembersInjector<AsyncPdfActivity> create(
      Provider<IResourceFetcher> resourceFetcherProvider) {
    return new AsyncPdfActivity_MembersInjector(resourceFetcherProvider);
  }

  @Override
  public void injectMembers(AsyncPdfActivity instance) {
    injectResourceFetcher(instance, resourceFetcherProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.pdf.AsyncPdfActivity.resourceFetcher")
  public static void injectResourceFetcher(
      AsyncPdfActivity instance, IResourceFetcher resourceFetcher) {
    // Plain field write, so resourceFetcher must not be private in AsyncPdfActivity; a later call
    // simply replaces the earlier value.
    instance.resourceFetcher = resourceFetcher;
  }
}
