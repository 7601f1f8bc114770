/*
 * Defines dekanewtons per meter as a force-per-length unit, with localized names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNPerM

/**
 * Dekanewtons has exponent 1 and Meters has exponent -1. Meters is imported from the v1_0_0
 * package, so this unit mixes definitions from two package versions. It declares no factors, so
 * its scaling comes only from Dekanewtons.
 */
object DekanewtonsPerMeter : UnitDefinition(
    name = "autodesk.unit.unit:dekanewtonsPerMeter-1.0.1",
    displayName = "Dekanewtons per meter",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Décanewtons par mètre",
        "de-de" to "Dekanewton pro Meter",
        "pl-pl" to "Dekaniutony na metr",
        "es-es" to "Decanewtons por metro",
        "ru-ru" to "Деканьютоны на метр",
        "en-gb" to "Dekanewtons per meter",
        "ja-jp" to "デカニュートン/メートル",
        "zh-cn" to "十牛顿/米",
        "cs-cz" to "Decanewtony na metr",
        "zh-tw" to "十牛頓/公尺",
        "ko-kr" to "미터당 데카뉴턴",
        "pt-br" to "Decanewtons por metro",
        "it-it" to "Decanewton per metro",
        "en-us" to "Dekanewtons per meter"
    ),
    fundamentalUnits = mapOf(
        Dekanewtons to 1,
        Meters to -1
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(DaNPerM)
)
