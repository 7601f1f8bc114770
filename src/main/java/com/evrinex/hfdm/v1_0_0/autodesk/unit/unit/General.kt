package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * General, non-unit-specific properties
 * h2 General properties
 */
public object General : UnitDefinition("autodesk.unit.unit:general-1.0.0",
    "General",
    mapOf(
	"fr-fr" to "Propriétés générales",
	"de-de" to "Allgemein",
	"pl-pl" to "Ogólny",
	"es-es" to "General",
	"ru-ru" to "Общие",
	"en-gb" to "General",
	"ja-jp" to "一般",
	"zh-cn" to "常规",
	"cs-cz" to "Obecné",
	"zh-tw" to "一般",
	"ko-kr" to "일반",
	"pt-br" to "Geral",
	"it-it" to "Generale",
	"en-us" to "General"
	),
    UnitSystem.Metric,
    units = mapOf(RatioTo1 to 1)
    )
