/*
 * Defines centimetres to the sixth power as a metric singleton built solely from Centimeters to
 * the power 6. It carries the CmSup6 symbol and display names for fourteen locales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup6

/**
 * It mirrors CentimetersToTheFourthPower except for the exponent, names and symbol. It likewise
 * depends on the Centimeters definition for its scale, with no baseUnitFactors of its own. For
 * example, a length of 2 cm raised by this exponent gives 64 in this unit.
 */
public object CentimetersToTheSixthPower : UnitDefinition(
    URL = "autodesk.unit.unit:centimetersToTheSixthPower-1.0.0",
    name = "Centimeters to the sixth power",
    displayNames = mapOf(
        "fr-fr" to "Centimètres à la puissance 6",
        "de-de" to "Zentimeter hoch sechs",
        "pl-pl" to "Centymetry do potęgi szóstej",
        "es-es" to "Centímetros a la sexta potencia",
        "ru-ru" to "Сантиметры в шестой степени",
        "en-gb" to "Centimeters to the sixth power",
        "ja-jp" to "6 乗センチメートル",
        "zh-cn" to "厘米的六次方",
        "cs-cz" to "Centimetry na šestou",
        "zh-tw" to "公分的六次方",
        "ko-kr" to "여섯 번째 전력까지의 거리(센티미터)",
        "pt-br" to "Centímetros à sexta potência",
        "it-it" to "Centimetri alla sesta potenza",
        "en-us" to "Centimeters to the sixth power"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CmSup6
    ),
    baseUnitExponents = mapOf(
        Centimeters to 6
    )
)
