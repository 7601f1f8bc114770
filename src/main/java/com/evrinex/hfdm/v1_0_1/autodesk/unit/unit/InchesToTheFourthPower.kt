/*
 * Defines inches to the fourth power as a single Imperial UnitDefinition object carrying an id, an
 * English name, fourteen locale display names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup4

/**
 * components holds one entry, Inches to 4, so the unit is Inches raised to the fourth power with
 * no denominator. The id suffix -1.0.1 matches the v1_0_1 package, and the en-us and en-gb names
 * repeat the English name.
 */
object InchesToTheFourthPower : UnitDefinition(
    "autodesk.unit.unit:inchesToTheFourthPower-1.0.1",
    "Inches to the fourth power",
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
        "en-us" to "Inches to the fourth power"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(
        InSup4
    ),
    components = mapOf(Inches to 4)
)
