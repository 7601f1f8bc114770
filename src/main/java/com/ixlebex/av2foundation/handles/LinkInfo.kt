/*
 * Pairs a link's name text and optional type text with a PgbsLinkType.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsLinkType

data class LinkInfo(val nameText: String, val typeText: String?, val type: PgbsLinkType)
