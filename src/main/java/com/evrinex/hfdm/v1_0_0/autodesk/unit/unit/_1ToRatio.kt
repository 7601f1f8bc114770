/*
 * Declares a dimensionless ratio unit written with 1 first, labelled in each locale in a colon
 * form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol._1Colon

/**
 * The base is RatioTo1 with power -1, which makes this unit its reciprocal: 4 in RatioTo1 is 1 / 4
 * = 0.25 here. The fr-fr label puts a no-break space before the colon so the colon does not wrap
 * apart from the 1.
 */
object _1ToRatio : UnitDefinition(
    unitId = "autodesk.unit.unit:1ToRatio-1.0.0",
    name = "1 : Ratio",
    localizedName = mapOf(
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
    units = setOf(_1Colon),
    base = mapOf(RatioTo1 to -1),
)
