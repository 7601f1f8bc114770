package com.ixlebex.assets.bulk.dialogs

import java.io.Serializable

/**
 * Serializable wrapper around a list of pairs.
 */
internal data class PairedElements(
  val elements: List<Pair<String, String>>
) : Serializable
