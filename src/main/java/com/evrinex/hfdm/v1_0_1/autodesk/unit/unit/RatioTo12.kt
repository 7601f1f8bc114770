/*
 * Defines the ratio-to-twelve unit as a UnitDefinition that scales RatioTo1 by the factor Twelve
 * raised to -1, with Colon12 as its symbol synonym.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Twelve
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Colon12

/**
 * One unit here is 1/12 of RatioTo1, so a value of 6 reads as 0.5. Unlike RatioTo10, it is filed
 * under UnitSystem.Imperial, and Twelve and RatioTo1 both come from v1_0_0.
 */
object RatioTo12 : UnitDefinition(
    id = "autodesk.unit.unit:ratioTo12-1.0.1",
    displayName = "Ratio : 12",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Rapport : 12",
        "de-de" to "Verhältnis : 12",
        "pl-pl" to "Współczynnik: 12",
        "es-es" to "Proporción : 12",
        "ru-ru" to "Отношение: 12",
        "en-gb" to "Ratio : 12",
        "ja-jp" to "比率: 12",
        "zh-cn" to "比率: 12",
        "cs-cz" to "Poměr : 12",
        "zh-tw" to "比率: 12",
        "ko-kr" to "비율 : 12",
        "pt-br" to "Proporção : 12",
        "it-it" to "Rapporto : 12",
        "en-us" to "Ratio : 12"
    ),
    unitSystem = UnitSystem.Imperial,
    synonyms = setOf(
        Colon12
    ),
    pre = mapOf(
        Twelve to -1
    ),
    units = mapOf(
        RatioTo1 to 1
    )
)
