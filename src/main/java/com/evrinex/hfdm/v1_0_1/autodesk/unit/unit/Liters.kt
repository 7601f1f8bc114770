/*
 * Defines liters as a metric unit object whose derivation has a single entry, Decimeters with
 * exponent 3, so one liter is expressed as a cubic decimeter.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Liter

/**
 * LitersPerHour and LitersPerMinute build on this object, so their volume part resolves through it
 * to Decimeters^3.
 */
object Liters : UnitDefinition(
    "autodesk.unit.unit:liters-1.0.1",
    "Liters",
    mapOf(
        "fr-fr" to "Litres",
        "de-de" to "Liter",
        "pl-pl" to "Litry",
        "es-es" to "Litros",
        "ru-ru" to "Литры",
        "en-gb" to "Liters",
        "ja-jp" to "リットル",
        "zh-cn" to "升",
        "cs-cz" to "Litry",
        "zh-tw" to "公升",
        "ko-kr" to "리터",
        "pt-br" to "Litros",
        "it-it" to "Litri",
        "en-us" to "Liters",
    ),
    UnitSystem.Metric,
    setOf(
        Liter,
    ),
    definition = mapOf(Decimeters to 3)
)
