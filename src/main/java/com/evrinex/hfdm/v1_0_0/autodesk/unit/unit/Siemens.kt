/*
 * Defines the metric unit "Siemens" with one symbol and a derivation from Mhos to the first power,
 * with no dimension factors.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * The fully qualified symbol name avoids a clash with this object's own name, Siemens. Without it,
 * the short name would resolve to the unit rather than to the symbol.
 */
public object Siemens : UnitDefinition(
  identifier = "autodesk.unit.unit:siemens-1.0.0",
  displayName = "Siemens",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Siemens",
    "de-de" to "Siemens",
    "pl-pl" to "Simens",
    "es-es" to "Siemens",
    "ru-ru" to "Сименс",
    "en-gb" to "Siemens",
    "ja-jp" to "ジーメンス",
    "zh-cn" to "西门子",
    "cs-cz" to "Siemensy",
    "zh-tw" to "西門",
    "ko-kr" to "지멘스",
    "pt-br" to "Siemens",
    "it-it" to "Siemens",
    "en-us" to "Siemens",
  ),
  unitSystem = UnitSystem.Metric,
  symbol = setOf(
    com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Siemens,
  ),
  derivedFrom = mapOf(
    Mhos to 1,
  ),
)
