/*
 * Defines inches to the sixth power as a singleton unit made of Inches raised to exponent 6. No
 * conversionMultiplier is passed, so the constructor default applies.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup6

/**
 * It uses the same 14 locale keys as the other unit objects here, from fr-fr to en-us, and
 * registers InSup6 as its only symbol.
 */
object InchesToTheSixthPower : UnitDefinition(
    id = "autodesk.unit.unit:inchesToTheSixthPower-1.0.0",
    name = "Inches to the sixth power",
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
        "en-us" to "Inches to the sixth power",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(InSup6),
    decomposition = mapOf(
        Inches to 6,
    ),
)
