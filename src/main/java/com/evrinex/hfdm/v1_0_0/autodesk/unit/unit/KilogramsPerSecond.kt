package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerS

/**
 * The mass per unit second is a physical quantity. It is the quotient of the mass and the
 * time.
 */
public object KilogramsPerSecond : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerSecond-1.0.0",
  defaultDisplayName = "Kilograms per second",
  groups = setOf(
    KgPerS
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    Seconds to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par seconde",
    "de-de" to "Kilogramm pro Sekunde",
    "pl-pl" to "Kilogramy na sekundę",
    "es-es" to "Kilogramos por segundo",
    "ru-ru" to "Килограммы в секунду",
    "en-gb" to "Kilograms per second",
    "ja-jp" to "キログラム/秒",
    "zh-cn" to "千克/秒",
    "cs-cz" to "Kilogramy za sekundu",
    "zh-tw" to "公斤/秒",
    "ko-kr" to "초당 킬로그램",
    "pt-br" to "Quilogramas por segundo",
    "it-it" to "Chilogrammi al secondo",
    "en-us" to "Kilograms per second"
  )
)
