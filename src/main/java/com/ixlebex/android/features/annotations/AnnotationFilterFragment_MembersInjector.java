/*
 * Fills the two injected fields of an AnnotationFilterFragment that already exists. injectMembers
 * takes a view-model factory and project flags from its providers and hands each to a static
 * setter that assigns the field directly. AnnotationFilterFragment_Factory calls the same static
 * setters, so both construction paths share one set of assignments. The target fields must be
 * visible from this package for the setters to compile.
 */
package com.ixlebex.android.features.annotations;

import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnotationFilterFragment_MembersInjector implements MembersInjector<AnnotationFilterFragment> {
  private final Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public AnnotationFilterFragment_MembersInjector(
      Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<AnnotationFilterFragment> create(
      Provider<AnnotationFilterViewModel.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new AnnotationFilterFragment_MembersInjector(viewModelFactoryProvider, projectFlagsProvider);
  }

  @Override
  public void injectMembers(AnnotationFilterFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProjectFlags(instance, projectFlagsProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes, so the string must match
   * the field's real name in AnnotationFilterFragment.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.annotations.AnnotationFilterFragment.viewModelFactory")
  public static void injectViewModelFactory(AnnotationFilterFragment instance,
      AnnotationFilterViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.annotations.AnnotationFilterFragment.projectFlags")
  public static void injectProjectFlags(AnnotationFilterFragment instance,
      ProjectFlags projectFlags) {
    instance.projectFlags = projectFlags;
  }
}
