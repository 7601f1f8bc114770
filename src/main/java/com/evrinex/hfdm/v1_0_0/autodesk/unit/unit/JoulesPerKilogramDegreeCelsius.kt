package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerKgDegreeC

/**
 * Joules per kilogram degree Celsius
 */
object JoulesPerKilogramDegreeCelsius : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.0",
    title = "Joules per kilogram degree Celsius",
    titleLocales = mapOf(
        "fr-fr" to "Joules par kilogramme-degré Celsius",
        "de-de" to "Joule pro Kilogramm und Grad Celsius",
        "pl-pl" to "Dżule na kilogram, stopień Celsjusza",
        "es-es" to "Julios por kilogramo grado Celsius",
        "ru-ru" to "Джоули на килограмм-градус Цельсия",
        "en-gb" to "Joules per kilogram degree Celsius",
        "ja-jp" to "ジュール/キログラム摂氏度",
        "zh-cn" to "焦耳/千克摄氏度",
        "cs-cz" to "Jouly na kilogram a stupeň Celsia",
        "zh-tw" to "焦耳/公斤攝氏度",
        "ko-kr" to "킬로그램당 줄 섭씨도",
        "pt-br" to "Joules por quilograma por grau Celsius",
        "it-it" to "Joule per chilogrammo grado Celsius",
        "en-us" to "Joules per kilogram degree Celsius"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        JPerKgDegreeC
    ),
    multipliers = mapOf(
        JoulesPerKilogram to 1,
        CelsiusInterval to -1
    )
)
