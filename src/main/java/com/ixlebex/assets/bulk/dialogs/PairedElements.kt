package com.ixlebex.assets.bulk.dialogs

import java.io.Serializable

/**
 * Serializable wrapper around a list of pairs.
 */
private data class PairedElements(
  val elements: List<Pair<*, *>>
) : Serializable
