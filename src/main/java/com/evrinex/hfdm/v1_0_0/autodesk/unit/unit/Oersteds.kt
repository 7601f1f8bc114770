/*
 * Defines oersteds as a singleton metric unit whose derivative is Amperes at exponent 1 and Meters
 * at exponent -1. Unlike the other definitions here, it also sets a derivative factor and a scale.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Oe

/**
 * Pi enters through derivativeFactor at exponent -1 and the number 250.0 through scale. Read as an
 * exponent and a multiplier, the declared size is 250 over Pi amperes per meter.
 */
@Suppress("SpellCheckingInspection")
object Oersteds :
    UnitDefinition(
        id = "autodesk.unit.unit:oersteds-1.0.0",
        label = "Oersteds",
        labels =
            mapOf(
                "fr-fr" to "Oersteds",
                "de-de" to "Oersted",
                "pl-pl" to "Erstedy",
                "es-es" to "Oersteds",
                "ru-ru" to "Эрстеды",
                "en-gb" to "Oersteds",
                "ja-jp" to "エルステッド",
                "zh-cn" to "奥斯特",
                "cs-cz" to "Oerstedy",
                "zh-tw" to "厄斯特",
                "ko-kr" to "에르스텟",
                "pt-br" to "Oersteds",
                "it-it" to "Oersted",
                "en-us" to "Oersteds"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(Oe),
        derivativeFactor = mapOf(Pi to -1),
        derivative =
            mapOf(
                Amperes to 1,
                Meters to -1
            ),
        scale = 250.0
    )
