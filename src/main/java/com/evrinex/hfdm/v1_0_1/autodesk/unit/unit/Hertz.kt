package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hz

/**
 * Hertz unit definition
 */
object Hertz : UnitDefinition(
  uid = "autodesk.unit.unit:hertz-1.0.1",
  name = "Hertz",
  localizedName = mapOf(
    "fr-fr" to "Hertz",
    "de-de" to "Hertz",
    "pl-pl" to "Herce",
    "es-es" to "Hercios",
    "ru-ru" to "Герцы",
    "en-gb" to "Hertz",
    "ja-jp" to "ヘルツ",
    "zh-cn" to "赫兹",
    "cs-cz" to "Hertzy",
    "zh-tw" to "赫茲",
    "ko-kr" to "헤르츠",
    "pt-br" to "Hertz",
    "it-it" to "Hertz",
    "en-us" to "Hertz",
  ),
  unitSystem = UnitSystem.Metric,
  symbols = setOf(Hz),
  derivedUnits = mapOf(CyclesPerSecond to 1)
)
