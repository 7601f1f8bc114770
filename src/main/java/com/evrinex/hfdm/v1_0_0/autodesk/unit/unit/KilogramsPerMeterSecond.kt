package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMS

/**
 * The mass per unit length second is a physical quantity. It is the quotient of the mass and
 * the product of the length and the time.
 */
public object KilogramsPerMeterSecond : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerMeterSecond-1.0.0",
  defaultDisplayName = "Kilograms per meter second",
  groups = setOf(
    KgPerMS
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    Meters to -1,
    Seconds to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par mètre-seconde",
    "de-de" to "Kilogramm pro Meter-Sekunde",
    "pl-pl" to "Kilogramy na metr na sekundę",
    "es-es" to "Kilogramos por metro segundo",
    "ru-ru" to "Килограммы на метр в секунду",
    "en-gb" to "Kilograms per meter second",
    "ja-jp" to "キログラム/メートル秒",
    "zh-cn" to "千克/米秒",
    "cs-cz" to "Kilogramy na metr sekundu",
    "zh-tw" to "公斤/公尺．秒",
    "ko-kr" to "미터 초당 킬로그램",
    "pt-br" to "Quilogramas por metro segundo",
    "it-it" to "Chilogrammi per metro secondo",
    "en-us" to "Kilograms per meter second"
  )
)
