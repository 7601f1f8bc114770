/*
 * Defines the ratio-to-ten unit as a Metric UnitDefinition that scales RatioTo1 by the factor Ten
 * raised to -1, with Colon10 as its symbol synonym.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Colon10

/**
 * With Ten to -1 in pre, a value of 5 in this unit reads as 5/10, or 0.5, in RatioTo1. Both Ten
 * and RatioTo1 are imported from v1_0_0.
 */
object RatioTo10 : UnitDefinition(
    id = "autodesk.unit.unit:ratioTo10-1.0.1",
    displayName = "Ratio : 10",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Rapport : 10",
        "de-de" to "Verhältnis : 10",
        "pl-pl" to "Współczynnik: 10",
        "es-es" to "Proporción : 10",
        "ru-ru" to "Отношение: 10",
        "en-gb" to "Ratio : 10",
        "ja-jp" to "比率: 10",
        "zh-cn" to "比率 : 10",
        "cs-cz" to "Poměr : 10",
        "zh-tw" to "比率: 10",
        "ko-kr" to "비율 : 10",
        "pt-br" to "Proporção : 10",
        "it-it" to "Rapporto : 10",
        "en-us" to "Ratio : 10"
    ),
    unitSystem = UnitSystem.Metric,
    synonyms = setOf(
        Colon10
    ),
    pre = mapOf(
        Ten to -1
    ),
    units = mapOf(
        RatioTo1 to 1
    )
)
