/*
 * Declares a singleton imperial length unit defined as a fixed multiple of feet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Yd

/**
 * Feet at exponent 1 sets the dimension to length, and affineScale 3.0 supplies the size factor,
 * so 2 yd corresponds to 6 ft, because one yard is three feet.
 */
internal object Yards : UnitDefinition(
    typeID = "autodesk.unit.unit:yards-1.0.1",
    name = "Yards",
    displayName = mapOf(
        "fr-fr" to "Yards",
        "de-de" to "Yard",
        "pl-pl" to "Jardy",
        "es-es" to "Yardas",
        "ru-ru" to "Ярды",
        "en-gb" to "Yards",
        "ja-jp" to "ヤード",
        "zh-cn" to "码",
        "cs-cz" to "Yardy",
        "zh-tw" to "碼",
        "ko-kr" to "야드",
        "pt-br" to "Jardas",
        "it-it" to "Iarde",
        "en-us" to "Yards",
    ),
    system = UnitSystem.Imperial,
    representation = setOf(Yd),
    scales = mapOf(Feet to 1),
    affineScale = 3.0,
)
