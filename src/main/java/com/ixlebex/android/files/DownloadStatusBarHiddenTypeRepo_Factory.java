/*
 * Wraps a Context provider so that each get call builds a new DownloadStatusBarHiddenTypeRepo from
 * the Context the provider returns at that moment. newInstance does the same from a Context the
 * caller already holds.
 */
package com.ixlebex.android.files;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadStatusBarHiddenTypeRepo_Factory implements Factory<DownloadStatusBarHiddenTypeRepo> {
  private final Provider<Context> contextProvider;

  public DownloadStatusBarHiddenTypeRepo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadStatusBarHiddenTypeRepo get() {
    // The Context is fetched here, not in the constructor.
    return newInstance(contextProvider.get());
  }

  public static DownloadStatusBarHiddenTypeRepo_Factory create(Provider<Context> contextProvider) {
    return new DownloadStatusBarHiddenTypeRepo_Factory(contextProvider);
  }

  public static DownloadStatusBarHiddenTypeRepo newInstance(Context context) {
    return new DownloadStatusBarHiddenTypeRepo(context);
  }
}
