package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerMSup2K

/**
 * Joules per square meter Kelvin
 */
object JoulesPerSquareMeterKelvin : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerSquareMeterKelvin-1.0.0",
    title = "Joules per square meter Kelvin",
    titleLocales = mapOf(
        "fr-fr" to "Joules par mètre carré-kelvin",
        "de-de" to "Joule pro Quadratmeter und Kelvin",
        "pl-pl" to "Dżule na metr kwadratowy, kelwin",
        "es-es" to "Julios por metro cuadrado kelvin",
        "ru-ru" to "Джоули на квадратный метр в градусах Кельвина",
        "en-gb" to "Joules per square meter Kelvin",
        "ja-jp" to "ジュール/平方メートル ケルビン",
        "zh-cn" to "焦耳/平方米开尔文",
        "cs-cz" to "Jouly na čtvereční metr a Kelvina",
        "zh-tw" to "焦耳/平方公尺開氏度",
        "ko-kr" to "제곱 미터 캘빈당 줄",
        "pt-br" to "Joules por metro quadrado Kelvin",
        "it-it" to "Joule per metro quadro Kelvin",
        "en-us" to "Joules per square meter Kelvin"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        JPerMSup2K
    ),
    multipliers = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1,
        KelvinInterval to -1
    )
)
