/*
 * Defines miles per hour as an Imperial UnitDefinition composed from two other unit objects, with
 * no prefix and no scale argument.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mph

/**
 * The exponents carry the division: Miles to 1 and Hours to -1 give miles divided by hours, and
 * the 1760.0 scale inside Miles is what links this unit back to yards.
 */
object MilesPerHour : UnitDefinition(
    "autodesk.unit.unit:milesPerHour-1.0.1",
    "Miles per hour",
    mapOf(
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
        "en-us" to "Miles per hour",
    ),
    UnitSystem.Imperial,
    setOf(Mph),
    null,
    mapOf(Miles to 1, Hours to -1)
)
