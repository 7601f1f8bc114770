package com.ixlebex.android;

/**
 * The build constants that the Android build generates for the app module; this Maven build
 * compiles the release form. Only the fields that the code reads.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  /**
   * Debug switch of the seamless RFI flow; off outside debug builds.
   */
  public static final boolean DEBUG_SEAMLESS_RFI = false;

  private BuildConfig() {
  }
}
