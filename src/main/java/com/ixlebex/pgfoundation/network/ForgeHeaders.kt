/*
 * Request header names, where each constant supplies its wire name through the
 * RequestHeaders.Header headerName property.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

enum class ForgeHeaders(override val headerName: String) : RequestHeaders.Header {
  APPLICATION("application"),
  ACM_CHECK_GROUPS("x-ads-acm-check-groups"),
  ACM_SCOPES("x-ads-acm-scopes"),
  REGION("Region");
}
