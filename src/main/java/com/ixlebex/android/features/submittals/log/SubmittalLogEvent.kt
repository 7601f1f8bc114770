package com.ixlebex.android.features.submittals.log

/**
 * sealed class defining allowed actions from the [SubmittalLogFragment]
 */
internal sealed class SubmittalLogEvent {
  /**
   * Carries only the package uid; the detail screen is opened from it.
   */
  data class SelectSubmittalPackage(val submittalPackageUid: String) : SubmittalLogEvent()
}
