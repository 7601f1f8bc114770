/*
 * Registers pascal seconds as a Metric unit formed as the product of two other unit objects in
 * this package, with locale-keyed translated names and the PaDashS symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PaDashS

/**
 * Pascals and Seconds both carry exponent 1, so the unit is their product. Both live in this
 * package, which is why neither needs an import. No multiplier is passed, so the constructor
 * default applies.
 */
object PascalSeconds : UnitDefinition(
    hfid = "autodesk.unit.unit:pascalSeconds-1.0.0",
    displayName = "Pascal seconds",
    translatedDisplayName = mapOf(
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
    multiplierExponent = mapOf(Pascals to 1, Seconds to 1),
)
