/*
 * Defines minutes as a singleton UnitDefinition based on Seconds, scaled by an explicit multiplier
 * instead of a prefix map.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Min

/**
 * 60.0 is the number of seconds in a minute. Seconds is imported from v1_0_0, as in Milliseconds.
 */
object Minutes : UnitDefinition(
  id = "autodesk.unit.unit:minutes-1.0.1",
  displayName = "Minutes",
  localizedDisplayName = mapOf(
    "fr-fr" to "Minutes",
    "de-de" to "Minuten",
    "pl-pl" to "Minuty",
    "es-es" to "Minutos",
    "ru-ru" to "Минуты",
    "en-gb" to "Minutes",
    "ja-jp" to "分",
    "zh-cn" to "分钟",
    "cs-cz" to "Minuty",
    "zh-tw" to "分鐘",
    "ko-kr" to "분",
    "pt-br" to "Minutos",
    "it-it" to "Minuti",
    "en-us" to "Minutes"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(Min),
  baseUnitConversions = mapOf(Seconds to 1),
  multiplier = 60.0
)
