/*
 * Models one edited asset field as a tagged value for kotlinx.serialization. Each subclass wraps a
 * single nullable value, and its @SerialName is the discriminator string written and matched when
 * the sealed type is encoded or decoded. Date fields convert to and from RelativeDate through
 * ISO8601DateSerializer. toAssetDetailsField links a value to an AssetDetailsField entry, which
 * only seven subclasses have.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class AssetFieldValue {

    /**
     * A null result means the field has no details-field counterpart and is not an error.
     * AssetDescription maps to TITLE.
     */
    fun toAssetDetailsField(): AssetDetailsField? {
        // This when is an expression over a sealed class with no else branch, so a new subclass
        // will not compile until it is placed in one of these arms.
        return when (this) {
            is ClientAssetId -> AssetDetailsField.CLIENT_ASSET_ID
            is Category -> AssetDetailsField.CATEGORY
            is Status -> AssetDetailsField.STATUS
            is AssetDescription -> AssetDetailsField.TITLE
            is LocationId -> AssetDetailsField.LOCATION
            is Barcode -> AssetDetailsField.BARCODE
            is CustomAttributes -> AssetDetailsField.CUSTOM_ATTRIBUTES

            is InstallationDate,
            is ExpectedLifeYears,
            is InstalledBy,
            is WarrantyEndDate,
            is WarrantyStartDate,
            is Model,
            is Manufacturer,
            is SerialNumber,
            is PurchaseOrder,
            is Submittal,
            is PurchaseDate,
            is SpecSection -> null
        }
    }

    @Serializable
    @SerialName("statusId")
    class Status(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("categoryId")
    class Category(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("locationId")
    class LocationId(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("assetDescription")
    class AssetDescription(val value: String?) : AssetFieldValue()

    /**
     * modifiedCustomAttributesValues defaults to empty, so input without that key still decodes.
     * Entries in the map may themselves be null.
     */
    @Serializable
    @SerialName("customAttributes")
    class CustomAttributes(
        val value: String?,
        val modifiedCustomAttributesValues: Map<String, CustomAttributeValueWrapper?> = emptyMap(),
    ) : AssetFieldValue()

    /**
     * The four date subclasses (this one, WarrantyStartDate, WarrantyEndDate and PurchaseDate)
     * share this shape. Changing ISO8601DateSerializer changes the format of all four.
     */
    @Serializable
    @SerialName("installationDate")
    class InstallationDate(
        @Serializable(with = ISO8601DateSerializer::class)
        val value: RelativeDate?,
    ) : AssetFieldValue()

    /**
     * This is the only numeric field. As a Float it can hold fractional years such as 7.5.
     */
    @Serializable
    @SerialName("expectedLifeYears")
    class ExpectedLifeYears(val value: Float?) : AssetFieldValue()

    @Serializable
    @SerialName("installedBy")
    class InstalledBy(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("warrantyStartDate")
    class WarrantyStartDate(
        @Serializable(with = ISO8601DateSerializer::class)
        val value: RelativeDate?,
    ) : AssetFieldValue()

    @Serializable
    @SerialName("warrantyEndDate")
    class WarrantyEndDate(
        @Serializable(with = ISO8601DateSerializer::class)
        val value: RelativeDate?,
    ) : AssetFieldValue()

    @Serializable
    @SerialName("clientAssetId")
    class ClientAssetId(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("model")
    class Model(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("manufacturer")
    class Manufacturer(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("serialNumber")
    class SerialNumber(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("barcode")
    class Barcode(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("purchaseOrder")
    class PurchaseOrder(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("submittal")
    class Submittal(val value: String?) : AssetFieldValue()

    @Serializable
    @SerialName("purchaseDate")
    class PurchaseDate(
        @Serializable(with = ISO8601DateSerializer::class)
        val value: RelativeDate?,
    ) : AssetFieldValue()

    /**
     * Like the other fields without a counterpart, this one yields null from toAssetDetailsField.
     */
    @Serializable
    @SerialName("specSection")
    class SpecSection(val value: String?) : AssetFieldValue()
}
