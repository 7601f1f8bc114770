/*
 * Defines a metric slope unit that passes no symbols of its own.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * Its only term is PerMille to the power 1, with no multiplier, so it has the same scale as
 * PerMille under its own id and names. A slope of 5 here is 5 in PerMille.
 */
object RiseDividedBy1000Millimeters : UnitDefinition(
	id = "autodesk.unit.unit:riseDividedBy1000Millimeters-1.0.0",
	name = "Rise / 1000 millimeters",
	translations = mapOf(
		"fr-fr" to "Élévation/1 000 millimètres",
		"de-de" to "Stichmaß/1000 Millimeter",
		"pl-pl" to "Przyrost/1000 milimetrów",
		"es-es" to "Elevación / 1000 milímetros",
		"ru-ru" to "Подъем/1000\u00a0миллиметров",
		"en-gb" to "Rise / 1000 millimeters",
		"ja-jp" to "立上り/1000 ミリメートル",
		"zh-cn" to "上升/1000 毫米",
		"cs-cz" to "Výška / 1 000 mm",
		"zh-tw" to "上升 / 1000 公釐",
		"ko-kr" to "상승/1000밀리미터",
		"pt-br" to "Elevação/1000 milímetros",
		"it-it" to "Alzata/1000 millimetri",
		"en-us" to "Rise / 1000 millimeters"
	),
	displayUnitSystem = UnitSystem.Metric,
	denominator = mapOf(PerMille to 1),
)
