package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerGDegreeC

/**
 * Joules per gram degree Celsius
 */
object JoulesPerGramDegreeCelsius : UnitDefinition("autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.0", "Joules per gram degree Celsius", mapOf("fr-fr" to "Joules par gramme-degré Celsius", "de-de" to "Joule pro Gramm und Grad Celsius", "pl-pl" to "Dżule na gram, stopień Celsjusza", "es-es" to "Julios por gramo grado Celsius", "ru-ru" to "Джоули на грамм-градус Цельсия", "en-gb" to "Joules per gram degree Celsius", "ja-jp" to "ジュール/グラム摂氏度", "zh-cn" to "焦耳/克摄氏度", "cs-cz" to "Jouly na gram a stupeň Celsia", "zh-tw" to "焦耳/克攝氏度", "ko-kr" to "그램당 줄 섭씨도", "pt-br" to "Joules por grama por grau Celsius", "it-it" to "Joule per grammo grado Celsius", "en-us" to "Joules per gram degree Celsius"), UnitSystem.Metric, setOf(JPerGDegreeC), components = mapOf(JoulesPerGram to 1, CelsiusInterval to -1))
