package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvDegreeF

/**
 * The inverse of degrees Fahrenheit
 */
object InverseDegreesFahrenheit : UnitDefinition("autodesk.unit.unit:inverseDegreesFahrenheit-1.0.0", "Inverse degrees Fahrenheit", mapOf("fr-fr" to "Degrés Fahrenheit inverses", "de-de" to "Kehrwert Grad Fahrenheit", "pl-pl" to "Odwrotność stopni Fahrenheita", "es-es" to "Grados Fahrenheit inversos", "ru-ru" to "1/градусы по Фаренгейту", "en-gb" to "Inverse degrees Fahrenheit", "ja-jp" to "華氏度の逆数", "zh-cn" to "生成华氏度的倒数", "cs-cz" to "Inverzní stupně Farenheita", "zh-tw" to "華氏溫度的倒數", "ko-kr" to "역 화씨도", "pt-br" to "Graus Fahrenheit inversos", "it-it" to "Gradi inversi Fahrenheit", "en-us" to "Inverse degrees Fahrenheit"), UnitSystem.Imperial, setOf(InvDegreeF), components = mapOf(FahrenheitInterval to -1))
