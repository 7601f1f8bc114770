/*
 * Declares one shared metric unit with fourteen localized names, one symbol and a denominators map
 * that holds a single unit from another package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mho

/**
 * Ohms is written fully qualified, so it is taken from the v1_0_1 package and not this one, and it
 * is paired with -1.
 */
object Mhos : UnitDefinition(
    "autodesk.unit.unit:mhos-1.0.0",
    "Mhos",
    mapOf(
        "fr-fr" to "Mhos",
        "de-de" to "Mho",
        "pl-pl" to "Simensy",
        "es-es" to "Mho",
        "ru-ru" to "Мо",
        "en-gb" to "Mhos",
        "ja-jp" to "モー",
        "zh-cn" to "姆欧",
        "cs-cz" to "Mho",
        "zh-tw" to "姆歐",
        "ko-kr" to "모",
        "pt-br" to "Mhos",
        "it-it" to "Mho",
        "en-us" to "Mhos",
    ),
    UnitSystem.Metric,
    setOf(Mho),
    denominators = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Ohms to -1,
    ),
)
