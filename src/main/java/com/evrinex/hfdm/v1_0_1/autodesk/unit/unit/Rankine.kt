package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeR

/**
 * Built like RankineInterval, with NineFifths to -1 in pre, so one Rankine is 5/9 KelvinInterval.
 * DegreeR is its only synonym, and KelvinInterval and NineFifths are pinned to 1.0.0 by import.
 */
object Rankine : UnitDefinition(
    id = "autodesk.unit.unit:rankine-1.0.1",
    displayName = "Rankine",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Rankine",
        "de-de" to "Rankine",
        "pl-pl" to "Stopnie Rankine'a",
        "es-es" to "Rankine",
        "ru-ru" to "Градусы Ранкина",
        "en-gb" to "Rankine",
        "ja-jp" to "ランキン",
        "zh-cn" to "兰金温标",
        "cs-cz" to "Stupně Rankina",
        "zh-tw" to "蘭氏溫度",
        "ko-kr" to "랭킨",
        "pt-br" to "Rankine",
        "it-it" to "Rankine",
        "en-us" to "Rankine"
    ),
    unitSystem = UnitSystem.Imperial,
    synonyms = setOf(
        DegreeR
    ),
    pre = mapOf(
        NineFifths to -1
    ),
    units = mapOf(
        KelvinInterval to 1
    )
)
