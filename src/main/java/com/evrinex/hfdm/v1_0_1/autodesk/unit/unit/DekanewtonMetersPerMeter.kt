/*
 * Defines dekanewton meters per meter as its own unit, built on DekanewtonMeters, with localized
 * names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNDashMPerM

/**
 * DekanewtonMeters has exponent 1 and Meters has exponent -1. Dimensionally the meters cancel and
 * leave a force, but the unit is kept separate with its own name and symbol, DaNDashMPerM.
 * Changing DekanewtonMeters or Dekanewtons therefore changes this unit as well.
 */
object DekanewtonMetersPerMeter : UnitDefinition(
    name = "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.1",
    displayName = "Dekanewton meters per meter",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Décanewton-mètres par mètre",
        "de-de" to "Dekanewtonmeter pro Meter",
        "pl-pl" to "Dekaniutonometry na metr",
        "es-es" to "Decanewton metros por metro",
        "ru-ru" to "Деканьютон-метры на метр",
        "en-gb" to "Dekanewton meters per meter",
        "ja-jp" to "デカニュートン メートル/メートル",
        "zh-cn" to "十牛顿米/米",
        "cs-cz" to "Dekanewton metry na metr",
        "zh-tw" to "十牛頓公尺/公尺",
        "ko-kr" to "미터당 데카뉴턴 미터",
        "pt-br" to "Decanewton-metros por metro",
        "it-it" to "Decanewton-metri per metro",
        "en-us" to "Dekanewton meters per meter"
    ),
    fundamentalUnits = mapOf(
        DekanewtonMeters to 1,
        Meters to -1
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(DaNDashMPerM)
)
