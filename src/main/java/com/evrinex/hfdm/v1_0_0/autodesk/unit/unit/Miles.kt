/*
 * Defines the mile as an imperial unit expressed through Yards, with one symbol and fourteen
 * locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mi

/**
 * This is the only unit in this group that passes factor. The value 1760.0 matches the 1760 yards
 * in a mile, and Yards is the unit named in base.
 */
object Miles : UnitDefinition(
    id = "autodesk.unit.unit:miles-1.0.0",
    name = "Miles",
    localization = mapOf(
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
        "en-us" to "Miles"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(Mi),
    base = mapOf(Yards to 1),
    factor = 1760.0
)
