package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerK

/**
 * Joules per Kelvin
 */
object JoulesPerKelvin : UnitDefinition("autodesk.unit.unit:joulesPerKelvin-1.0.0", "Joules per Kelvin", mapOf("fr-fr" to "Joules par Kelvin", "de-de" to "Joule pro Kelvin", "pl-pl" to "Dżule na kelwin", "es-es" to "Julios por kelvin", "ru-ru" to "Джоули на Кельвин", "en-gb" to "Joules per Kelvin", "ja-jp" to "ジュール/ケルビン", "zh-cn" to "焦耳/开尔文", "cs-cz" to "Jouly na Kelvina", "zh-tw" to "焦耳/開氏度", "ko-kr" to "켈빈당 줄", "pt-br" to "Joules por Kelvin", "it-it" to "Joule per Kelvin", "en-us" to "Joules per Kelvin"), UnitSystem.Metric, setOf(JPerK), components = mapOf(Joules to 1, KelvinInterval to -1))
