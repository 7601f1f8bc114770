/*
 * Supplies MarkupsFileViewerEvents objects through Dagger's Factory interface. create() always
 * hands back one shared factory, while get() and newInstance() build a fresh events object on
 * every call.
 */
package com.ixlebex.android.pdf.viewers;

import dagger.internal.Factory;

public final class MarkupsFileViewerEvents_Factory implements Factory<MarkupsFileViewerEvents> {
  @Override
  public MarkupsFileViewerEvents get() {
    return newInstance();
  }

  public static MarkupsFileViewerEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkupsFileViewerEvents newInstance() {
    return new MarkupsFileViewerEvents();
  }

  private static final class InstanceHolder {
    private static final MarkupsFileViewerEvents_Factory INSTANCE = new MarkupsFileViewerEvents_Factory();
  }
}
