/*
 * Fills two fields of an already created MarkupsPdfActivity, daggerFragmentFactory and
 * projectFlags, from stored providers. injectMembers resolves each provider once per call and
 * passes the values to the static inject methods. Other code can also call those methods directly
 * to set either field on its own.
 */
package com.ixlebex.android.pdf;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkupsPdfActivity_MembersInjector implements MembersInjector<MarkupsPdfActivity> {
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public MarkupsPdfActivity_MembersInjector(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  public static MembersInjector<MarkupsPdfActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new MarkupsPdfActivity_MembersInjector(daggerFragmentFactoryProvider, projectFlagsProvider);
  }

  @Override
  public void injectMembers(MarkupsPdfActivity instance) {
    // The fragment factory field is set before projectFlags; if its provider throws, projectFlags
    // stays unset. Neither provider is asked until injectMembers runs.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectProjectFlags(instance, projectFlagsProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.pdf.MarkupsPdfActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(MarkupsPdfActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    // Direct assignments, so both fields must be visible from this package; calling injectMembers
    // again overwrites them.
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.pdf.MarkupsPdfActivity.projectFlags")
  public static void injectProjectFlags(MarkupsPdfActivity instance, ProjectFlags projectFlags) {
    instance.projectFlags = projectFlags;
  }
}
