package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerM

/**
 * The mass per unit length is a physical quantity. It is the quotient of the mass and the
 * length.
 */
public object KilogramsPerMeter : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerMeter-1.0.0",
  defaultDisplayName = "Kilograms per meter",
  groups = setOf(
    KgPerM
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    Meters to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par mètre",
    "de-de" to "Kilogramm pro Meter",
    "pl-pl" to "Kilogramy na metr",
    "es-es" to "Kilogramos por metro",
    "ru-ru" to "Килограммы на метр",
    "en-gb" to "Kilograms per meter",
    "ja-jp" to "キログラム/メートル",
    "zh-cn" to "千克/米",
    "cs-cz" to "Kilogramy na metr",
    "zh-tw" to "公斤/公尺",
    "ko-kr" to "미터당 킬로그램",
    "pt-br" to "Quilogramas por metro",
    "it-it" to "Chilogrammi per metro",
    "en-us" to "Kilograms per meter"
  )
)
