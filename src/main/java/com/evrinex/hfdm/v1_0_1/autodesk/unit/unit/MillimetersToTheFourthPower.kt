/*
 * Defines millimeters to the fourth power as a singleton UnitDefinition expressed only through
 * Millimeters. No multiplier or prefix argument is passed, so the constructor's defaults apply to
 * those.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup4

/**
 * Millimeters is paired with 4, matching the power in the name, and the id's -1.0.1 suffix mirrors
 * the v1_0_1 package.
 */
object MillimetersToTheFourthPower : UnitDefinition(
  id = "autodesk.unit.unit:millimetersToTheFourthPower-1.0.1",
  displayName = "Millimeters to the fourth power",
  localizedDisplayName = mapOf(
    "fr-fr" to "Millimètres à la puissance 4",
    "de-de" to "Millimeter hoch vier",
    "pl-pl" to "Milimetry do potęgi czwartej",
    "es-es" to "Milímetros a la cuarta potencia",
    "ru-ru" to "Миллиметры в четвертой степени",
    "en-gb" to "Millimeters to the fourth power",
    "ja-jp" to "4 乗ミリメートル",
    "zh-cn" to "毫米的四次方",
    "cs-cz" to "Milimetry na čtvrtou",
    "zh-tw" to "公釐的四次方",
    "ko-kr" to "네 번째 전력까지의 거리(밀리미터)",
    "pt-br" to "Milímetros à quarta potência",
    "it-it" to "Millimetri alla quarta potenza",
    "en-us" to "Millimeters to the fourth power"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(MmSup4),
  baseUnitConversions = mapOf(Millimeters to 4)
)
