/*
 * Defines the foot as an imperial length unit, scaled from Inches, with localized names and four
 * display symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetAndInches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FootSingleQuote
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lf

/**
 * Inches has exponent 1 and scaleFactor is 12.0, so one foot stands for twelve inches and 2.5 ft
 * for 30 in. There are four symbols, including FeetAndInches, so a single unit covers several
 * notations.
 */
object Feet : UnitDefinition(
    name = "autodesk.unit.unit:feet-1.0.1",
    displayName = "Feet",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Pieds",
        "de-de" to "Fuß",
        "pl-pl" to "Stopy",
        "es-es" to "Pies",
        "ru-ru" to "Футы",
        "en-gb" to "Feet",
        "ja-jp" to "フィート",
        "zh-cn" to "英尺",
        "cs-cz" to "Stopy",
        "zh-tw" to "英尺",
        "ko-kr" to "피트",
        "pt-br" to "Pés",
        "it-it" to "Piedi",
        "en-us" to "Feet"
    ),
    fundamentalUnits = mapOf(
        Inches to 1
    ),
    scaleFactor = 12.0,
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Lf, FootSingleQuote, FeetAndInches, Ft)
)
