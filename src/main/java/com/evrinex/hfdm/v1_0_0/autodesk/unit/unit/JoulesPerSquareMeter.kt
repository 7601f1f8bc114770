package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerMSup2

/**
 * Joules per square meter
 */
object JoulesPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerSquareMeter-1.0.0",
    title = "Joules per square meter",
    titleLocales = mapOf(
        "fr-fr" to "Joules par mètre carré",
        "de-de" to "Joule pro Quadratmeter",
        "pl-pl" to "Dżule na metr kwadratowy",
        "es-es" to "Julios por metro cuadrado",
        "ru-ru" to "Джоули на квадратный метр",
        "en-gb" to "Joules per square meter",
        "ja-jp" to "ジュール/平方メートル",
        "zh-cn" to "焦耳/平方米",
        "cs-cz" to "Jouly na metr čtvereční",
        "zh-tw" to "焦耳/平方公尺",
        "ko-kr" to "제곱 미터당 줄",
        "pt-br" to "Joules por metro quadrado",
        "it-it" to "Joule per metro quadrato",
        "en-us" to "Joules per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        JPerMSup2
    ),
    multipliers = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1
    )
)
