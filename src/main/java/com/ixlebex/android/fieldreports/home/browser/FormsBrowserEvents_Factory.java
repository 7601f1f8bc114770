/*
 * Creates FormsBrowserEvents objects that need no dependencies. create always returns one shared
 * factory held in a nested class that the JVM initializes on first use, yet get() still builds a
 * new FormsBrowserEvents on each call.
 */
package com.ixlebex.android.fieldreports.home.browser;

import dagger.internal.Factory;

public final class FormsBrowserEvents_Factory implements Factory<FormsBrowserEvents> {
  @Override
  public FormsBrowserEvents get() {
    return newInstance();
  }

  public static FormsBrowserEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormsBrowserEvents newInstance() {
    return new FormsBrowserEvents();
  }

  private static final class InstanceHolder {
    private static final FormsBrowserEvents_Factory INSTANCE = new FormsBrowserEvents_Factory();
  }
}
