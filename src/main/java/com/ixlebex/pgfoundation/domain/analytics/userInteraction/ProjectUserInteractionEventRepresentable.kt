/*
 * Base class for interactions inside a project. featureName comes from the feature type, and
 * companion helpers wrap typed values as attributes. It has no latency override, so the generator
 * always measures latency as elapsed wall-clock time.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

import com.ixlebex.pgfoundation.domain.EncodableAttribute

abstract class ProjectUserInteractionEventRepresentable(
  override val name: String,
  featureType: ProjectUserInteractionFeatureType,
  override val attributes: List<EncodableAttribute>): UserInteractionEventRepresentable {
  override val featureName = featureType.analyticsName

  companion object {
    /**
     * The overload is chosen by the value's static type, so 2.0 gives a DoubleAttribute and "x" a
     * StringAttribute. Keys are stored unchanged.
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

    private fun attributeKey(key: String) = "project_user_interaction.$key"
  }
}
