/*
 * Builds AnnotationFilterFragment instances for Dagger in two steps. get() first passes the
 * project and user IDs to the constructor. It then fills the view-model factory and project flags
 * fields through AnnotationFilterFragment_MembersInjector. Because field injection comes after
 * construction, the fragment's constructor cannot use those two fields. Every get() call asks all
 * four providers again and returns a new fragment.
 */
package com.ixlebex.android.features.annotations;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationFilterFragment_Factory implements Factory<AnnotationFilterFragment> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public AnnotationFilterFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<UserUid> userUidProvider,
      Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.userUidProvider = userUidProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public AnnotationFilterFragment get() {
    // Constructor arguments are resolved before any field provider is touched, so a failing ID
    // provider means the field providers are never asked.
    AnnotationFilterFragment instance = newInstance(projectUidProvider.get(), userUidProvider.get());
    AnnotationFilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AnnotationFilterFragment_MembersInjector.injectProjectFlags(instance, projectFlagsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same four providers in the same order.
   */
  public static AnnotationFilterFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<UserUid> userUidProvider,
      Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new AnnotationFilterFragment_Factory(projectUidProvider, userUidProvider, viewModelFactoryProvider, projectFlagsProvider);
  }

  /**
   * Builds the fragment from values already resolved; the two injected fields stay unset until the
   * members injector runs.
   */
  public static AnnotationFilterFragment newInstance(ProjectUid projectUid, UserUid userUid) {
    return new AnnotationFilterFragment(projectUid, userUid);
  }
}
