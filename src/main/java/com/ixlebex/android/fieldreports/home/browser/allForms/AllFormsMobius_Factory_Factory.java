/*
 * Supplies AllFormsMobius.Factory objects, each built from an AllFormsProcessor and the
 * ProjectFlags. get() resolves both providers and forwards them to newInstance, while create wraps
 * a pair of providers in a new factory.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms;

import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFormsMobius_Factory_Factory implements Factory<AllFormsMobius.Factory> {
  private final Provider<AllFormsMobius.AllFormsProcessor> allFormsProcessorProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public AllFormsMobius_Factory_Factory(Provider<AllFormsMobius.AllFormsProcessor> allFormsProcessorProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.allFormsProcessorProvider = allFormsProcessorProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public AllFormsMobius.Factory get() {
    // Both providers are read on every call, so this class keeps no processor or flags instance
    // between calls.
    return newInstance(allFormsProcessorProvider.get(), projectFlagsProvider.get());
  }

  public static AllFormsMobius_Factory_Factory create(
      Provider<AllFormsMobius.AllFormsProcessor> allFormsProcessorProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new AllFormsMobius_Factory_Factory(allFormsProcessorProvider, projectFlagsProvider);
  }

  public static AllFormsMobius.Factory newInstance(AllFormsMobius.AllFormsProcessor allFormsProcessor,
      ProjectFlags projectFlags) {
    return new AllFormsMobius.Factory(allFormsProcessor, projectFlags);
  }
}
