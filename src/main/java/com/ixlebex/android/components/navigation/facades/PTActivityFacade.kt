/*
 * Groups one argument type under an interface that declares no methods.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable

interface PTActivityFacade {
  /**
   * Serializable, so an instance can be stored whole in a Bundle or Intent extra; every field is
   * required.
   */
  data class PTActivityArgs(
      val activityUids: List<String>,
      val annotationUids: List<String>,
      val activityTypeUids: List<String>,
      val objectUids: List<String>,
      val hasConfigurePermission: Boolean,
      val hasTrackPermission: Boolean
  ) : Serializable
}
