/*
 * Defines PascalSeconds as a metric UnitDefinition singleton built from Pascals in this package
 * and Seconds from the 1.0.0 package. Its identifier, name and fourteen locale names follow the
 * same pattern as the sibling units.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PaDashS

/**
 * The composition is Pascals^1 × Seconds^1, a product. Pascals expands in turn to
 * NewtonsPerSquareMeter, so a full expansion reaches Newtons over SquareMeters, multiplied by
 * Seconds.
 */
object PascalSeconds : UnitDefinition(
    id = "autodesk.unit.unit:pascalSeconds-1.0.1",
    name = "Pascal seconds",
    unitName = mapOf(
        "fr-fr" to "Pascals-secondes",
        "de-de" to "Pascalsekunden",
        "pl-pl" to "Pascalo-sekunda",
        "es-es" to "Pascal segundos",
        "ru-ru" to "Паскаль-секунды",
        "en-gb" to "Pascal seconds",
        "ja-jp" to "パスカル秒",
        "zh-cn" to "帕斯卡秒",
        "cs-cz" to "Pascaly za sekundu",
        "zh-tw" to "帕秒",
        "ko-kr" to "파스칼 초",
        "pt-br" to "Segundos de Pascal",
        "it-it" to "Pascal-secondi",
        "en-us" to "Pascal seconds"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(PaDashS),
    baseUnits = mapOf(
        Pascals to 1,
        Seconds to 1
    ),
)
