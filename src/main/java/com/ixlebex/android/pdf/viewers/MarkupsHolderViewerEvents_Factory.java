/*
 * Supplies MarkupsHolderViewerEvents objects through Dagger's Factory interface, with one shared
 * factory from create() and a new events object from each get() or newInstance() call.
 */
package com.ixlebex.android.pdf.viewers;

import dagger.internal.Factory;

public final class MarkupsHolderViewerEvents_Factory implements Factory<MarkupsHolderViewerEvents> {
  @Override
  public MarkupsHolderViewerEvents get() {
    return newInstance();
  }

  public static MarkupsHolderViewerEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkupsHolderViewerEvents newInstance() {
    return new MarkupsHolderViewerEvents();
  }

  /**
   * The holder class is initialized only when create() first touches it, and the JVM runs that
   * initialization once, so every create() returns the same factory.
   */
  private static final class InstanceHolder {
    private static final MarkupsHolderViewerEvents_Factory INSTANCE = new MarkupsHolderViewerEvents_Factory();
  }
}
