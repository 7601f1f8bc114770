/*
 * Defines miles as an Imperial UnitDefinition derived from yards by a numeric scale rather than by
 * a prefix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mi

/**
 * The prefix map is null, and the trailing 1760.0 scales Yards to the first power: 1 mile equals
 * 1760 yards, so 2 miles trace to 3520 yards.
 */
object Miles : UnitDefinition(
    "autodesk.unit.unit:miles-1.0.1",
    "Miles",
    mapOf(
        "fr-fr" to "Milles",
        "de-de" to "Meilen",
        "pl-pl" to "Mile",
        "es-es" to "Millas",
        "ru-ru" to "Мили",
        "en-gb" to "Miles",
        "ja-jp" to "マイル",
        "zh-cn" to "英里",
        "cs-cz" to "Míle",
        "zh-tw" to "英里",
        "ko-kr" to "마일",
        "pt-br" to "Milhas",
        "it-it" to "Miglia",
        "en-us" to "Miles",
    ),
    UnitSystem.Imperial,
    setOf(Mi),
    null,
    mapOf(Yards to 1),
    1760.0,
)
