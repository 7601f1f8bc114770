package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours

/**
 * The mass per unit length hour is a physical quantity. It is the quotient of the mass and the
 * product of the length and the time.
 */
public object KilogramsPerMeterHour : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerMeterHour-1.0.0",
  defaultDisplayName = "Kilograms per meter hour",
  groups = setOf(
    KgPerMH
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    Meters to -1,
    Hours to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par mètre-heure",
    "de-de" to "Kilogramm pro Meter-Stunde",
    "pl-pl" to "Kilogramy na metr na godzinę",
    "es-es" to "Kilogramos por metro hora",
    "ru-ru" to "Килограммы на метр в час",
    "en-gb" to "Kilograms per meter hour",
    "ja-jp" to "キログラム/メートル時",
    "zh-cn" to "千克/米小时",
    "cs-cz" to "Kilogramy na metr hodinu",
    "zh-tw" to "公斤/公尺．小時",
    "ko-kr" to "미터 시간당 킬로그램",
    "pt-br" to "Quilogramas por metro hora",
    "it-it" to "Chilogrammi per metro ora",
    "en-us" to "Kilograms per meter hour"
  )
)
