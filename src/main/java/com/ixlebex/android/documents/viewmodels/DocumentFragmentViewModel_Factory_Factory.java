/*
 * Supplies DocumentFragmentViewModel.Factory objects through Dagger's Factory interface. The
 * constructor or the static create method stores two providers. Each get() call then reads a fresh
 * Application and ProjectUid from them and hands both to newInstance, which calls the Factory
 * constructor directly.
 */
package com.ixlebex.android.documents.viewmodels;

import android.app.Application;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentFragmentViewModel_Factory_Factory implements Factory<DocumentFragmentViewModel.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public DocumentFragmentViewModel_Factory_Factory(Provider<Application> applicationProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.applicationProvider = applicationProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public DocumentFragmentViewModel.Factory get() {
    // The providers are read on every call rather than once at construction, so each get() builds
    // a new Factory from whatever the providers return at that moment.
    return newInstance(applicationProvider.get(), projectUidProvider.get());
  }

  public static DocumentFragmentViewModel_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<ProjectUid> projectUidProvider) {
    return new DocumentFragmentViewModel_Factory_Factory(applicationProvider, projectUidProvider);
  }

  public static DocumentFragmentViewModel.Factory newInstance(Application application,
      ProjectUid projectUid) {
    return new DocumentFragmentViewModel.Factory(application, projectUid);
  }
}
