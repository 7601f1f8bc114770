/*
 * Base class for interactions not tied to a project, such as hangs and launches. It derives
 * featureName from its feature type and can carry a fixed latency for the generator to report
 * instead of a measured one. Companion helpers wrap typed values as attributes for subclasses.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

import com.ixlebex.pgfoundation.domain.EncodableAttribute

abstract class GlobalUserInteractionEventRepresentable(
  override val name: String,
  featureType: GlobalUserInteractionFeatureType,
  override val attributes: List<EncodableAttribute>,
  val latencyMillisecondsOverride: Long? = null
) : UserInteractionEventRepresentable {

  /**
   * Example: APP_HANG gives "app_hang".
   */
  override val featureName = featureType.analyticsName

  companion object {
    /**
     * The overload is chosen by the value's static type, so 3 gives an IntAttribute and 3L a
     * LongAttribute. Keys pass through unchanged.
     */
    internal fun attribute(key: String, value: Boolean): EncodableAttribute =
      EncodableAttribute.BoolAttribute(key, value)

    internal fun attribute(key: String, value: Int): EncodableAttribute =
      EncodableAttribute.IntAttribute(key, value)

    internal fun attribute(key: String, value: Long): EncodableAttribute =
      EncodableAttribute.LongAttribute(key, value)

    internal fun attribute(key: String, value: Double): EncodableAttribute =
      EncodableAttribute.DoubleAttribute(key, value)

    internal fun attribute(key: String, value: String): EncodableAttribute =
      EncodableAttribute.StringAttribute(key, value)

    private fun attributeKey(key: String) = "global_user_interaction.$key"
  }
}
