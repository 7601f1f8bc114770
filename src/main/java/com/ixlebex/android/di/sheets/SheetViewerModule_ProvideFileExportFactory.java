/*
 * Creates a FileExport bound to an AppCompatActivity. get() fetches the activity from its provider
 * and passes it to SheetViewerModule.INSTANCE, and a null result becomes a NullPointerException.
 */
package com.ixlebex.android.di.sheets;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlebex.android.components.utils.FileExport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideFileExportFactory implements Factory<FileExport> {
  /**
   * Only the provider is stored, so the factory holds no activity reference of its own between
   * calls.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public SheetViewerModule_ProvideFileExportFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FileExport get() {
    return provideFileExport(activityProvider.get());
  }

  public static SheetViewerModule_ProvideFileExportFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new SheetViewerModule_ProvideFileExportFactory(activityProvider);
  }

  public static FileExport provideFileExport(AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideFileExport(activity));
  }
}
