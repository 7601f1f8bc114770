package com.evrinex.hfdm

import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Acres
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.AmpereHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.AmpereSeconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Arcminutes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Arcseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Atmospheres
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSquareFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CaloriesPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Candelas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CandelasPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Centimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CircularMils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Coulombs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicCentimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinutePerBritishThermalUnitPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteTonOfRefrigeration
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerPoundMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicInches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHourCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHourSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerKilonewton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerWattSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMillimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicYards
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerWatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerWattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DecibelMilliwatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Decibels
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Decimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Dekanewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Dynes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Ergs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FahrenheitInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Farads
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetToTheFourthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Fixed
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gammas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gauss
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gigajoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GigajoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gradians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Grams
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GramsPerCubicCentimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GramsPerCubicMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hectares
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Henries
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hertz
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Inches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfWater60DegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseDegreesCelsius
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseDegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseKilonewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseKips
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerGram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerSquareMeterKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilocalories
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramForceMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramForceMetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramKelvins
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxide
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerBritishThermalUnit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerKilowattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMegawattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForcePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerCubicCentimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerKilogramKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeterHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeterSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilojoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilojoulesPerSquareMeterKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerDegree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilonewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilowattHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilowattHoursPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerDegree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerCubicInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerSquareInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondKilowatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Lumens
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LumensPerWatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Maxwells
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megajoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegajoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meganewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegawattHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegawattHoursPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megawatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersOfWaterColumn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersOfWaterColumnPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerKilonewton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerKilonewtonMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Mhos
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microarcseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Micrograms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicrogramsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microinches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicroinchesPerInchDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microns
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Miles
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliamperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Millimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfWaterColumn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfWaterColumnPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersToTheFourthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillionBritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliwatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Mils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanometers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanoseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NauticalMiles
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonSecondsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerSquareMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Oersteds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OhmMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Ohms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesMassPerCubicInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PartsPerBillion
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PartsPerMillion
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Pascals
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PascalsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PerMille
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Percentage
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceFeetPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceSecondsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundMassDegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerSquareInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFootHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFootSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerPoundDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Radians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Rankine
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RevolutionsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RevolutionsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy10Feet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Shaku
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Siemens
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Slugs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareCentimetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPer1000BritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerKipFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerTonOfRefrigeration
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareHectometers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilonewtonMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilowatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.StandardGravity
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Steradians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Teslas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Therms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonneForceMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxide
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerBritishThermalUnit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerKilowattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMegawattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerPoundMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForcePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallonsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallonsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsSurveyFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsTonnesForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperesPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Volts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WaterDensity4DegreesCelsius
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Watts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicFootPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicMeterPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Webers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Yards
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit._1ToRatio
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Bars
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourCubicFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerPoundDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Calories
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CandelasPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Celsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CelsiusInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Centipoises
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerKip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinute
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerBritishThermalUnit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerBritishThermalUnitPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CyclesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Degrees
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Fahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetOfWater392DegreesFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetOfWater392DegreesFahrenheitPer100Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerKipFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerMinute
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerSecondSquared
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Footcandles
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Footlamberts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.General
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grains
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.GrainsPerHourSquareFootInchMercury
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.GramSquareMillimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hectometers
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Horsepower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.HourSquareFootDegreesFahrenheitPerBritishThermalUnit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfMercury32DegreesFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfWater60DegreesFahrenheitPer100Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesToTheSixthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerGramDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKilogramDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kiloamperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilocaloriesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForcePerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilojoulesPerKelvin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilometers
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerSecondSquared
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerDegreePerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareCentimeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilopascals
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilovoltAmperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilovolts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilowatts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerDegreePerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kips
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerInch
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Liters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondCubicMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Lux
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Megapascals
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersToTheSixthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MicrometersPerMeterDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milligrams
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersOfMercury
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milliseconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Millivolts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Minutes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Nanograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NanogramsPerPascalSecondSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Newtons
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PascalSeconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Poises
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundForceFeet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerCubicFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerCubicInch
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerSquareFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RadiansPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RankineInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RatioTo10
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RatioTo12
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy1000Millimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy120Inches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy12Inches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy1Foot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareCentimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerKip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareInches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareInchesPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeterKelvinsPerWatt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilonewton
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMillimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMillimetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareYards
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonneForceMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Tonnes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForcePerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonsOfRefrigeration
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Turns
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsTonnesMass
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerCubicMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerMeterKelvin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareMeterKelvin

/**
 * A simple class name can be imported from only one of the two version packages. So when a unit
 * name appears with both 1.0.0 and 1.0.1, only one of its two entries can use the bare imported
 * name. The other must spell out its full package path, or both keys would resolve to the same
 * object.
 */
