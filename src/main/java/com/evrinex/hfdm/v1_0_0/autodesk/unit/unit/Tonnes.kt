package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tonne

/**
 * Tonnes
 *
 */
public object Tonnes: UnitDefinition(
    typeId = "autodesk.unit.unit:tonnes-1.0.0",
    displayName = "Tonnes",
    displayNameLocalized = mapOf(
        "fr-fr" to "Tonnes",
        "de-de" to "Tonnen",
        "pl-pl" to "Tony",
        "es-es" to "Toneladas",
        "ru-ru" to "Тонны",
        "en-gb" to "Tonnes",
        "ja-jp" to "トン",
        "zh-cn" to "吨",
        "cs-cz" to "Tuny",
        "zh-tw" to "公噸",
        "ko-kr" to "톤",
        "pt-br" to "Toneladas",
        "it-it" to "Tonnellate",
        "en-us" to "Tonnes"
    ),
    measurementSystem = UnitSystem.Metric,
    registeredKinds = setOf(Tonne),
    composition = mapOf(
        Kilograms to 1
    ),
    conversionMultiplier = 1000.0
)
