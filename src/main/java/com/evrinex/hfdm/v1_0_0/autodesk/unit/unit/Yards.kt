/*
 * Declares the yard as an imperial length unit scaled from Feet.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Yd

/**
 * The base is Feet to the power 1 and the multiplier is 3.0, so 2 yd is 2 × 3 = 6 ft. This is the
 * only definition here that passes a multiplier; the others leave it out.
 */
object Yards : UnitDefinition(
    unitId = "autodesk.unit.unit:yards-1.0.0",
    name = "Yards",
    localizedName = mapOf(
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
    units = setOf(Yd),
    base = mapOf(Feet to 1),
    multiplier = 3.0,
)
