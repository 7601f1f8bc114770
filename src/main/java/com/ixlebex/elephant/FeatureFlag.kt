/*
 * Declares the feature flags that can be toggled, currently with a single entry.
 */
package com.ixlebex.elephant

enum class FeatureFlag {
  PlaceholderFlag
}
