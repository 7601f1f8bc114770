package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KmPerH

/** Kilometers per hour */
public object KilometersPerHour : UnitDefinition("autodesk.unit.unit:kilometersPerHour-1.0.1", "Kilometers per hour",
    mapOf("fr-fr" to "Kilomètres par heure", "de-de" to "Kilometer pro Stunde", "pl-pl" to "Kilometry na godzinę", "es-es" to "Kilómetros por hora", "ru-ru" to "Километры в час", "en-gb" to "Kilometers per hour", "ja-jp" to "キロメートル/時", "zh-cn" to "千米/小时", "cs-cz" to "Kilometry za hodinu", "zh-tw" to "公里/小時", "ko-kr" to "시간당 킬로미터", "pt-br" to "Quilômetros por hora", "it-it" to "Chilometri all'ora", "en-us" to "Kilometers per hour"),
    UnitSystem.Metric, setOf(KmPerH),
    typeNumerators = mapOf(Kilometers to 1, Hours to -1))
