/*
 * Defines the dekanewton as a force unit: the newton scaled by the deka prefix, with localized
 * names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deka
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaN

/**
 * Newtons has exponent 1 and the Deka prefix factor has exponent 1. Deka is ten in SI, so 3 daN
 * stands for 30 N. DekanewtonMeters, DekanewtonsPerMeter and DekanewtonsPerSquareMeter all build
 * on this object.
 */
object Dekanewtons : UnitDefinition(
    name = "autodesk.unit.unit:dekanewtons-1.0.1",
    displayName = "Dekanewtons",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Décanewtons",
        "de-de" to "Dekanewton",
        "pl-pl" to "Dekaniutony",
        "es-es" to "Decanewtons",
        "ru-ru" to "Деканьютоны",
        "en-gb" to "Dekanewtons",
        "ja-jp" to "デカニュートン",
        "zh-cn" to "十牛顿",
        "cs-cz" to "Decanewtony",
        "zh-tw" to "十牛頓",
        "ko-kr" to "데카뉴턴",
        "pt-br" to "Decanewtons",
        "it-it" to "Decanewton",
        "en-us" to "Dekanewtons"
    ),
    fundamentalUnits = mapOf(
        Newtons to 1
    ),
    factors = mapOf(Deka to 1),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(DaN)
)
