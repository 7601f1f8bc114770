/*
 * Defines millimeters to the sixth power the same way as the fourth-power unit: it is built from
 * Millimeters alone, and the omitted constructor arguments take their default values.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup6

/**
 * Millimeters is paired with 6, matching the power in the name. Of the fourteen locale entries,
 * en-gb and en-us both repeat displayName exactly.
 */
object MillimetersToTheSixthPower : UnitDefinition(
  id = "autodesk.unit.unit:millimetersToTheSixthPower-1.0.1",
  displayName = "Millimeters to the sixth power",
  localizedDisplayName = mapOf(
    "fr-fr" to "Millimètres à la puissance 6",
    "de-de" to "Millimeter hoch sechs",
    "pl-pl" to "Milimetry do potęgi szóstej",
    "es-es" to "Milímetros a la sexta potencia",
    "ru-ru" to "Миллиметры в шестой степени",
    "en-gb" to "Millimeters to the sixth power",
    "ja-jp" to "6 乗ミリメートル",
    "zh-cn" to "毫米的六次方",
    "cs-cz" to "Milimetry na šestou",
    "zh-tw" to "公釐的六次方",
    "ko-kr" to "여섯 번째 전력까지의 거리(밀리미터)",
    "pt-br" to "Milímetros à sexta potência",
    "it-it" to "Millimetri alla sesta potenza",
    "en-us" to "Millimeters to the sixth power"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(MmSup6),
  baseUnitConversions = mapOf(Millimeters to 6)
)
