/*
 * Supplies a PhotoReferencesCreationMobius by resolving an AppCompatActivity and a
 * PhotoReferencesEffectsHandler, then passing both to
 * FormInstanceModule.providePhotoReferencesCreationMobius. Dagger's checkNotNullFromProvides
 * guards the module's result before it is returned.
 */
package com.ixlebex.android.fieldreports.instanceV2;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius;
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormInstanceModule_ProvidePhotoReferencesCreationMobiusFactory implements Factory<PhotoReferencesCreationMobius> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PhotoReferencesEffectsHandler> formPhotoReferencesCreationHandlerProvider;

  public FormInstanceModule_ProvidePhotoReferencesCreationMobiusFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PhotoReferencesEffectsHandler> formPhotoReferencesCreationHandlerProvider) {
    this.activityProvider = activityProvider;
    this.formPhotoReferencesCreationHandlerProvider = formPhotoReferencesCreationHandlerProvider;
  }

  @Override
  public PhotoReferencesCreationMobius get() {
    // Arguments are evaluated left to right, so the activity is resolved before the effects
    // handler. If the activity provider throws, the handler provider is never called.
    return providePhotoReferencesCreationMobius(activityProvider.get(), formPhotoReferencesCreationHandlerProvider.get());
  }

  /**
   * Builds the factory without resolving either provider. The activity and handler are looked up
   * only when get() runs.
   */
  public static FormInstanceModule_ProvidePhotoReferencesCreationMobiusFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PhotoReferencesEffectsHandler> formPhotoReferencesCreationHandlerProvider) {
    return new FormInstanceModule_ProvidePhotoReferencesCreationMobiusFactory(activityProvider, formPhotoReferencesCreationHandlerProvider);
  }

  /**
   * Callable directly when the activity and handler are already at hand, bypassing the providers
   * while keeping the same null check.
   */
  public static PhotoReferencesCreationMobius providePhotoReferencesCreationMobius(
      AppCompatActivity activity, PhotoReferencesEffectsHandler formPhotoReferencesCreationHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. A null
    // therefore fails here, at provision time, instead of reaching the code that asked for the
    // Mobius object.
    return Preconditions.checkNotNullFromProvides(FormInstanceModule.INSTANCE.providePhotoReferencesCreationMobius(activity, formPhotoReferencesCreationHandler));
  }
}
