package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup4

/**
 * Millimeters to the fourth power
 */
object MillimetersToTheFourthPower : UnitDefinition(
    id = "autodesk.unit.unit:millimetersToTheFourthPower-1.0.0",
    name = "Millimeters to the fourth power",
    localizedName = mapOf(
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
    unitSystem = UnitSystem.Metric,
    symbol = setOf(MmSup4),
    numeratorQuantities = mapOf(Millimeters to 4)
)
