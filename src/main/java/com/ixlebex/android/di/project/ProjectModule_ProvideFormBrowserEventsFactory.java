/*
 * Supplies FormsBrowserEvents with no inputs. get() forwards to the static provide method, which
 * asks ProjectModule.INSTANCE and throws if the module returns null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideFormBrowserEventsFactory implements Factory<FormsBrowserEvents> {
  @Override
  public FormsBrowserEvents get() {
    return provideFormBrowserEvents();
  }

  public static ProjectModule_ProvideFormBrowserEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormsBrowserEvents provideFormBrowserEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideFormBrowserEvents());
  }

  /**
   * This nested holder defers building the shared factory until create() first reads INSTANCE, and
   * JVM class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideFormBrowserEventsFactory INSTANCE = new ProjectModule_ProvideFormBrowserEventsFactory();
  }
}
