package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJ

/**
 * The energy, work or heat unit kilo joules is a physical quantity. It is one thousand times
 * the unit joules and equal to the energy transferred to (or work done on) an object when a
 * force of one kilo newtons acts on that object in the direction of its motion through a
 * distance of one meter.
 */
public object Kilojoules : UnitDefinition(
  id = "autodesk.unit.unit:kilojoules-1.0.0",
  defaultDisplayName = "Kilojoules",
  groups = setOf(
    KJ
  ),
  factor = mapOf(
    Kilo to 1
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Joules to 1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilojoules",
    "de-de" to "Kilojoule",
    "pl-pl" to "Kilodżule",
    "es-es" to "Kilojulios",
    "ru-ru" to "Килоджоули",
    "en-gb" to "Kilojoules",
    "ja-jp" to "キロジュール",
    "zh-cn" to "千焦",
    "cs-cz" to "Kilojouly",
    "zh-tw" to "千焦耳",
    "ko-kr" to "킬로줄",
    "pt-br" to "Quilojoules",
    "it-it" to "Kilojoule",
    "en-us" to "Kilojoules"
  )
)
