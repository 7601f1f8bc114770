/*
 * Defines the hectometer by applying the Hecto prefix factor to the meter, with the prefix held in
 * nominatorFactors apart from the units held in nominator.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Hecto
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hm

/**
 * Hecto raised to the first power scales Meters once, so 3 hectometers come to 3 × 100 = 300
 * meters. No multiplier is passed because the prefix supplies the scale.
 */
object Hectometers : UnitDefinition(
    id = "autodesk.unit.unit:hectometers-1.0.0",
    name = "Hectometers",
    localizedNames = mapOf(
        "fr-fr" to "Hectomètres",
        "de-de" to "Hektometer",
        "pl-pl" to "Hektometry",
        "es-es" to "Hectómetros",
        "ru-ru" to "Гектометры",
        "en-gb" to "Hectometers",
        "ja-jp" to "ヘクトメートル",
        "zh-cn" to "百米",
        "cs-cz" to "Hektometry",
        "zh-tw" to "公引",
        "ko-kr" to "헥토미터",
        "pt-br" to "Hectômetros",
        "it-it" to "Ettometri",
        "en-us" to "Hectometers"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Hm),
    nominatorFactors = mapOf(Hecto to 1),
    nominator = mapOf(Meters to 1)
)
