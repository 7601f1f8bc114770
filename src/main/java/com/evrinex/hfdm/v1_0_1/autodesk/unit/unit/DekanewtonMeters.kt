/*
 * Defines dekanewton meters as a compound unit: the product of the Dekanewtons unit and meters,
 * with localized names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNDashM

/**
 * Both exponents are 1 and there are no factors of its own, so the deka scaling reaches this unit
 * only through Dekanewtons. Meters is imported from the v1_0_0 package, while Dekanewtons resolves
 * within this package.
 */
object DekanewtonMeters : UnitDefinition(
    name = "autodesk.unit.unit:dekanewtonMeters-1.0.1",
    displayName = "Dekanewton meters",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Décanewton-mètres",
        "de-de" to "Dekanewtonmeter",
        "pl-pl" to "Dekaniutonometry",
        "es-es" to "Decanewton metros",
        "ru-ru" to "Деканьютон-метры",
        "en-gb" to "Dekanewton meters",
        "ja-jp" to "デカニュートン メートル",
        "zh-cn" to "十牛顿米",
        "cs-cz" to "Dekanewton metry",
        "zh-tw" to "十牛頓公尺",
        "ko-kr" to "데카뉴턴 미터",
        "pt-br" to "Decanewton-metros",
        "it-it" to "Decanewton-metri",
        "en-us" to "Dekanewton meters"
    ),
    fundamentalUnits = mapOf(
        Dekanewtons to 1,
        Meters to 1
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(DaNDashM)
)
