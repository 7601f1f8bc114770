package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerKg

/**
 * Joules per kilogram
 */
object JoulesPerKilogram : UnitDefinition("autodesk.unit.unit:joulesPerKilogram-1.0.0", "Joules per kilogram", mapOf("fr-fr" to "Joules par kilogramme", "de-de" to "Joule pro Kilogramm", "pl-pl" to "Dżule na kilogram", "es-es" to "Julios por kilogramo", "ru-ru" to "Джоули на килограмм", "en-gb" to "Joules per kilogram", "ja-jp" to "ジュール/キログラム", "zh-cn" to "焦耳/千克", "cs-cz" to "Jouly na kilogram", "zh-tw" to "焦耳/公斤", "ko-kr" to "킬로그램당 줄", "pt-br" to "Joules por quilograma", "it-it" to "Joule per chilogrammo", "en-us" to "Joules per kilogram"), UnitSystem.Metric, setOf(JPerKg), components = mapOf(Joules to 1, Kilograms to -1))
