package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KmPerSSup2

/** Kilometers per second squared */
public object KilometersPerSecondSquared : UnitDefinition("autodesk.unit.unit:kilometersPerSecondSquared-1.0.1", "Kilometers per second squared",
    mapOf("fr-fr" to "Kilomètres par seconde carrée", "de-de" to "Kilometer pro Quadratsekunde", "pl-pl" to "Kilometry na sekundę do kwadratu", "es-es" to "Kilómetros por segundo al cuadrado", "ru-ru" to "Километры на секунду в квадрате", "en-gb" to "Kilometers per second squared", "ja-jp" to "キロメートル毎秒毎秒", "zh-cn" to "千米/平方秒", "cs-cz" to "Kilometry za sekundu na druhou", "zh-tw" to "公里/平方秒", "ko-kr" to "제곱 초당 킬로미터", "pt-br" to "Quilômetros por segundo quadrado", "it-it" to "Chilometri al secondo quadrato", "en-us" to "Kilometers per second squared"),
    UnitSystem.Metric, setOf(KmPerSSup2),
    typeNumerators = mapOf(KilometersPerSecond to 1, Seconds to -1))
