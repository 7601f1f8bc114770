/*
 * Declares a singleton dimensionless unit that expresses a ratio in the 1 : x form as the inverse
 * of the ratio unit imported from the 1.0.0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol._1Colon

/**
 * RatioTo1 at exponent -1 inverts that unit; the French name uses a non-breaking space escape
 * before the colon, and the Russian name places the 1 after the word.
 */
internal object _1ToRatio : UnitDefinition(
    typeID = "autodesk.unit.unit:1ToRatio-1.0.1",
    name = "1 : Ratio",
    displayName = mapOf(
        "fr-fr" to "Rapport 1\u00a0:",
        "de-de" to "1: Verhältnis",
        "pl-pl" to "1: Współczynnik",
        "es-es" to "1 : Proporción",
        "ru-ru" to "Отношение: 1",
        "en-gb" to "1 : Ratio",
        "ja-jp" to "1: 比率",
        "zh-cn" to "1 : 比率",
        "cs-cz" to "1: poměr",
        "zh-tw" to "1: 比率",
        "ko-kr" to "1 : 비율",
        "pt-br" to "1: Proporção",
        "it-it" to "1: rapporto",
        "en-us" to "1 : Ratio",
    ),
    system = UnitSystem.Metric,
    representation = setOf(_1Colon),
    scales = mapOf(RatioTo1 to -1),
)
