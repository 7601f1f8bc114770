package com.ixlebex.android.components.activity

/**
 * Builds a combined key such as expandedKey("12", "7") giving "ent_12_atr_7".
 */
internal fun expandedKey(entryId: String, attributeId: String): String =
  "ent_${entryId}_atr_$attributeId"
