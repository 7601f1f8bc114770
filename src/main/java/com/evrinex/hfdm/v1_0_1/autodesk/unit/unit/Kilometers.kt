package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Km

/** Kilometers */
public object Kilometers : UnitDefinition("autodesk.unit.unit:kilometers-1.0.1", "Kilometers",
    mapOf("fr-fr" to "Kilomètres", "de-de" to "Kilometer", "pl-pl" to "Kilometry", "es-es" to "Kilómetros", "ru-ru" to "Километры", "en-gb" to "Kilometers", "ja-jp" to "キロメートル", "zh-cn" to "千米", "cs-cz" to "Kilometry", "zh-tw" to "公里", "ko-kr" to "킬로미터", "pt-br" to "Quilômetros", "it-it" to "Chilometri", "en-us" to "Kilometers"),
    UnitSystem.Metric, setOf(Km),
    factorNumerators = mapOf(Kilo to 1),
    typeNumerators = mapOf(Meters to 1))
