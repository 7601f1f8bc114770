/*
 * Supplies Dagger with a V2AnnotationFragmentFactory, made by
 * V2AnnotationFragmentFactoryModule.INSTANCE from a ProjectUid and a DaggerFragmentFactory. Each
 * get() pulls both values from their providers, project first, and passes them to the static
 * provide method. That method runs the module call and rejects a null result.
 */
package com.ixlebex.android.di.annotations;

import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class V2AnnotationFragmentFactoryModule_ProvideV2AnnotationBottomSheetFragmentFactoryFactory implements Factory<V2AnnotationFragmentFactory> {
  // Not cached here; whether get() sees the same ProjectUid each time depends on how this provider
  // is scoped.
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<DaggerFragmentFactory> fragmentFactoryProvider;

  public V2AnnotationFragmentFactoryModule_ProvideV2AnnotationBottomSheetFragmentFactoryFactory(
      Provider<ProjectUid> projectUidProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  @Override
  public V2AnnotationFragmentFactory get() {
    return provideV2AnnotationBottomSheetFragmentFactory(projectUidProvider.get(), fragmentFactoryProvider.get());
  }

  // Both providers are stored as given; nothing is resolved until get() runs.
  public static V2AnnotationFragmentFactoryModule_ProvideV2AnnotationBottomSheetFragmentFactoryFactory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    return new V2AnnotationFragmentFactoryModule_ProvideV2AnnotationBottomSheetFragmentFactoryFactory(projectUidProvider, fragmentFactoryProvider);
  }

  public static V2AnnotationFragmentFactory provideV2AnnotationBottomSheetFragmentFactory(
      ProjectUid projectUid, DaggerFragmentFactory fragmentFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null factory.
    return Preconditions.checkNotNullFromProvides(V2AnnotationFragmentFactoryModule.INSTANCE.provideV2AnnotationBottomSheetFragmentFactory(projectUid, fragmentFactory));
  }
}
