package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * Kelvin
 */
object Kelvin : UnitDefinition(
    id = "autodesk.unit.unit:kelvin-1.0.0",
    title = "Kelvin",
    titleLocales = mapOf(
        "fr-fr" to "Kelvin",
        "de-de" to "Kelvin",
        "pl-pl" to "Kelwin",
        "es-es" to "Kelvin",
        "ru-ru" to "Градусы Кельвина",
        "en-gb" to "Kelvin",
        "ja-jp" to "ケルビン",
        "zh-cn" to "开尔文",
        "cs-cz" to "Kelviny",
        "zh-tw" to "開氏溫度",
        "ko-kr" to "캘빈",
        "pt-br" to "Kelvin",
        "it-it" to "Kelvin",
        "en-us" to "Kelvin"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kelvin
    )
)
