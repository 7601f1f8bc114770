/*
 * Defines one metric unit from gram, centimeter and second objects. Grams and Centimeters resolve
 * from this package without imports, while Seconds comes from 1.0.0.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Poise

/**
 * With powers 1, -1 and -1, the units map gives grams per centimeter per second. No factors map is
 * passed.
 */
public object Poises : UnitDefinition(
    id = "autodesk.unit.unit:poises-1.0.1",
    label = "Poises",
    labels = mapOf(
        "fr-fr" to "Poises",
        "de-de" to "Poise",
        "pl-pl" to "Pauzy",
        "es-es" to "Poises",
        "ru-ru" to "Пуазы",
        "en-gb" to "Poises",
        "ja-jp" to "ポアズ",
        "zh-cn" to "泊",
        "cs-cz" to "Poise",
        "zh-tw" to "泊",
        "ko-kr" to "푸아즈",
        "pt-br" to "Poises",
        "it-it" to "Poise",
        "en-us" to "Poises",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Poise),
    units = mapOf(
        Grams to 1,
        Centimeters to -1,
        Seconds to -1,
    ),
)
