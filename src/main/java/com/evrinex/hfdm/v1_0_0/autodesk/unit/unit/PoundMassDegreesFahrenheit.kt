package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassDegreeF

/**
 * Pound mass degrees Fahrenheit
 * 
 */
object PoundMassDegreesFahrenheit: UnitDefinition(
    id = "autodesk.unit.unit:poundMassDegreesFahrenheit-1.0.0",
    initText = "Pound mass degrees Fahrenheit",
    localization = mapOf(
        "fr-fr" to "Livres-masse degrés Fahrenheit",
        "de-de" to "Pfund-Masse-Grad-Fahrenheit",
        "pl-pl" to "Funty-masy razy stopnie Fahrenheita",
        "es-es" to "Libra masa grados Fahrenheit",
        "ru-ru" to "Фунт-масса на градусы Фаренгейта",
        "en-gb" to "Pound mass degrees Fahrenheit",
        "ja-jp" to "質量ポンド華氏度",
        "zh-cn" to "磅质量华氏度",
        "cs-cz" to "Hmotnostní libry stupně Fahrenheita",
        "zh-tw" to "磅質量華氏度",
        "ko-kr" to "파운드 질량 화씨도",
        "pt-br" to "Massa de libra graus Fahrenheit",
        "it-it" to "Libbra massa gradi Fahrenheit",
        "en-us" to "Pound mass degrees Fahrenheit"
    ),
    systemOfMeasurement = UnitSystem.Imperial,
    symbols = setOf(LbMassDegreeF),
    basis = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FahrenheitInterval to 1)
)
