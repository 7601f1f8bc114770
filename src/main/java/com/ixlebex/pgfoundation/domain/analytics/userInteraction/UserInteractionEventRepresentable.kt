/*
 * Common shape read by the generator and the event record: feature name, interaction name and
 * extra attributes added to each event.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

import com.ixlebex.pgfoundation.domain.EncodableAttribute

interface UserInteractionEventRepresentable {
  val featureName: String
  val name: String
  val attributes: List<EncodableAttribute>
}
