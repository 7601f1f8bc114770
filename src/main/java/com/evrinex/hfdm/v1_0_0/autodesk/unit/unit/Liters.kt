package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Liter

/**
 * Unit - Liters
 *
 * @see Liter
 * @see Decimeters
 */
public object Liters : UnitDefinition(
    id = "autodesk.unit.unit:liters-1.0.0",
    name = "Liters",
    localization = mapOf(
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
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Liter),
    units = mapOf(
        Decimeters to 3,
    ),
)
