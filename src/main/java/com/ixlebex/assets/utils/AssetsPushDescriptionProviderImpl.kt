/*
 * Builds the readable descriptions attached to asset sync operations: editing fields, creating or
 * copying an asset, adding custom attributes, and adding or removing references. Each method turns
 * its inputs into localized labels or object identifiers. Sentence assembly is left to
 * SyncOperationStringProvider, so the wording pattern lives there and this class only chooses the
 * pieces. Field labels come from a private mapping over AssetDetailsField, and the singular asset
 * noun is resolved once and reused. The class is bound as the project-scope
 * AssetsPushDescriptionProvider and uses the context qualified as AppContext.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.utils.ObjectIdentifierComponent
import com.ixlebex.android.domain.utils.ObjectIdentifierInput
import com.ixlebex.android.domain.utils.ObjectType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class AssetsPushDescriptionProviderImpl @Inject constructor(
    @AppContext private val context: Context,
    private val provider: SyncOperationStringProvider
) : AssetsPushDescriptionProvider {

    /**
     * Resolved on first use and then cached for the lifetime of this instance.
     */
    private val assetString by lazy { context.getString(R.string.asset_singular_name) }

    /**
     * The when over AssetDetailsField is exhaustive with no else branch. The first seven fields
     * get their own labels, and every other listed field falls back to the unspecified label. A
     * new enum entry therefore fails to compile until it is mapped here.
     */
    private fun getFieldLabel(field: AssetDetailsField): String {
        return context.getString(when (field) {
            AssetDetailsField.CLIENT_ASSET_ID -> R.string.asset_name
            AssetDetailsField.TITLE -> R.string.description
            AssetDetailsField.CATEGORY -> R.string.category_name
            AssetDetailsField.LOCATION -> R.string.location
            AssetDetailsField.STATUS -> R.string.status
            AssetDetailsField.BARCODE -> R.string.barcode
            AssetDetailsField.CUSTOM_ATTRIBUTES -> R.string.asset_custom_attribute
            AssetDetailsField.SERIAL_NUMBER,
            AssetDetailsField.SUBMITTAL,
            AssetDetailsField.PURCHASE_ORDER,
            AssetDetailsField.PURCHASE_DATE,
            AssetDetailsField.INSTALLED_BY,
            AssetDetailsField.INSTALLATION_DATE,
            AssetDetailsField.WARRANTY_START_DATE,
            AssetDetailsField.WARRANTY_END_DATE,
            AssetDetailsField.EXPECTED_LIFE,
            AssetDetailsField.SPEC_SECTION,
            AssetDetailsField.MANUFACTURER,
            AssetDetailsField.MODEL,
            AssetDetailsField.CREATED_BY,
            AssetDetailsField.COMPANY_ID -> R.string.assets_unspecified
        })
    }

    /**
     * The field label, the asset noun and the asset's name go to the edit wording, so the
     * description names the field, the object type and the specific asset.
     */
    override fun getUpdateOperation(field: AssetDetailsField, assetName: String): String {
        return provider.getEditObjectOnObjectString(getFieldLabel(field), assetString, assetName)
    }

    override fun getCreateOperation(assetName: String): String {
        return provider.getCreateObjectString(assetString, assetName)
    }

    override fun getDuplicateOperation(assetName: String): String {
        return provider.getCopyObjectString(assetString, assetName)
    }

    /**
     * A count of exactly 1 uses the add-property wording, with no number. Any other count,
     * including 0 or a negative one, is written into the text. For example, caCount = 3 passes "3"
     * ahead of the custom attributes label.
     */
    override fun getCustomAttributeUpdateOperation(caCount: Int, assetName: String): String {
        return when (caCount) {
            1 -> provider.getAddPropertyToObjectString(
                context.getString(R.string.asset_custom_attributes),
                assetString,
                assetName
            )
            else -> provider.getAddObjectToObjectString(
                "$caCount",
                context.getString(R.string.asset_custom_attributes),
                assetString,
                assetName
            )
        }
    }

    /**
     * The asset is always the child target of the new reference. Zero references gives an empty
     * string instead of a description. One reference identifies the referrer by its uid, while a
     * larger or negative count passes the count in place of the uid.
     */
    override fun getAddReferencesOperation(
        referrerType: ReferenceType,
        referrerUid: String,
        referenceCount: Int,
        assetUid: String
    ) = when (referenceCount) {
        0 -> ""
        1 -> provider.getAddReferenceString(
            referrerType,
            referrerUid,
            ObjectIdentifierInput.Child(
                ObjectIdentifierComponent(
                    ObjectType.ASSET,
                    assetUid
                )
            )
        )
        else -> provider.getAddReferenceString(
            referrerType,
            referenceCount,
            ObjectIdentifierInput.Child(
                ObjectIdentifierComponent(
                    ObjectType.ASSET,
                    assetUid
                )
            )
        )
    }

    /**
     * The removed item is always described as an ASSET reference, and the referrer is wrapped as
     * the child identifier. The system variant below differs only in using ASSET_SYSTEM.
     */
    override fun getRemoveReferencesOperation(
        referrerType: ObjectType,
        referrerUid: String,
        referenceUid: String
    ) = provider.getDeleteReferenceString(
        ReferenceType.ASSET,
        referenceUid,
        ObjectIdentifierInput.Child(ObjectIdentifierComponent(referrerType, referrerUid))
    )

    override fun getRemoveSystemReferencesOperation(
        referrerType: ObjectType,
        referrerUid: String,
        referenceUid: String
    ) = provider.getDeleteReferenceString(
        ReferenceType.ASSET_SYSTEM,
        referenceUid,
        ObjectIdentifierInput.Child(ObjectIdentifierComponent(referrerType, referrerUid))
    )

    /**
     * With exactly one field, the wording matches getUpdateOperation. Any other size, including an
     * empty list, passes every label as a list. Labels are not de-duplicated, so SERIAL_NUMBER and
     * MODEL together yield the unspecified label twice.
     */
    override fun getBulkEditOperationPerAsset(
        fieldsModified: List<AssetDetailsField>,
        assetName: String
    ): String {
        return if (fieldsModified.size == 1) {
            val fieldLabel = getFieldLabel(fieldsModified.first())
            provider.getEditObjectOnObjectString(fieldLabel, assetString, assetName)
        } else {
            val fieldLabels = fieldsModified.map { getFieldLabel(it) }
            provider.getEditMultipleObjectsOnObjectString(fieldLabels, assetString, assetName)
        }
    }

}
