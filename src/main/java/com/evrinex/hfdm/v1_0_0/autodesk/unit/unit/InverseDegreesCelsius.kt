package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvDegreeC

/**
 * The inverse of degrees Celsius
 */
object InverseDegreesCelsius : UnitDefinition("autodesk.unit.unit:inverseDegreesCelsius-1.0.0", "Inverse degrees Celsius", mapOf("fr-fr" to "Degrés Celsius inverses", "de-de" to "Kehrwert Grad Celsius", "pl-pl" to "Odwrotność stopni Celsjusza", "es-es" to "Grados Celsius inversos", "ru-ru" to "1/градусы Цельсия", "en-gb" to "Inverse degrees Celsius", "ja-jp" to "摂氏度の逆数", "zh-cn" to "生成摄氏度的倒数", "cs-cz" to "Inverzní stupně Celsia", "zh-tw" to "攝氏溫度的倒數", "ko-kr" to "역 섭씨도", "pt-br" to "Graus Celsius inversos", "it-it" to "Gradi inversi centigradi", "en-us" to "Inverse degrees Celsius"), UnitSystem.Metric, setOf(InvDegreeC), components = mapOf(CelsiusInterval to -1))
