/*
 * Supplies RecentSheetEvents objects to Dagger. The factory itself is a single lazily built
 * instance, while each get returns a new RecentSheetEvents.
 */
package com.ixlebex.android.sheets.recentSheets;

import dagger.internal.Factory;

public final class ACSRecentSheetsDialogFragment_RecentSheetEvents_Factory
    implements Factory<ACSRecentSheetsDialogFragment.RecentSheetEvents> {
  @Override
  public ACSRecentSheetsDialogFragment.RecentSheetEvents get() {
    return newInstance();
  }

  public static ACSRecentSheetsDialogFragment_RecentSheetEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ACSRecentSheetsDialogFragment.RecentSheetEvents newInstance() {
    return new ACSRecentSheetsDialogFragment.RecentSheetEvents();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the shared factory
   * is built once, on first use.
   */
  private static final class InstanceHolder {
    private static final ACSRecentSheetsDialogFragment_RecentSheetEvents_Factory INSTANCE =
        new ACSRecentSheetsDialogFragment_RecentSheetEvents_Factory();
  }
}
