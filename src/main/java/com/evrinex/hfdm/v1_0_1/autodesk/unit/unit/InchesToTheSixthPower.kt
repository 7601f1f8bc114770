/*
 * Defines inches to the sixth power as a single Imperial UnitDefinition object with locale display
 * names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup6

/**
 * Like InchesToTheFourthPower, this has a single component, here Inches to 6, so the unit is
 * Inches raised to the sixth power with no denominator. conversionFactor is omitted, leaving the
 * constructor's default in place.
 */
object InchesToTheSixthPower : UnitDefinition(
    "autodesk.unit.unit:inchesToTheSixthPower-1.0.1",
    "Inches to the sixth power",
    displayNames = mapOf(
        "fr-fr" to "Pouces à la puissance 6",
        "de-de" to "Zoll hoch sechs",
        "pl-pl" to "Cale do potęgi szóstej",
        "es-es" to "Pulgadas a la sexta potencia",
        "ru-ru" to "Дюймы в шестой степени",
        "en-gb" to "Inches to the sixth power",
        "ja-jp" to "6 乗インチ",
        "zh-cn" to "英寸的六次方",
        "cs-cz" to "Palce na šestou",
        "zh-tw" to "英寸的六次方",
        "ko-kr" to "여섯 번째 전력까지의 거리(인치)",
        "pt-br" to "Polegadas à sexta potência",
        "it-it" to "Pollici alla sesta potenza",
        "en-us" to "Inches to the sixth power"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(
        InSup6
    ),
    components = mapOf(Inches to 6)
)
