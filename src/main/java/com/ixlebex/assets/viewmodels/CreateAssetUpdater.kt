/*
 * Turns each CreationAction from the asset creation screen into a new CreationState, and queues
 * one-off UI events (open a picker, scan, asset created) and effects (load custom attributes and
 * statuses, create the asset) on the Next builder. next dispatches on the action type to private
 * handlers, and each handler returns a copied state rather than changing the old one. The updater
 * does no loading or saving itself; data comes back in as actions such as UpdateCustomAttributes
 * and UpdateStatusSet. Choosing a category moves the current attributes and values into the
 * previous* fields, and the following UpdateCustomAttributes reads them to carry values over by
 * attribute name. Cursor positions for each text field share one cursorIndexes map, keyed "name",
 * "description" or a custom attribute's name.
 */
package com.ixlebex.assets.viewmodels

import android.app.Application

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.utils.checkNewValueType
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.AssetCreationUtils
import com.ixlebex.pgfoundation.assets.CreateAssetValidationError
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import javax.inject.Inject

/**
 * The injected Application is used only as the context for checkNewValueType when a custom
 * attribute value is type-checked.
 */
class CreateAssetUpdater @Inject constructor(
    private val customAttributesHelper: CustomAttributesHelper,
    private val context: Application,
    private val assetCreationUtils: AssetCreationUtils

) : NextUpdater<CreationState, CreationAction, CreationEffect, CreationEvent> {
    /**
     * Events and effects are added to the builder receiver as side outputs, and the returned state
     * becomes the next state; every branch returns a state, even when it only emits an event.
     */
    override fun Next.Builder<CreationState, CreationEffect, CreationEvent>.next(
        action: CreationAction
    ): CreationState {
        val currentState = this.currentState
        return when (action) {
            is CreationAction.CreationViewCreated -> currentState
            is CreationAction.ShowCategoryPicker -> handleShowCategoryPicker(
                this,
                currentState
            )
            is CreationAction.ShowLocationPicker -> handleShowLocationPicker(
                this,
                currentState
            )
            is CreationAction.ScanBarcode -> {
                // The state stays as it is here; the scanned value is stored later by
                // BarcodeDetected, which writes barcode as given, so an empty detection is kept as
                // "" rather than turned into null the way updateBarcode does.
                addEvent(CreationEvent.OpenBarcodeFragment)
                currentState
            }
            is CreationAction.BarcodeDetected -> currentState.copy(barcode = action.barcode)
            is CreationAction.UpdateAssetName -> updateAssetName(
                currentState,
                action.newName,
                action.cursorIndex
            )
            is CreationAction.UpdateBarcode -> updateBarcode(
                currentState,
                action.barcode
            )
            is CreationAction.UpdateDescription -> updateAssetDescription(
                currentState,
                action.description,
                action.cursorIndex
            )
            is CreationAction.UpdateCategory -> onCategorySelected(
                this,
                currentState,
                action.categorySelected
            )
            is CreationAction.UpdateLocation -> onLocationSelected(
                currentState,
                action.locationSelected
            )
            is CreationAction.UpdateStatus -> currentState.copy(
                selectedStatus = action.status
            )
            is CreationAction.CreateAsset -> onCreateAssetClick(this, currentState)
            is CreationAction.UpdateCustomAttributes -> updateCustomAttributes(
                currentState,
                action.customAttributes
            )
            is CreationAction.UpdateStatusSet -> currentState.copy(statusSet = action.statusSet)
            is CreationAction.UpdateCustomAttributeValue -> onCustomAttributeValueUpdated(
                currentState,
                action
            )
            is CreationAction.AssetCreationDispatched -> {
                // After a dispatched creation the whole form goes back to a fresh CreationState,
                // so the next asset starts blank.
                addEvent(CreationEvent.OnAssetCreated(action.uid))
                CreationState()
            }
            is CreationAction.ResetState -> CreationState()
            is CreationAction.ClearLocation -> clearLocation(currentState)
            is CreationAction.AssignBarcodeToCustomAttr -> assignBarcodeToCustomAttr(
                this,
                action
            )
            is CreationAction.ScanForCustomAttribute -> scanForCustomAttribute(
                this,
                action
            )
        }
    }

    /**
     * Only emits an event carrying the attribute name and cursor index; the state is returned
     * unchanged.
     */
    private fun scanForCustomAttribute(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        action: CreationAction.ScanForCustomAttribute
    ): CreationState {
        chain.addEvent(
            CreationEvent.ScanForCustomAttribute(
                action.caName,
                action.cursorIndex
            )
        )
        return chain.currentState
    }

    /**
     * Sends the scanned barcode content through the same path as typed input, so it gets the same
     * type check and map update; no cursor index is passed, so the stored cursor is whatever the
     * action's default gives, or 0 if that is null.
     */
    private fun assignBarcodeToCustomAttr(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        action: CreationAction.AssignBarcodeToCustomAttr
    ): CreationState {
        return onCustomAttributeValueUpdated(
            chain.currentState,
            CreationAction.UpdateCustomAttributeValue(
                action.caName,
                action.barcode.content
            )
        )
    }

    /**
     * An empty input clears the barcode to null, so the built asset gets null rather than an empty
     * string.
     */
    private fun updateBarcode(
        currentState: CreationState,
        barcode: String
    ) = if (barcode.isEmpty()) {
        currentState.copy(barcode = null)
    } else {
        currentState.copy(barcode = barcode)
    }

    private fun handleShowCategoryPicker(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        currentState: CreationState
    ): CreationState {
        // Lets the picker preselect the current category by uid; with nothing selected the event
        // carries null.
        val nestedElement = currentState.selectedCategory?.let {
            NestedElement(it.uid.uidString)
        }
        chain.addEvent(CreationEvent.OnCategoryPickerClicked(nestedElement))
        return currentState
    }

    private fun handleShowLocationPicker(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        currentState: CreationState
    ): CreationState {
        val nestedElement = currentState.selectedLocation?.let {
            NestedElement(it.uid.uidString)
        }
        chain.addEvent(CreationEvent.OnLocationPickerClicked(nestedElement))
        return currentState
    }

    /**
     * The name and its cursor position are updated in one copy, so they never get out of step.
     */
    private fun updateAssetName(state: CreationState, name: String, index: Int): CreationState {
        return state.copy(
            assetName = name,
            cursorIndexes = update(state.cursorIndexes, "name", index)
        )
    }

    private fun updateAssetDescription(
        state: CreationState,
        description: String,
        index: Int
    ): CreationState {
        return state.copy(
            assetDescription = description,
            cursorIndexes = update(state.cursorIndexes, "description", index)
        )
    }

    /**
     * Works on a copy, so the map held by the old state is never changed; an existing key is
     * overwritten, e.g. {"name"=3} with ("description", 5) gives {"name"=3, "description"=5}.
     */
    private fun update(
        cursorIndexMap: Map<String, Int>,
        fieldKey: String,
        newValue: Int
    ): Map<String, Int> {
        val updatedMap = cursorIndexMap.toMutableMap()
        updatedMap[fieldKey] = newValue
        return updatedMap
    }

    /**
     * The attribute is found by name (the first match). If the state has no values map or no
     * attribute has that name, the whole state, cursor included, is returned unchanged.
     */
    private fun onCustomAttributeValueUpdated(
        state: CreationState,
        action: CreationAction.UpdateCustomAttributeValue
    ): CreationState {
        val customAttribute: GGAssetCustomAttributeModel? =
            state.customAttributes?.find { it.name == action.customAttributeName }
        // When checkNewValueType returns null, the raw value is kept.
        val newValue = customAttribute?.let { it.checkNewValueType(action.value, context) }
            ?: action.value
        return state.customAttributeValuesMap?.let { valuesMap ->
            if (customAttribute != null) {
                val updatedValues = customAttributesHelper.updateMapWithNewCAValue(
                    valuesMap,
                    customAttribute,
                    newValue
                )
                state.copy(
                    customAttributeValuesMap = updatedValues,
                    cursorIndexes = update(
                        state.cursorIndexes,
                        action.customAttributeName,
                        action.cursorIndex ?: 0
                    )
                )
            } else {
                state
            }
        } ?: state
    }

    private fun onCategorySelected(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        state: CreationState,
        selectedCategory: GGAssetCategoryModel
    ): CreationState {
        // customAttributes becomes null until the reload for the new category arrives, so the old
        // attribute list is not shown or validated with the new category meanwhile.
        val newState = state.copy(
            selectedCategory = selectedCategory,
            selectedStatus = null, // reset selected status
            // keep the current attributes so their values can be pre-set after reloading
            previousCustomAttributes = state.customAttributes,
            previousCustomAttributeValuesMap = state.customAttributeValuesMap,
            customAttributes = null,
            statusSet = null // reset status set
        )
        // Both loads use the new category's uid; setOf keeps insertion order, so
        // LoadCustomAttributes is added before LoadStatuses.
        setOf(
            CreationEffect.LoadCustomAttributes(selectedCategory.uid),
            CreationEffect.LoadStatuses(selectedCategory.uid)
        ).forEach { chain.addEffect(it) }
        return newState
    }

    private fun onLocationSelected(
        state: CreationState,
        selectedLocation: GGLocationModel
    ) = state.copy(selectedLocation = selectedLocation)

    private fun clearLocation(
        state: CreationState
    ) = state.copy(selectedLocation = null)

    private fun onCreateAssetClick(
        chain: Next.Builder<CreationState, CreationEffect, CreationEvent>,
        state: CreationState
    ): CreationState {
        // The model gets a fresh random UUID on every click, including clicks that fail
        // validation.
        val asset = createAssetModelFromState(state)

        // Null attributes or values are validated as empty collections.
        val validationError = assetCreationUtils.validateAssetCreationData(
            asset,
            state.customAttributes ?: emptyList(),
            state.customAttributeValuesMap ?: emptyMap()
        )
        return if (validationError == null) {
            chain.addEffect(CreationEffect.CreateAsset(asset))
            state
        } else {
            when (validationError) {
                // A name that is too long is reported as a one-off event and sets no flag; any
                // other error sets missingFields, which stays set until the state is reset.
                CreateAssetValidationError.ASSET_NAME_LENGTH_EXCEEDED -> {
                    chain.addEvent(CreationEvent.OnAssetNameLengthExceeded)
                    state
                }
                else -> state.copy(missingFields = true)
            }
        }
    }

    private fun createAssetModelFromState(state: CreationState): GGAssetDetailModel {
        // One timestamp is taken and used for both date fields of the model.
        val utcNow = LocalDateTime.now(ZoneOffset.UTC)
        val utcMillis = utcNow.toUtcMillis()
        val dateNow = AbsoluteDateTime(utcMillis)
        // Custom attributes are serialized only when both the values map and the attribute list
        // are present; the !! calls rely on that check just above.
        val serializedCustomAttrs = if (state.customAttributeValuesMap.isNullOrEmpty() || state.customAttributes == null) {
            null
        } else {
            customAttributesHelper.serializeMap(state.customAttributeValuesMap!!, state.customAttributes!!)
        }
        // Arguments are positional; a missing asset name becomes "", and the description,
        // category, status, location and barcode come straight from the state.
        return GGAssetDetailModel(
            AssetUid(UUID.randomUUID().toString()), // generate a new UUID
            dateNow,
            "",
            1,
            dateNow,
            "",
            null,
            null,
            state.assetName ?: "",
            state.selectedCategory,
            state.selectedStatus,
            state.assetDescription,
            state.selectedLocation,
            state.barcode,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            serializedCustomAttrs,
            null
        )
    }

    /**
     * The map starts from the values parsed with "" as input, then each attribute whose name was
     * in the previous values map takes the old value. For example, previous {"Color"=red} with new
     * attributes Color and Size keeps red for Color and the parsed value for Size. Previous values
     * for names missing from the new list are dropped, and an attribute with a null name is stored
     * under "".
     */
    private fun updateCustomAttributes(
        state: CreationState,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): CreationState {
        val updatedValuesMap = customAttributesHelper.parseValuesOfAttributes("", customAttributes).toMutableMap()
        customAttributes.forEach { ca ->
            val preSetValue = getPreSetValue(ca, state)
            if (preSetValue != null) {
                updatedValuesMap[ca.name ?: ""] = preSetValue
            }
        }
        return state.copy(
            customAttributes = customAttributes,
            customAttributeValuesMap = updatedValuesMap
        )
    }

    /**
     * The match is by name only; the type of the old value is not compared with the new attribute.
     */
    private fun getPreSetValue(customAttribute: GGAssetCustomAttributeModel, state: CreationState): CustomAttributeValueWrapper? {
        return state.previousCustomAttributeValuesMap?.get(customAttribute.name)
    }
}
