/*
 * Defines inches to the fourth power as a singleton unit whose decomposition is Inches alone with
 * exponent 4. It leaves out conversionMultiplier, so the UnitDefinition default is used.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup4

/**
 * Only the exponent separates this from InchesToTheSixthPower, which lists Inches with 6. Its one
 * symbol is InSup4.
 */
object InchesToTheFourthPower : UnitDefinition(
    id = "autodesk.unit.unit:inchesToTheFourthPower-1.0.0",
    name = "Inches to the fourth power",
    displayNames = mapOf(
        "fr-fr" to "Pouces à la puissance 4",
        "de-de" to "Zoll hoch vier",
        "pl-pl" to "Cale do potęgi czwartej",
        "es-es" to "Pulgadas a la cuarta potencia",
        "ru-ru" to "Дюймы в четвертой степени",
        "en-gb" to "Inches to the fourth power",
        "ja-jp" to "4 乗インチ",
        "zh-cn" to "英寸的四次方",
        "cs-cz" to "Palce na čtvrtou",
        "zh-tw" to "英寸的四次方",
        "ko-kr" to "네 번째 전력까지의 거리(인치)",
        "pt-br" to "Polegadas à quarta potência",
        "it-it" to "Pollici alla quarta potenza",
        "en-us" to "Inches to the fourth power",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(InSup4),
    decomposition = mapOf(
        Inches to 4,
    ),
)
