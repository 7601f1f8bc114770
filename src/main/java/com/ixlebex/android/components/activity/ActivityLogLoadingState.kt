package com.ixlebex.android.components.activity

/** Values for the loading state of the activity log.  */
public enum class ActivityLogLoadingState {
  /**
   * Declaration order fixes the ordinals, so reordering changes ordinal() and compareTo results.
   */
  IDLE,
  LOADING,
  ERROR
}
