/*
 * Defines dekanewtons per square meter as a force-per-area unit, with localized names and one
 * symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNPerMSup2

/**
 * Dekanewtons has exponent 1 and SquareMeters has exponent -1. SquareMeters has no import, so it
 * resolves to the object in this same v1_0_1 package, unlike the imported Meters used by the
 * per-meter units. The unit declares no factors or scale of its own.
 */
object DekanewtonsPerSquareMeter : UnitDefinition(
    name = "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.1",
    displayName = "Dekanewtons per square meter",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Décanewtons par mètre carré",
        "de-de" to "Dekanewton pro Quadratmeter",
        "pl-pl" to "Dekaniutony na metr kwadratowy",
        "es-es" to "Decanewtons por metro cuadrado",
        "ru-ru" to "Деканьютоны на квадратный метр",
        "en-gb" to "Dekanewtons per square meter",
        "ja-jp" to "デカニュートン/平方メートル",
        "zh-cn" to "十牛顿/平方米",
        "cs-cz" to "Decanewtony na metr čtvereční",
        "zh-tw" to "十牛頓/平方公尺",
        "ko-kr" to "제곱 미터당 데카뉴턴",
        "pt-br" to "Decanewtons por metro quadrado",
        "it-it" to "Decanewton per metro quadro",
        "en-us" to "Dekanewtons per square meter"
    ),
    fundamentalUnits = mapOf(
        Dekanewtons to 1,
        SquareMeters to -1
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(DaNPerMSup2)
)