object AutodeskUnit {
    // Keyed by typeid ("namespace:name-version"); each version maps to the class from its own package.
    private val units: Map<String, UnitDefinition> = mapOf(
        "autodesk.unit.unit:britishThermalUnits-1.0.1" to BritishThermalUnits,
        "autodesk.unit.unit:radiansPerSecond-1.0.1" to RadiansPerSecond,
        "autodesk.unit.unit:megapascals-1.0.1" to Megapascals,
        "autodesk.unit.unit:inverseKips-1.0.0" to InverseKips,
        "autodesk.unit.unit:ampereSeconds-1.0.0" to AmpereSeconds,
        "autodesk.unit.unit:fixed-1.0.0" to Fixed,
        "autodesk.unit.unit:pi-1.0.0" to Pi,
        "autodesk.unit.unit:dekanewtonsPerMeter-1.0.1" to DekanewtonsPerMeter,
        "autodesk.unit.unit:watts-1.0.0" to Watts,
        "autodesk.unit.unit:kilowattHours-1.0.0" to KilowattHours,
        "autodesk.unit.unit:feetPerSecond-1.0.0" to FeetPerSecond,
        "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.1" to TonneForceMetersPerMeter,
        "autodesk.unit.unit:squareFeetPerFoot-1.0.0" to SquareFeetPerFoot,
        "autodesk.unit.unit:joulesPerKilogram-1.0.0" to JoulesPerKilogram,
        "autodesk.unit.unit:kilogramsPerMeter-1.0.0" to KilogramsPerMeter,
        "autodesk.unit.unit:meganewtonMeters-1.0.1" to MeganewtonMeters,
        "autodesk.unit.unit:newtonsPerMeter-1.0.0" to NewtonsPerMeter,
        "autodesk.unit.unit:wattsPerCubicMeter-1.0.1" to WattsPerCubicMeter,
        "autodesk.unit.unit:pascalSeconds-1.0.1" to PascalSeconds,
        "autodesk.unit.unit:candelasPerSquareFoot-1.0.0" to CandelasPerSquareFoot,
        "autodesk.unit.unit:currency-1.0.0" to Currency,
        "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0" to PoundsForcePerSquareInch,
        "autodesk.unit.unit:usGallonsPerHour-1.0.0" to UsGallonsPerHour,
        "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.0" to SquareFeetPer1000BritishThermalUnitsPerHour,
        "autodesk.unit.unit:cubicMetersPerHour-1.0.1" to CubicMetersPerHour,
        "autodesk.unit.unit:kilocalories-1.0.0" to Kilocalories,
        "autodesk.unit.unit:cyclesPerSecond-1.0.1" to CyclesPerSecond,
        "autodesk.unit.unit:kilogramsForcePerMeter-1.0.0" to KilogramsForcePerMeter,
        "autodesk.unit.unit:squareCentimetersPerMeter-1.0.0" to SquareCentimetersPerMeter,
        "autodesk.unit.unit:megawattHours-1.0.0" to MegawattHours,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicMeter-1.0.0" to KilogramsCarbonDioxidePerCubicMeter,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.1" to InchesOfWater60DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:metersToTheFourthPower-1.0.1" to MetersToTheFourthPower,
        "autodesk.unit.unit:poundsMassPerFoot-1.0.0" to PoundsMassPerFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.0" to BritishThermalUnitsPerHourSquareFoot,
        "autodesk.unit.unit:ohms-1.0.0" to Ohms,
        "autodesk.unit.unit:ampereHours-1.0.0" to AmpereHours,
        "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.1" to CurrencyPerBritishThermalUnitPerHour,
        "autodesk.unit.unit:celsius-1.0.1" to Celsius,
        "autodesk.unit.unit:squareMillimeters-1.0.1" to SquareMillimeters,
        "autodesk.unit.unit:wattsPerSquareMeter-1.0.0" to WattsPerSquareMeter,
        "autodesk.unit.unit:usGallonsPerMinute-1.0.0" to UsGallonsPerMinute,
        "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.0" to KilogramsPerSquareMeter,
        "autodesk.unit.unit:kilometersPerHour-1.0.1" to KilometersPerHour,
        "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.0" to CubicFeetPerMinuteTonOfRefrigeration,
        "autodesk.unit.unit:milliamperes-1.0.0" to Milliamperes,
        "autodesk.unit.unit:mhos-1.0.0" to Mhos,
        "autodesk.unit.unit:hertz-1.0.0" to Hertz,
        "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.0" to MetersPerKilonewtonMeter,
        "autodesk.unit.unit:waterDensity4DegreesCelsius-1.0.0" to WaterDensity4DegreesCelsius,
        "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.0" to KilogramForceMetersPerMeter,
        "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.0" to MeganewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinute-1.0.1" to CubicFeetPerMinute,
        "autodesk.unit.unit:tonnes-1.0.1" to Tonnes,
        "autodesk.unit.unit:joulesPerKelvin-1.0.0" to JoulesPerKelvin,
        "autodesk.unit.unit:inverseDegreesCelsius-1.0.0" to InverseDegreesCelsius,
        "autodesk.unit.unit:kilometersPerSecond-1.0.0" to KilometersPerSecond,
        "autodesk.unit.unit:litersPerMinute-1.0.0" to LitersPerMinute,
        "autodesk.unit.unit:kilogramsPerKilogramKelvin-1.0.0" to KilogramsPerKilogramKelvin,
        "autodesk.unit.unit:kilogramForceMeters-1.0.0" to KilogramForceMeters,
        "autodesk.unit.unit:kilocaloriesPerSecond-1.0.1" to KilocaloriesPerSecond,
        "autodesk.unit.unit:squareMetersPerKilowatt-1.0.0" to SquareMetersPerKilowatt,
        "autodesk.unit.unit:cubicMetersPerHourSquareMeter-1.0.0" to CubicMetersPerHourSquareMeter,
        "autodesk.unit.unit:slugs-1.0.0" to Slugs,
        "autodesk.unit.unit:meganewtons-1.0.0" to Meganewtons,
        "autodesk.unit.unit:perMille-1.0.0" to PerMille,
        "autodesk.unit.unit:usGallons-1.0.0" to UsGallons,
        "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.1" to NanogramsPerPascalSecondSquareMeter,
        "autodesk.unit.unit:feetPerSecondSquared-1.0.1" to FeetPerSecondSquared,
        "autodesk.unit.unit:centimetersToTheFourthPower-1.0.1" to CentimetersToTheFourthPower,
        "autodesk.unit.unit:squareYards-1.0.1" to SquareYards,
        "autodesk.unit.unit:poundsForce-1.0.0" to PoundsForce,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMillionBritishThermalUnits-1.0.0" to KilogramsCarbonDioxidePerMillionBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.0" to KilonewtonMetersPerDegree,
        "autodesk.unit.unit:joules-1.0.1" to Joules,
        "autodesk.unit.unit:metersToTheSixthPower-1.0.1" to MetersToTheSixthPower,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.1" to FeetOfWater392DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:dekanewtons-1.0.0" to Dekanewtons,
        "autodesk.unit.unit:joules-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Joules,
        "autodesk.unit.unit:metersToTheSixthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersToTheSixthPower,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetOfWater392DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:dekanewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Dekanewtons,
        "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerDegree,
        "autodesk.unit.unit:centimetersToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersToTheFourthPower,
        "autodesk.unit.unit:squareYards-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareYards,
        "autodesk.unit.unit:poundsForce-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForce,
        "autodesk.unit.unit:arcseconds-1.0.0" to Arcseconds,
        "autodesk.unit.unit:perMille-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PerMille,
        "autodesk.unit.unit:usGallons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallons,
        "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NanogramsPerPascalSecondSquareMeter,
        "autodesk.unit.unit:feetPerSecondSquared-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerSecondSquared,
        "autodesk.unit.unit:meganewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Meganewtons,
        "autodesk.unit.unit:cubicFeetPerPoundMass-1.0.0" to CubicFeetPerPoundMass,
        "autodesk.unit.unit:kilocaloriesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilocaloriesPerSecond,
        "autodesk.unit.unit:squareFeetPerSecond-1.0.0" to SquareFeetPerSecond,
        "autodesk.unit.unit:squareMetersPerKilowatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilowatt,
        "autodesk.unit.unit:kilogramsPerCubicCentimeter-1.0.0" to KilogramsPerCubicCentimeter,
        "autodesk.unit.unit:litersPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerMinute,
        "autodesk.unit.unit:kilogramForceMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramForceMeters,
        "autodesk.unit.unit:millimetersOfWaterColumnPerMeter-1.0.0" to MillimetersOfWaterColumnPerMeter,
        "autodesk.unit.unit:gammas-1.0.0" to Gammas,
        "autodesk.unit.unit:gramSquareMillimeters-1.0.1" to GramSquareMillimeters,
        "autodesk.unit.unit:tonnes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Tonnes,
        "autodesk.unit.unit:joulesPerKelvin-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKelvin,
        "autodesk.unit.unit:inverseDegreesCelsius-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InverseDegreesCelsius,
        "autodesk.unit.unit:kilometersPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerSecond,
        "autodesk.unit.unit:kilogramsPerSecond-1.0.0" to KilogramsPerSecond,
        "autodesk.unit.unit:inverseKilonewtons-1.0.0" to InverseKilonewtons,
        "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinute-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinute,
        "autodesk.unit.unit:hertz-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hertz,
        "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerKilonewtonMeter,
        "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramForceMetersPerMeter,
        "autodesk.unit.unit:kilometersPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerHour,
        "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteTonOfRefrigeration,
        "autodesk.unit.unit:milliamperes-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milliamperes,
        "autodesk.unit.unit:wattsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareMeter,
        "autodesk.unit.unit:usGallonsPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallonsPerMinute,
        "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerSquareMeter,
        "autodesk.unit.unit:squareMillimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMillimeters,
        "autodesk.unit.unit:cubicMetersPerWattSecond-1.0.0" to CubicMetersPerWattSecond,
        "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerBritishThermalUnitPerHour,
        "autodesk.unit.unit:celsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Celsius,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerBritishThermalUnit-1.0.0" to KilogramsCarbonDioxidePerBritishThermalUnit,
        "autodesk.unit.unit:oersteds-1.0.0" to Oersteds,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFoot,
        "autodesk.unit.unit:tonnesCarbonDioxidePerPoundMass-1.0.0" to TonnesCarbonDioxidePerPoundMass,
        "autodesk.unit.unit:ohms-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Ohms,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfWater60DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:metersToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersToTheFourthPower,
        "autodesk.unit.unit:poundsMassPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFoot,
        "autodesk.unit.unit:kilocalories-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilocalories,
        "autodesk.unit.unit:cyclesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CyclesPerSecond,
        "autodesk.unit.unit:kilogramsForcePerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForcePerMeter,
        "autodesk.unit.unit:squareCentimetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareCentimetersPerMeter,
        "autodesk.unit.unit:usGallonsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallonsPerHour,
        "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPer1000BritishThermalUnitsPerHour,
        "autodesk.unit.unit:cubicMetersPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHour,
        "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerSquareInch,
        "autodesk.unit.unit:tonnesCarbonDioxidePerSquareFoot-1.0.0" to TonnesCarbonDioxidePerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicMeter,
        "autodesk.unit.unit:pascalSeconds-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PascalSeconds,
        "autodesk.unit.unit:meganewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonMeters,
        "autodesk.unit.unit:newtonsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerMeter,
        "autodesk.unit.unit:joulesPerKilogram-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKilogram,
        "autodesk.unit.unit:kilogramsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerMeter,
        "autodesk.unit.unit:kilowattHours-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilowattHours,
        "autodesk.unit.unit:feetPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerSecond,
        "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonneForceMetersPerMeter,
        "autodesk.unit.unit:squareFeetPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerFoot,
        "autodesk.unit.unit:dekanewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonsPerMeter,
        "autodesk.unit.unit:poundsMassPerMinute-1.0.0" to PoundsMassPerMinute,
        "autodesk.unit.unit:watts-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts,
        "autodesk.unit.unit:fixed-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Fixed,
        "autodesk.unit.unit:gigajoulesPerSquareMeter-1.0.0" to GigajoulesPerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerKilogram-1.0.0" to KilogramsCarbonDioxidePerKilogram,
        "autodesk.unit.unit:poundMassDegreesFahrenheit-1.0.0" to PoundMassDegreesFahrenheit,
        "autodesk.unit.unit:britishThermalUnits-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnits,
        "autodesk.unit.unit:radiansPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RadiansPerSecond,
        "autodesk.unit.unit:megapascals-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megapascals,
        "autodesk.unit.unit:cubicInches-1.0.0" to CubicInches,
        "autodesk.unit.unit:rankineInterval-1.0.1" to RankineInterval,
        "autodesk.unit.unit:squareFeet-1.0.0" to SquareFeet,
        "autodesk.unit.unit:mils-1.0.0" to Mils,
        "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.1" to LitersPerSecondSquareMeter,
        "autodesk.unit.unit:1ToRatio-1.0.0" to _1ToRatio,
        "autodesk.unit.unit:kilogramsPerHour-1.0.0" to KilogramsPerHour,
        "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.1" to JoulesPerGramDegreeCelsius,
        "autodesk.unit.unit:tonnesCarbonDioxidePerFoot-1.0.0" to TonnesCarbonDioxidePerFoot,
        "autodesk.unit.unit:kipsPerInch-1.0.1" to KipsPerInch,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMegawattHour-1.0.0" to TonnesCarbonDioxidePerMegawattHour,
        "autodesk.unit.unit:newtonsPerSquareMeter-1.0.0" to NewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinutePerBritishThermalUnitPerHour-1.0.0" to CubicFeetPerMinutePerBritishThermalUnitPerHour,
        "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.1" to GrainsPerHourSquareFootInchMercury,
        "autodesk.unit.unit:cubicMetersPerSecond-1.0.1" to CubicMetersPerSecond,
        "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.1" to KilonewtonsPerSquareMeter,
        "autodesk.unit.unit:poundsMassPerCubicInch-1.0.1" to PoundsMassPerCubicInch,
        "autodesk.unit.unit:inchesToTheFourthPower-1.0.1" to InchesToTheFourthPower,
        "autodesk.unit.unit:decimeters-1.0.0" to Decimeters,
        "autodesk.unit.unit:rankine-1.0.0" to Rankine,
        "autodesk.unit.unit:squareMetersPerMeter-1.0.1" to SquareMetersPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.1" to BritishThermalUnitsPerHourCubicFoot,
        "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.0" to KilonewtonsPerCubicMeter,
        "autodesk.unit.unit:usTonnesMass-1.0.1" to UsTonnesMass,
        "autodesk.unit.unit:farads-1.0.0" to Farads,
        "autodesk.unit.unit:squareInchesPerFoot-1.0.1" to SquareInchesPerFoot,
        "autodesk.unit.unit:grams-1.0.0" to Grams,
        "autodesk.unit.unit:wattsPerFoot-1.0.0" to WattsPerFoot,
        "autodesk.unit.unit:decibels-1.0.0" to Decibels,
        "autodesk.unit.unit:celsiusInterval-1.0.1" to CelsiusInterval,
        "autodesk.unit.unit:newtonMeters-1.0.1" to NewtonMeters,
        "autodesk.unit.unit:kilojoulesPerSquareMeterKelvin-1.0.0" to KilojoulesPerSquareMeterKelvin,
        "autodesk.unit.unit:poises-1.0.1" to Poises,
        "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.0" to BritishThermalUnitsPerPound,
        "autodesk.unit.unit:squareFeetPerKipFoot-1.0.0" to SquareFeetPerKipFoot,
        "autodesk.unit.unit:kilonewtons-1.0.0" to Kilonewtons,
        "autodesk.unit.unit:kipFeetPerFoot-1.0.1" to KipFeetPerFoot,
        "autodesk.unit.unit:tonsOfRefrigeration-1.0.1" to TonsOfRefrigeration,
        "autodesk.unit.unit:fahrenheitInterval-1.0.0" to FahrenheitInterval,
        "autodesk.unit.unit:inches-1.0.0" to Inches,
        "autodesk.unit.unit:megajoules-1.0.0" to Megajoules,
        "autodesk.unit.unit:poundsMassPerFootHour-1.0.0" to PoundsMassPerFootHour,
        "autodesk.unit.unit:milliseconds-1.0.1" to Milliseconds,
        "autodesk.unit.unit:percentage-1.0.0" to Percentage,
        "autodesk.unit.unit:kipsPerSquareFoot-1.0.0" to KipsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerKip-1.0.1" to SquareFeetPerKip,
        "autodesk.unit.unit:kilopascals-1.0.1" to Kilopascals,
        "autodesk.unit.unit:kipsPerCubicInch-1.0.0" to KipsPerCubicInch,
        "autodesk.unit.unit:revolutionsPerMinute-1.0.0" to RevolutionsPerMinute,
        "autodesk.unit.unit:centimeters-1.0.0" to Centimeters,
        "autodesk.unit.unit:kilojoules-1.0.0" to Kilojoules,
        "autodesk.unit.unit:poundsForcePerFoot-1.0.0" to PoundsForcePerFoot,
        "autodesk.unit.unit:riseDividedBy1000Millimeters-1.0.1" to RiseDividedBy1000Millimeters,
        "autodesk.unit.unit:degrees-1.0.1" to Degrees,
        "autodesk.unit.unit:currencyPerSquareFoot-1.0.0" to CurrencyPerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicFoot-1.0.0" to WattsPerCubicFoot,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.0" to InchesOfWater60DegreesFahrenheit,
        "autodesk.unit.unit:joulesPerSquareMeterKelvin-1.0.0" to JoulesPerSquareMeterKelvin,
        "autodesk.unit.unit:inchesPerSecond-1.0.0" to InchesPerSecond,
        "autodesk.unit.unit:centimetersToTheSixthPower-1.0.0" to CentimetersToTheSixthPower,
        "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.1" to KipFeetPerDegreePerFoot,
        "autodesk.unit.unit:wattsPerSquareFoot-1.0.1" to WattsPerSquareFoot,
        "autodesk.unit.unit:squareHectometers-1.0.0" to SquareHectometers,
        "autodesk.unit.unit:voltAmperesPerSquareFoot-1.0.0" to VoltAmperesPerSquareFoot,
        "autodesk.unit.unit:lumensPerWatt-1.0.0" to LumensPerWatt,
        "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.1" to KilogramsForcePerSquareMeter,
        "autodesk.unit.unit:cubicMillimeters-1.0.0" to CubicMillimeters,
        "autodesk.unit.unit:squareInches-1.0.1" to SquareInches,
        "autodesk.unit.unit:newtonMetersPerMeter-1.0.1" to NewtonMetersPerMeter,
        "autodesk.unit.unit:wattsPerMeterKelvin-1.0.1" to WattsPerMeterKelvin,
        "autodesk.unit.unit:millimetersOfWaterColumn-1.0.0" to MillimetersOfWaterColumn,
        "autodesk.unit.unit:cubicFeet-1.0.1" to CubicFeet,
        "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.1" to HourSquareFootDegreesFahrenheitPerBritishThermalUnit,
        "autodesk.unit.unit:millionBritishThermalUnits-1.0.0" to MillionBritishThermalUnits,
        "autodesk.unit.unit:radians-1.0.0" to Radians,
        "autodesk.unit.unit:volts-1.0.0" to Volts,
        "autodesk.unit.unit:ouncesForce-1.0.0" to OuncesForce,
        "autodesk.unit.unit:megawatts-1.0.0" to Megawatts,
        "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0" to CubicFeetPerMinuteCubicFoot,
        "autodesk.unit.unit:yards-1.0.0" to Yards,
        "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.0" to PoundsForcePerCubicFoot,
        "autodesk.unit.unit:kiloamperes-1.0.1" to Kiloamperes,
        "autodesk.unit.unit:wattsPerMeter-1.0.0" to WattsPerMeter,
        "autodesk.unit.unit:tonnesForcePerMeter-1.0.1" to TonnesForcePerMeter,
        "autodesk.unit.unit:kelvinInterval-1.0.0" to KelvinInterval,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareFoot-1.0.0" to KilogramsCarbonDioxidePerSquareFoot,
        "autodesk.unit.unit:kiloamperes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kiloamperes,
        "autodesk.unit.unit:cubicMetersPerKilogram-1.0.0" to CubicMetersPerKilogram,
        "autodesk.unit.unit:tonnesForcePerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForcePerMeter,
        "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteCubicFoot,
        "autodesk.unit.unit:yards-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Yards,
        "autodesk.unit.unit:metersPerKilonewton-1.0.0" to MetersPerKilonewton,
        "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerCubicFoot,
        "autodesk.unit.unit:cubicFeet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeet,
        "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.HourSquareFootDegreesFahrenheitPerBritishThermalUnit,
        "autodesk.unit.unit:volts-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Volts,
        "autodesk.unit.unit:cubicMillimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMillimeters,
        "autodesk.unit.unit:newtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonMetersPerMeter,
        "autodesk.unit.unit:squareInches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareInches,
        "autodesk.unit.unit:wattsPerMeterKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerMeterKelvin,
        "autodesk.unit.unit:squareHectometers-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareHectometers,
        "autodesk.unit.unit:lumensPerWatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LumensPerWatt,
        "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForcePerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerKilowattHour-1.0.0" to KilogramsCarbonDioxidePerKilowattHour,
        "autodesk.unit.unit:inchesPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesPerSecond,
        "autodesk.unit.unit:centimetersToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersToTheSixthPower,
        "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerDegreePerFoot,
        "autodesk.unit.unit:wattsPerSquareFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerCubicFoot,
        "autodesk.unit.unit:kilogramsPerMeterHour-1.0.0" to KilogramsPerMeterHour,
        "autodesk.unit.unit:tonnesCarbonDioxidePerCubicMeter-1.0.0" to TonnesCarbonDioxidePerCubicMeter,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfWater60DegreesFahrenheit,
        "autodesk.unit.unit:riseDividedBy1000Millimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy1000Millimeters,
        "autodesk.unit.unit:degrees-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Degrees,
        "autodesk.unit.unit:currencyPerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerSquareFoot,
        "autodesk.unit.unit:centimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Centimeters,
        "autodesk.unit.unit:kilojoules-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilojoules,
        "autodesk.unit.unit:poundsForcePerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerFoot,
        "autodesk.unit.unit:ouncesMass-1.0.0" to OuncesMass,
        "autodesk.unit.unit:kilopascals-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilopascals,
        "autodesk.unit.unit:kipsPerCubicInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerCubicInch,
        "autodesk.unit.unit:kipsPerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerKip-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerKip,
        "autodesk.unit.unit:poundsMassPerFootHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFootHour,
        "autodesk.unit.unit:milliseconds-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliseconds,
        "autodesk.unit.unit:percentage-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Percentage,
        "autodesk.unit.unit:inches-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Inches,
        "autodesk.unit.unit:arcminutes-1.0.0" to Arcminutes,
        "autodesk.unit.unit:fahrenheitInterval-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FahrenheitInterval,
        "autodesk.unit.unit:tonsOfRefrigeration-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonsOfRefrigeration,
        "autodesk.unit.unit:kilonewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilonewtons,
        "autodesk.unit.unit:kipFeetPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerFoot,
        "autodesk.unit.unit:microinches-1.0.0" to Microinches,
        "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerPound,
        "autodesk.unit.unit:squareFeetPerKipFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerKipFoot,
        "autodesk.unit.unit:poises-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Poises,
        "autodesk.unit.unit:grams-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grams,
        "autodesk.unit.unit:celsiusInterval-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CelsiusInterval,
        "autodesk.unit.unit:newtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonMeters,
        "autodesk.unit.unit:squareInchesPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareInchesPerFoot,
        "autodesk.unit.unit:rankine-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Rankine,
        "autodesk.unit.unit:thousandBritishThermalUnitsPerSquareFoot-1.0.0" to ThousandBritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:squareMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourCubicFoot,
        "autodesk.unit.unit:usTonnesMass-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsTonnesMass,
        "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerCubicMeter,
        "autodesk.unit.unit:inchesToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesToTheFourthPower,
        "autodesk.unit.unit:decimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Decimeters,
        "autodesk.unit.unit:micrograms-1.0.0" to Micrograms,
        "autodesk.unit.unit:poundsMassPerCubicInch-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerCubicInch,
        "autodesk.unit.unit:gauss-1.0.0" to Gauss,
        "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GrainsPerHourSquareFootInchMercury,
        "autodesk.unit.unit:cubicMetersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerSecond,
        "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareMeter,
        "autodesk.unit.unit:joulesPerSquareMeter-1.0.0" to JoulesPerSquareMeter,
        "autodesk.unit.unit:newtonsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerSquareMeter,
        "autodesk.unit.unit:kipsPerInch-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerInch,
        "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerGramDegreeCelsius,
        "autodesk.unit.unit:rankineInterval-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RankineInterval,
        "autodesk.unit.unit:squareFeet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet,
        "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondSquareMeter,
        "autodesk.unit.unit:tonnesCarbonDioxidePerCubicFoot-1.0.0" to TonnesCarbonDioxidePerCubicFoot,
        "autodesk.unit.unit:1ToRatio-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit._1ToRatio,
        "autodesk.unit.unit:cubicInches-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicInches,
        "autodesk.unit.unit:kipsPerCubicFoot-1.0.0" to KipsPerCubicFoot,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.0" to CubicFeetPerMinuteSquareFoot,
        "autodesk.unit.unit:feetPerKip-1.0.0" to FeetPerKip,
        "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.1" to JoulesPerKilogramDegreeCelsius,
        "autodesk.unit.unit:meganewtonsPerMeter-1.0.1" to MeganewtonsPerMeter,
        "autodesk.unit.unit:squareCentimeters-1.0.1" to SquareCentimeters,
        "autodesk.unit.unit:kipsPerSquareInch-1.0.0" to KipsPerSquareInch,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicFoot-1.0.0" to KilogramsCarbonDioxidePerCubicFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerHourFootDegreeFahrenheit,
        "autodesk.unit.unit:milesPerSecondSquared-1.0.0" to MilesPerSecondSquared,
        "autodesk.unit.unit:kilogramsPerMeterSecond-1.0.0" to KilogramsPerMeterSecond,
        "autodesk.unit.unit:footcandles-1.0.1" to Footcandles,
        "autodesk.unit.unit:voltAmperes-1.0.0" to VoltAmperes,
        "autodesk.unit.unit:centipoises-1.0.1" to Centipoises,
        "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.1" to KilonewtonMetersPerMeter,
        "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.0" to NewtonsPerSquareMillimeter,
        "autodesk.unit.unit:teslas-1.0.0" to Teslas,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMegawattHour-1.0.0" to KilogramsCarbonDioxidePerMegawattHour,
        "autodesk.unit.unit:kilovoltAmperes-1.0.1" to KilovoltAmperes,
        "autodesk.unit.unit:dekanewtonMeters-1.0.1" to DekanewtonMeters,
        "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.1" to SquareMeterKelvinsPerWatt,
        "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.1" to MicrometersPerMeterDegreeCelsius,
        "autodesk.unit.unit:inchesPerSecondSquared-1.0.0" to InchesPerSecondSquared,
        "autodesk.unit.unit:miles-1.0.0" to Miles,
        "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.1" to DekanewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicMeters-1.0.0" to CubicMeters,
        "autodesk.unit.unit:ohmMeters-1.0.0" to OhmMeters,
        "autodesk.unit.unit:hectometers-1.0.1" to Hectometers,
        "autodesk.unit.unit:cubicFeetPerKip-1.0.1" to CubicFeetPerKip,
        "autodesk.unit.unit:candelas-1.0.0" to Candelas,
        "autodesk.unit.unit:litersPerSecondKilowatt-1.0.0" to LitersPerSecondKilowatt,
        "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.1" to LitersPerSecondCubicMeter,
        "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.0" to MicroinchesPerInchDegreeFahrenheit,
        "autodesk.unit.unit:inchesToTheSixthPower-1.0.1" to InchesToTheSixthPower,
        "autodesk.unit.unit:kipsPerFoot-1.0.1" to KipsPerFoot,
        "autodesk.unit.unit:turns-1.0.1" to Turns,
        "autodesk.unit.unit:ratioTo10-1.0.1" to RatioTo10,
        "autodesk.unit.unit:metersOfWaterColumn-1.0.0" to MetersOfWaterColumn,
        "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.0" to KilonewtonsPerSquareMillimeter,
        "autodesk.unit.unit:riseDividedBy120Inches-1.0.1" to RiseDividedBy120Inches,
        "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.0" to DekanewtonMetersPerMeter,
        "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.1" to InchesOfMercury32DegreesFahrenheit,
        "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.0" to CubicMetersPerKilonewton,
        "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.1" to MeganewtonMetersPerMeter,
        "autodesk.unit.unit:liters-1.0.1" to Liters,
        "autodesk.unit.unit:currencyPerWattHour-1.0.0" to CurrencyPerWattHour,
        "autodesk.unit.unit:calories-1.0.1" to Calories,
        "autodesk.unit.unit:kilogramsCarbonDioxide-1.0.0" to KilogramsCarbonDioxide,
        "autodesk.unit.unit:lumens-1.0.0" to Lumens,
        "autodesk.unit.unit:fahrenheit-1.0.1" to Fahrenheit,
        "autodesk.unit.unit:squareMeters-1.0.1" to SquareMeters,
        "autodesk.unit.unit:poundForceFeet-1.0.1" to PoundForceFeet,
        "autodesk.unit.unit:millimetersOfMercury-1.0.1" to MillimetersOfMercury,
        "autodesk.unit.unit:squareMetersPerKilonewton-1.0.1" to SquareMetersPerKilonewton,
        "autodesk.unit.unit:caloriesPerSecond-1.0.0" to CaloriesPerSecond,
        "autodesk.unit.unit:poundsMassPerHour-1.0.0" to PoundsMassPerHour,
        "autodesk.unit.unit:thousandBritishThermalUnitsPerHour-1.0.0" to ThousandBritishThermalUnitsPerHour,
        "autodesk.unit.unit:circularMils-1.0.0" to CircularMils,
        "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.0" to BritishThermalUnitsPerDegreeFahrenheit,
        "autodesk.unit.unit:wattsPerCubicFootPerMinute-1.0.0" to WattsPerCubicFootPerMinute,
        "autodesk.unit.unit:acres-1.0.0" to Acres,
        "autodesk.unit.unit:kilowatts-1.0.1" to Kilowatts,
        "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.1" to KilonewtonMetersPerDegreePerMeter,
        "autodesk.unit.unit:horsepower-1.0.1" to Horsepower,
        "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.1" to PoundsMassPerCubicFoot,
        "autodesk.unit.unit:nanoseconds-1.0.0" to Nanoseconds,
        "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.1" to KilonewtonsPerSquareCentimeter,
        "autodesk.unit.unit:squareMillimetersPerMeter-1.0.1" to SquareMillimetersPerMeter,
        "autodesk.unit.unit:standardGravity-1.0.0" to StandardGravity,
        "autodesk.unit.unit:millimetersToTheFourthPower-1.0.0" to MillimetersToTheFourthPower,
        "autodesk.unit.unit:tonneForceMeters-1.0.0" to TonneForceMeters,
        "autodesk.unit.unit:centimetersPerMinute-1.0.0" to CentimetersPerMinute,
        "autodesk.unit.unit:footlamberts-1.0.1" to Footlamberts,
        "autodesk.unit.unit:meters-1.0.0" to Meters,
        "autodesk.unit.unit:candelasPerSquareMeter-1.0.1" to CandelasPerSquareMeter,
        "autodesk.unit.unit:hours-1.0.1" to Hours,
        "autodesk.unit.unit:footlamberts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Footlamberts,
        "autodesk.unit.unit:wattsPerCubicMeterPerSecond-1.0.0" to WattsPerCubicMeterPerSecond,
        "autodesk.unit.unit:candelasPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CandelasPerSquareMeter,
        "autodesk.unit.unit:hours-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hours,
        "autodesk.unit.unit:webers-1.0.0" to Webers,
        "autodesk.unit.unit:squareMillimetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMillimetersPerMeter,
        "autodesk.unit.unit:standardGravity-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.StandardGravity,
        "autodesk.unit.unit:millimetersToTheFourthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersToTheFourthPower,
        "autodesk.unit.unit:tonneForceMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonneForceMeters,
        "autodesk.unit.unit:centimetersPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersPerMinute,
        "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerCubicFoot,
        "autodesk.unit.unit:thousandBritishThermalUnits-1.0.0" to ThousandBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareCentimeter,
        "autodesk.unit.unit:horsepower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Horsepower,
        "autodesk.unit.unit:dynes-1.0.0" to Dynes,
        "autodesk.unit.unit:kilowatts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilowatts,
        "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerDegreePerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerDegreeFahrenheit,
        "autodesk.unit.unit:acres-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Acres,
        "autodesk.unit.unit:squareMetersPerKilonewton-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilonewton,
        "autodesk.unit.unit:microns-1.0.0" to Microns,
        "autodesk.unit.unit:caloriesPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CaloriesPerSecond,
        "autodesk.unit.unit:squareMetersPerSecond-1.0.0" to SquareMetersPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerKilowattHour-1.0.0" to TonnesCarbonDioxidePerKilowattHour,
        "autodesk.unit.unit:millimetersOfMercury-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfMercury,
        "autodesk.unit.unit:poundForceFeet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceFeet,
        "autodesk.unit.unit:fahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Fahrenheit,
        "autodesk.unit.unit:microarcseconds-1.0.0" to Microarcseconds,
        "autodesk.unit.unit:shaku-1.0.0" to Shaku,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMeter-1.0.0" to KilogramsCarbonDioxidePerMeter,
        "autodesk.unit.unit:squareMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMeters,
        "autodesk.unit.unit:tonnesCarbonDioxidePerKilogram-1.0.0" to TonnesCarbonDioxidePerKilogram,
        "autodesk.unit.unit:calories-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Calories,
        "autodesk.unit.unit:lumens-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Lumens,
        "autodesk.unit.unit:revolutionsPerSecond-1.0.0" to RevolutionsPerSecond,
        "autodesk.unit.unit:liters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Liters,
        "autodesk.unit.unit:currencyPerWattHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerWattHour,
        "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerKilonewton,
        "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonMetersPerMeter,
        "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonMetersPerMeter,
        "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfMercury32DegreesFahrenheit,
        "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareMillimeter,
        "autodesk.unit.unit:riseDividedBy120Inches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy120Inches,
        "autodesk.unit.unit:kipsPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerFoot,
        "autodesk.unit.unit:turns-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Turns,
        "autodesk.unit.unit:ratioTo10-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo10,
        "autodesk.unit.unit:megajoulesPerSquareMeter-1.0.0" to MegajoulesPerSquareMeter,
        "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MicroinchesPerInchDegreeFahrenheit,
        "autodesk.unit.unit:cubicMetersPerHourCubicMeter-1.0.0" to CubicMetersPerHourCubicMeter,
        "autodesk.unit.unit:inchesToTheSixthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesToTheSixthPower,
        "autodesk.unit.unit:usSurveyFeet-1.0.0" to UsSurveyFeet,
        "autodesk.unit.unit:litersPerSecondKilowatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondKilowatt,
        "autodesk.unit.unit:poundsMassPerPoundDegreeFahrenheit-1.0.0" to PoundsMassPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondCubicMeter,
        "autodesk.unit.unit:hectometers-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hectometers,
        "autodesk.unit.unit:cubicFeetPerKip-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerKip,
        "autodesk.unit.unit:megawattHoursPerSquareMeter-1.0.0" to MegawattHoursPerSquareMeter,
        "autodesk.unit.unit:miles-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Miles,
        "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters,
        "autodesk.unit.unit:ohmMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.OhmMeters,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerThousandBritishThermalUnits-1.0.0" to KilogramsCarbonDioxidePerThousandBritishThermalUnits,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMeter-1.0.0" to TonnesCarbonDioxidePerMeter,
        "autodesk.unit.unit:inchesPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesPerSecondSquared,
        "autodesk.unit.unit:ratioTo1-1.0.0" to RatioTo1,
        "autodesk.unit.unit:seconds-1.0.0" to Seconds,
        "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicrometersPerMeterDegreeCelsius,
        "autodesk.unit.unit:kilovoltAmperes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilovoltAmperes,
        "autodesk.unit.unit:dekanewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonMeters,
        "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMeterKelvinsPerWatt,
        "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerSquareMillimeter,
        "autodesk.unit.unit:milliwatts-1.0.0" to Milliwatts,
        "autodesk.unit.unit:centipoises-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Centipoises,
        "autodesk.unit.unit:voltAmperes-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.VoltAmperes,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMillionBritishThermalUnits-1.0.0" to TonnesCarbonDioxidePerMillionBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerMeter,
        "autodesk.unit.unit:footcandles-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Footcandles,
        "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourFootDegreeFahrenheit,
        "autodesk.unit.unit:milesPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerSecondSquared,
        "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKilogramDegreeCelsius,
        "autodesk.unit.unit:squareCentimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareCentimeters,
        "autodesk.unit.unit:meganewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonsPerMeter,
        "autodesk.unit.unit:kipsPerSquareInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerSquareInch,
        "autodesk.unit.unit:kipsPerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerCubicFoot,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteSquareFoot,
        "autodesk.unit.unit:kelvin-1.0.0" to Kelvin,
        "autodesk.unit.unit:coulombs-1.0.0" to Coulombs,
        "autodesk.unit.unit:kilowattHoursPerSquareMeter-1.0.0" to KilowattHoursPerSquareMeter,
        "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.1" to WattsPerSquareMeterKelvin,
        "autodesk.unit.unit:poundsMassPerSecond-1.0.0" to PoundsMassPerSecond,
        "autodesk.unit.unit:pascals-1.0.0" to Pascals,
        "autodesk.unit.unit:riseDividedBy10Feet-1.0.0" to RiseDividedBy10Feet,
        "autodesk.unit.unit:feetToTheSixthPower-1.0.0" to FeetToTheSixthPower,
        "autodesk.unit.unit:usTonnesForce-1.0.0" to UsTonnesForce,
        "autodesk.unit.unit:nanometers-1.0.0" to Nanometers,
        "autodesk.unit.unit:milesPerSecond-1.0.1" to MilesPerSecond,
        "autodesk.unit.unit:kilogramsForce-1.0.1" to KilogramsForce,
        "autodesk.unit.unit:hectares-1.0.0" to Hectares,
        "autodesk.unit.unit:kilovolts-1.0.1" to Kilovolts,
        "autodesk.unit.unit:gradians-1.0.0" to Gradians,
        "autodesk.unit.unit:currencyPerSquareMeter-1.0.1" to CurrencyPerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareMeter-1.0.0" to KilogramsCarbonDioxidePerSquareMeter,
        "autodesk.unit.unit:newtonSecondsPerSquareMeter-1.0.0" to NewtonSecondsPerSquareMeter,
        "autodesk.unit.unit:currencyPerWatt-1.0.0" to CurrencyPerWatt,
        "autodesk.unit.unit:kipFeet-1.0.0" to KipFeet,
        "autodesk.unit.unit:pascalsPerMeter-1.0.0" to PascalsPerMeter,
        "autodesk.unit.unit:millimeters-1.0.0" to Millimeters,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerPound-1.0.0" to KilogramsCarbonDioxidePerPound,
        "autodesk.unit.unit:feetPerMinute-1.0.1" to FeetPerMinute,
        "autodesk.unit.unit:riseDividedBy1Foot-1.0.1" to RiseDividedBy1Foot,
        "autodesk.unit.unit:kilojoulesPerKelvin-1.0.1" to KilojoulesPerKelvin,
        "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.1" to CurrencyPerBritishThermalUnit,
        "autodesk.unit.unit:minutes-1.0.1" to Minutes,
        "autodesk.unit.unit:metersPerSecond-1.0.1" to MetersPerSecond,
        "autodesk.unit.unit:millimetersToTheSixthPower-1.0.0" to MillimetersToTheSixthPower,
        "autodesk.unit.unit:siemens-1.0.0" to Siemens,
        "autodesk.unit.unit:milligrams-1.0.1" to Milligrams,
        "autodesk.unit.unit:poundsMass-1.0.0" to PoundsMass,
        "autodesk.unit.unit:amperes-1.0.0" to Amperes,
        "autodesk.unit.unit:cubicYards-1.0.0" to CubicYards,
        "autodesk.unit.unit:microgramsPerCubicMeter-1.0.0" to MicrogramsPerCubicMeter,
        "autodesk.unit.unit:cubicCentimeters-1.0.0" to CubicCentimeters,
        "autodesk.unit.unit:bars-1.0.1" to Bars,
        "autodesk.unit.unit:atmospheres-1.0.0" to Atmospheres,
        "autodesk.unit.unit:metersPerSecondSquared-1.0.0" to MetersPerSecondSquared,
        "autodesk.unit.unit:nauticalMiles-1.0.0" to NauticalMiles,
        "autodesk.unit.unit:kipFeetPerDegree-1.0.0" to KipFeetPerDegree,
        "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.0" to InverseDegreesFahrenheit,
        "autodesk.unit.unit:grains-1.0.1" to Grains,
        "autodesk.unit.unit:decibelMilliwatts-1.0.0" to DecibelMilliwatts,
        "autodesk.unit.unit:poundsMassPerFootSecond-1.0.0" to PoundsMassPerFootSecond,
        "autodesk.unit.unit:milesPerHour-1.0.1" to MilesPerHour,
        "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.0" to TonnesForcePerSquareMeter,
        "autodesk.unit.unit:nanograms-1.0.1" to Nanograms,
        "autodesk.unit.unit:feet-1.0.1" to Feet,
        "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:joulesPerGram-1.0.0" to JoulesPerGram,
        "autodesk.unit.unit:litersPerSecond-1.0.1" to LitersPerSecond,
        "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.0" to KilogramsPerCubicMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerHourSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:riseDividedBy12Inches-1.0.1" to RiseDividedBy12Inches,
        "autodesk.unit.unit:kilometers-1.0.1" to Kilometers,
        "autodesk.unit.unit:kilonewtonsPerMeter-1.0.1" to KilonewtonsPerMeter,
        "autodesk.unit.unit:partsPerMillion-1.0.0" to PartsPerMillion,
        "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.1" to PoundsMassPerSquareFoot,
        "autodesk.unit.unit:kilogramsPerMinute-1.0.0" to KilogramsPerMinute,
        "autodesk.unit.unit:microseconds-1.0.0" to Microseconds,
        "autodesk.unit.unit:ratioTo12-1.0.1" to RatioTo12,
        "autodesk.unit.unit:feetToTheFourthPower-1.0.0" to FeetToTheFourthPower,
        "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.0" to BritishThermalUnitsPerHour,
        "autodesk.unit.unit:poundForceFeetPerFoot-1.0.0" to PoundForceFeetPerFoot,
        "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.0" to SquareMetersPerKilonewtonMeter,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.1" to FeetOfWater392DegreesFahrenheit,
        "autodesk.unit.unit:litersPerHour-1.0.0" to LitersPerHour,
        "autodesk.unit.unit:ouncesMassPerCubicInch-1.0.0" to OuncesMassPerCubicInch,
        "autodesk.unit.unit:general-1.0.1" to General,
        "autodesk.unit.unit:poundForceSecondsPerSquareFoot-1.0.0" to PoundForceSecondsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.0" to SquareFeetPerTonOfRefrigeration,
        "autodesk.unit.unit:feetPerKipFoot-1.0.1" to FeetPerKipFoot,
        "autodesk.unit.unit:millivolts-1.0.1" to Millivolts,
        "autodesk.unit.unit:gramsPerCubicMillimeter-1.0.0" to GramsPerCubicMillimeter,
        "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.0" to BritishThermalUnitsPerSecond,
        "autodesk.unit.unit:newtons-1.0.1" to Newtons,
        "autodesk.unit.unit:therms-1.0.0" to Therms,
        "autodesk.unit.unit:lux-1.0.1" to Lux,
        "autodesk.unit.unit:tonnesForce-1.0.1" to TonnesForce,
        "autodesk.unit.unit:steradians-1.0.0" to Steradians,
        "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0" to PoundsForcePerSquareFoot,
        "autodesk.unit.unit:kilometersPerSecondSquared-1.0.1" to KilometersPerSecondSquared,
        "autodesk.unit.unit:kilonewtonMeters-1.0.1" to KilonewtonMeters,
        "autodesk.unit.unit:kips-1.0.1" to Kips,
        "autodesk.unit.unit:kilometersPerSecondSquared-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerSecondSquared,
        "autodesk.unit.unit:kilonewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMeters,
        "autodesk.unit.unit:kips-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kips,
        "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerSquareFoot,
        "autodesk.unit.unit:therms-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Therms,
        "autodesk.unit.unit:lux-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Lux,
        "autodesk.unit.unit:tonnesCarbonDioxidePerSquareMeter-1.0.0" to TonnesCarbonDioxidePerSquareMeter,
        "autodesk.unit.unit:tonnesForce-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForce,
        "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerBritishThermalUnit-1.0.0" to TonnesCarbonDioxidePerBritishThermalUnit,
        "autodesk.unit.unit:newtons-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Newtons,
        "autodesk.unit.unit:general-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.General,
        "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerTonOfRefrigeration,
        "autodesk.unit.unit:feetPerKipFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerKipFoot,
        "autodesk.unit.unit:millivolts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Millivolts,
        "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilonewtonMeter,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetOfWater392DegreesFahrenheit,
        "autodesk.unit.unit:cubicFeetPerHour-1.0.0" to CubicFeetPerHour,
        "autodesk.unit.unit:litersPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerHour,
        "autodesk.unit.unit:ratioTo12-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo12,
        "autodesk.unit.unit:feetToTheFourthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetToTheFourthPower,
        "autodesk.unit.unit:poundForceFeetPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundForceFeetPerFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHour,
        "autodesk.unit.unit:kilonewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerMeter,
        "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerSquareFoot,
        "autodesk.unit.unit:gramsPerCubicCentimeter-1.0.0" to GramsPerCubicCentimeter,
        "autodesk.unit.unit:metersOfWaterColumnPerMeter-1.0.0" to MetersOfWaterColumnPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:ergs-1.0.0" to Ergs,
        "autodesk.unit.unit:riseDividedBy12Inches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy12Inches,
        "autodesk.unit.unit:kilometers-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilometers,
        "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:joulesPerGram-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerGram,
        "autodesk.unit.unit:litersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecond,
        "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerCubicMeter,
        "autodesk.unit.unit:squareMils-1.0.0" to SquareMils,
        "autodesk.unit.unit:kilograms-1.0.0" to Kilograms,
        "autodesk.unit.unit:feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Feet,
        "autodesk.unit.unit:nanograms-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanograms,
        "autodesk.unit.unit:poundsMassPerFootSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFootSecond,
        "autodesk.unit.unit:milesPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerHour,
        "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForcePerSquareMeter,
        "autodesk.unit.unit:kipFeetPerDegree-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerDegree,
        "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InverseDegreesFahrenheit,
        "autodesk.unit.unit:grains-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Grains,
        "autodesk.unit.unit:bars-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Bars,
        "autodesk.unit.unit:atmospheres-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Atmospheres,
        "autodesk.unit.unit:metersPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerSecondSquared,
        "autodesk.unit.unit:henries-1.0.0" to Henries,
        "autodesk.unit.unit:cubicCentimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicCentimeters,
        "autodesk.unit.unit:milligrams-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milligrams,
        "autodesk.unit.unit:poundsMass-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass,
        "autodesk.unit.unit:maxwells-1.0.0" to Maxwells,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerFoot-1.0.0" to KilogramsCarbonDioxidePerFoot,
        "autodesk.unit.unit:gigajoules-1.0.0" to Gigajoules,
        "autodesk.unit.unit:cubicYards-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicYards,
        "autodesk.unit.unit:britishThermalUnitsPerSquareFoot-1.0.0" to BritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:kilogramKelvins-1.0.0" to KilogramKelvins,
        "autodesk.unit.unit:kilojoulesPerKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilojoulesPerKelvin,
        "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerBritishThermalUnit,
        "autodesk.unit.unit:minutes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Minutes,
        "autodesk.unit.unit:metersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerSecond,
        "autodesk.unit.unit:partsPerBillion-1.0.0" to PartsPerBillion,
        "autodesk.unit.unit:millimetersToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersToTheSixthPower,
        "autodesk.unit.unit:millionBritishThermalUnitsPerSquareFoot-1.0.0" to MillionBritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:voltAmperesPerSquareMeter-1.0.0" to VoltAmperesPerSquareMeter,
        "autodesk.unit.unit:kipFeet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeet,
        "autodesk.unit.unit:tonnesCarbonDioxide-1.0.0" to TonnesCarbonDioxide,
        "autodesk.unit.unit:pascalsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PascalsPerMeter,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareMeter-1.0.0" to CubicFeetPerMinuteSquareMeter,
        "autodesk.unit.unit:millimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Millimeters,
        "autodesk.unit.unit:riseDividedBy1Foot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy1Foot,
        "autodesk.unit.unit:feetPerMinute-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerMinute,
        "autodesk.unit.unit:currencyPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerSquareMeter,
        "autodesk.unit.unit:britishThermalUnitsPerSquareFootDegreeFahrenheit-1.0.0" to BritishThermalUnitsPerSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:currencyPerWatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerWatt,
        "autodesk.unit.unit:hectares-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hectares,
        "autodesk.unit.unit:kilovolts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilovolts,
        "autodesk.unit.unit:gradians-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Gradians,
        "autodesk.unit.unit:milesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerThousandBritishThermalUnits-1.0.0" to TonnesCarbonDioxidePerThousandBritishThermalUnits,
        "autodesk.unit.unit:kilogramsForce-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForce,
        "autodesk.unit.unit:feetToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetToTheSixthPower,
        "autodesk.unit.unit:usTonnesForce-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsTonnesForce,
        "autodesk.unit.unit:pascals-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Pascals,
        "autodesk.unit.unit:riseDividedBy10Feet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy10Feet,
        "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareMeterKelvin
    )
}
