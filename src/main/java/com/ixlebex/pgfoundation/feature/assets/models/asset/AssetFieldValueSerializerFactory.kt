package com.ixlebex.pgfoundation.feature.assets.models.asset

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Polymorphic serializer covering every AssetFieldValue subtype.
@OptIn(InternalSerializationApi::class)
internal fun createAssetFieldValueSerializer(): KSerializer<AssetFieldValue> =
    SealedClassSerializer(
        "com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue",
        AssetFieldValue::class,
        arrayOf(
            AssetFieldValue.AssetDescription::class,
            AssetFieldValue.Barcode::class,
            AssetFieldValue.Category::class,
            AssetFieldValue.ClientAssetId::class,
            AssetFieldValue.CustomAttributes::class,
            AssetFieldValue.ExpectedLifeYears::class,
            AssetFieldValue.InstallationDate::class,
            AssetFieldValue.InstalledBy::class,
            AssetFieldValue.LocationId::class,
            AssetFieldValue.Manufacturer::class,
            AssetFieldValue.Model::class,
            AssetFieldValue.PurchaseDate::class,
            AssetFieldValue.PurchaseOrder::class,
            AssetFieldValue.SerialNumber::class,
            AssetFieldValue.SpecSection::class,
            AssetFieldValue.Status::class,
            AssetFieldValue.Submittal::class,
            AssetFieldValue.WarrantyEndDate::class,
            AssetFieldValue.WarrantyStartDate::class
        ),
        arrayOf(
            AssetFieldValue.AssetDescription.serializer(),
            AssetFieldValue.Barcode.serializer(),
            AssetFieldValue.Category.serializer(),
            AssetFieldValue.ClientAssetId.serializer(),
            AssetFieldValue.CustomAttributes.serializer(),
            AssetFieldValue.ExpectedLifeYears.serializer(),
            AssetFieldValue.InstallationDate.serializer(),
            AssetFieldValue.InstalledBy.serializer(),
            AssetFieldValue.LocationId.serializer(),
            AssetFieldValue.Manufacturer.serializer(),
            AssetFieldValue.Model.serializer(),
            AssetFieldValue.PurchaseDate.serializer(),
            AssetFieldValue.PurchaseOrder.serializer(),
            AssetFieldValue.SerialNumber.serializer(),
            AssetFieldValue.SpecSection.serializer(),
            AssetFieldValue.Status.serializer(),
            AssetFieldValue.Submittal.serializer(),
            AssetFieldValue.WarrantyEndDate.serializer(),
            AssetFieldValue.WarrantyStartDate.serializer()
        )
    )
