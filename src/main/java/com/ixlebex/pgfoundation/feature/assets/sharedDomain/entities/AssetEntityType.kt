package com.ixlebex.pgfoundation.feature.assets.sharedDomain.entities

/**
 * The type of an asset entity, together with its string value.
 */
enum class AssetEntityType(val value: String) {
  /**
   * Use value, not name, to get the lowercase string form.
   */
  ASSET("asset"),

  SYSTEM("system")
}
