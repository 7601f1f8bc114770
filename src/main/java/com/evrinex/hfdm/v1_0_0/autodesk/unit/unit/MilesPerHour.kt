/*
 * Defines miles per hour as an imperial derived unit whose base map pairs Miles and Hours with
 * signed integers.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mph

/**
 * Hours is given -1 and Miles 1, mirroring the per-hour division in the name. Miles is itself
 * defined over Yards, so this unit reaches yards through two levels of definitions.
 */
object MilesPerHour : UnitDefinition(
    id = "autodesk.unit.unit:milesPerHour-1.0.0",
    name = "Miles per hour",
    localization = mapOf(
        "fr-fr" to "Milles par heure",
        "de-de" to "Meilen pro Stunde",
        "pl-pl" to "Mile na godzinę",
        "es-es" to "Millas por hora",
        "ru-ru" to "Мили в час",
        "en-gb" to "Miles per hour",
        "ja-jp" to "マイル/時",
        "zh-cn" to "英里/小时",
        "cs-cz" to "Míle za hodinu",
        "zh-tw" to "英里/小時",
        "ko-kr" to "시간당 마일",
        "pt-br" to "Milhas por hora",
        "it-it" to "Miglia all'ora",
        "en-us" to "Miles per hour"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(Mph),
    base = mapOf(
        Miles to 1,
        Hours to -1
    )
)
