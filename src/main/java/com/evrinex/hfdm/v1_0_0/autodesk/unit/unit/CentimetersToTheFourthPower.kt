/*
 * Defines centimetres to the fourth power as a metric singleton whose only exponent entry is
 * Centimeters to the power 4. This is the dimension used for quantities such as area moments. The
 * CmSup4 symbol and fourteen locale display names are attached.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup4

/**
 * The exponent is applied to Centimeters, not directly to Meters. So this unit inherits whatever
 * prefix scaling Centimeters defines, and changing that object changes this one. No
 * baseUnitFactors entry is given here, so no additional prefix applies on top of the one in
 * Centimeters.
 */
public object CentimetersToTheFourthPower : UnitDefinition(
    URL = "autodesk.unit.unit:centimetersToTheFourthPower-1.0.0",
    name = "Centimeters to the fourth power",
    displayNames = mapOf(
        "fr-fr" to "Centimètres à la puissance 4",
        "de-de" to "Zentimeter hoch vier",
        "pl-pl" to "Centymetry do potęgi czwartej",
        "es-es" to "Centímetros a la cuarta potencia",
        "ru-ru" to "Сантиметры в четвертой степени",
        "en-gb" to "Centimeters to the fourth power",
        "ja-jp" to "4 乗センチメートル",
        "zh-cn" to "厘米的四次方",
        "cs-cz" to "Centimetry na čtvrtou",
        "zh-tw" to "公分的四次方",
        "ko-kr" to "네 번째 전력까지의 거리(센티미터)",
        "pt-br" to "Centímetros à quarta potência",
        "it-it" to "Centimetri alla quarta potenza",
        "en-us" to "Centimeters to the fourth power"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CmSup4
    ),
    baseUnitExponents = mapOf(
        Centimeters to 4
    )
)
