/*
 * Defines the metric unit "Seconds" with the single symbol Second. It has neither dimensions nor
 * derivedFrom, and other units such as Slugs reference it directly.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Second

/**
 * The identifier ends in "-1.0.0", matching the v1_0_0 package. Slugs, in this same package,
 * refers to this object by its short name.
 */
public object Seconds : UnitDefinition(
  identifier = "autodesk.unit.unit:seconds-1.0.0",
  displayName = "Seconds",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Secondes",
    "de-de" to "Sekunden",
    "pl-pl" to "Sekundy",
    "es-es" to "Segundos",
    "ru-ru" to "Секунды",
    "en-gb" to "Seconds",
    "ja-jp" to "秒",
    "zh-cn" to "秒",
    "cs-cz" to "Sekundy",
    "zh-tw" to "秒",
    "ko-kr" to "초",
    "pt-br" to "Segundos",
    "it-it" to "Secondi",
    "en-us" to "Seconds",
  ),
  unitSystem = UnitSystem.Metric,
  symbol = setOf(
    Second,
  ),
)
