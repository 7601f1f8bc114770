/*
 * Each region supplies its Region header value and at most one non-empty URL change: EMEA adds a
 * path segment and APAC a domain suffix.
 */
package com.ixlebex.pgfoundation.network

enum class ForgeRegion(
  val forgeRegionHeaderValue: String,
  val pathSegments: String,
  val domainSuffix: String
) {
  AMERICAS(
    forgeRegionHeaderValue = "US",
    pathSegments = "",
    domainSuffix = ""
  ),

  EMEA(
    forgeRegionHeaderValue = "EMEA",
    pathSegments = "regions/eu/",
    domainSuffix = ""
  ),

  APAC(
    forgeRegionHeaderValue = "APAC",
    pathSegments = "",
    domainSuffix = "-apac"
  )
}
