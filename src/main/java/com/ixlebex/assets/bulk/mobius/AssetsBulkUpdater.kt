/*
 * Turns bulk-edit actions on a list of assets into a new BulkState, queuing effects for loading
 * and executing work and events for the UI. next() routes each BulkAction to a handler. Load* and
 * Show* handlers only emit an effect or event and return the state unchanged. Set* handlers write
 * supplied data into state, and some also request follow-up loads. SetShared* handlers write both
 * the initialAssetsState baseline and the matching current value. On execute, getBulkChanges
 * derives the pending changes. handleExecuteBulkActionsClick asks for confirmation.
 * performBulkUpdate converts the changes into per-asset operations plus one analytics effect.
 * BulkOperationsCompleted and ClearBulkChanges reset to a default BulkState.
 */
package com.ixlebex.assets.bulk.mobius

import android.content.Context
import com.evrinex.analyticslib.AnalyticsEvent
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.toRelationshipDomain
import com.ixlebex.android.domain.references.toRelationshipType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.domain.utils.toIdentifierType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.bulk.extensions.getBulkChanges
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.assets.models.AssetAttributeDataType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import timber.log.Timber
import javax.inject.Inject

/**
 * stringProvider and context are injected but no method here reads them; preferences supplies the
 * API environment for reference operations, and customAttributesHelper parses and serializes
 * custom attribute values.
 */
class AssetsBulkUpdater @Inject constructor(
    private val preferences: Preferences,
    private val customAttributesHelper: CustomAttributesHelper,
    private val stringProvider: SyncOperationStringProvider,
    @AppContext private val context: Context
) : NextUpdater<BulkState, BulkAction, BulkEffect, BulkEvent> {

    /**
     * Runs inside the Next builder, so currentState is the state before this action, and
     * addEffect/addEvent queue outputs alongside the returned state. Handlers that emit receive
     * the builder as this.
     */
    override fun Next.Builder<BulkState, BulkEffect, BulkEvent>.next(action: BulkAction): BulkState {
        // Logs every incoming action at info level through Timber before it is handled.
        Timber.i("BulkAction: $action")
        // The when is exhaustive over BulkAction. RemoveAssetFromBulkList uses list minus, which
        // drops only the first equal asset. SetTargetStatus also clears isStatusInvalid.
        // ClearBulkChanges discards all state, including statuses and the feature source.
        return when (action) {
            is BulkAction.SearchAssetByUid -> currentState.also { addEffect(BulkEffect.SearchAssetByUid(action.assetUid)) }
            is BulkAction.AddAssetToBulkList -> addAssetToBulkList(currentState, action)
            is BulkAction.AddAssetListToBulkList -> addAssetListToBulkList(currentState, action)
            is BulkAction.RemoveAssetFromBulkList -> currentState.copy(assets = currentState.assets - action.asset)
            is BulkAction.ScannedNfcAssetNotFound -> currentState.also { addEvent(BulkEvent.ScannedNfcAssetNotFound) }
            is BulkAction.OpenBulkOperationsUI -> currentState.also { addEvent(BulkEvent.OpenBulkOperationsUI) }
            is BulkAction.SetupBulkScreenForAssetsList -> setupBulkScreenForAssetsList(this, currentState, action)
            is BulkAction.LoadSharedProperties -> loadSharedProperties(this, currentState)
            is BulkAction.SetSharedLocation -> setSharedLocation(currentState, action)
            is BulkAction.SetSharedStatus -> setSharedStatus(currentState, action)
            is BulkAction.SetSharedDescription -> setSharedDescription(currentState, action)
            is BulkAction.SetSharedCategory -> setSharedCategory(this, currentState, action)
            is BulkAction.SetSharedCustomAttributes -> setSharedCustomAttributes(currentState, action)
            is BulkAction.SetSharedDocumentReferences -> setSharedDocumentReferences(currentState, action)
            is BulkAction.SetSharedIssuesReferences -> setSharedIssuesReferences(currentState, action)
            is BulkAction.SetSharedSheetsReferences -> setSharedSheets(currentState, action)
            is BulkAction.SetStatuses -> setStatuses(currentState, action.statuses)
            is BulkAction.SetCustomAttributes -> setCustomAttributes(this, currentState, action)
            is BulkAction.ShowLocationPicker -> showLocationPicker(this, currentState)
            is BulkAction.ShowCategoryPicker -> showCategoryPicker(this, currentState)
            is BulkAction.ShowMultiStatusSelector -> showMultiStatusSelector(this, currentState)
            is BulkAction.ChangeAssetsDescription -> changeAssetsDescription(currentState, action)
            is BulkAction.SetTargetStatus -> currentState.copy(currentStatus = action.status, isStatusInvalid = false)
            is BulkAction.UpdateSelectedLocation -> onLocationSelected(currentState, action)
            is BulkAction.ClearLocation -> clearLocation(currentState)
            is BulkAction.UpdateSelectedCategory -> onCategorySelected(this, currentState, action)
            is BulkAction.LoadDocumentReferences -> setDocumentReferences(this, currentState, action)
            is BulkAction.LoadIssuesReferences -> setIssuesReferences(this, currentState, action)
            is BulkAction.LoadSheetsReferences -> loadSheetsReferences(this, currentState, action)
            is BulkAction.SetSheetsReferences -> setSheetReferences(currentState, action)
            is BulkAction.SetDocumentReferences -> addDocumentReferences(currentState, action)
            is BulkAction.SetIssuesReferences -> addIssueReferences(currentState, action)
            is BulkAction.ChangeCustomAttributeValue -> changeCustomAttributeValue(currentState, action)
            is BulkAction.ResetCurrentStatus -> resetCurrentStatus(currentState)
            is BulkAction.EmptyCustomAttributeValue -> emptyCustomAttributeValue(currentState, action)
            is BulkAction.ResetCustomAttributeValue -> resetCustomAttributeValue(currentState, action)
            is BulkAction.RemoveDocumentReference -> removeDocumentReference(currentState, action)
            is BulkAction.RemoveIssueReference -> removeIssueReference(currentState, action)
            is BulkAction.RemoveSheetReference -> removeSheetReference(currentState, action)
            is BulkAction.ExecuteBulkActionsClicked -> handleExecuteBulkActionsClick(this, currentState)
            is BulkAction.PerformBulkOperations -> performBulkUpdate(this, currentState, action)
            is BulkAction.BulkOperationsCompleted -> handleBulkOperationsCompleted(this, action)
            is BulkAction.SetMultipleDescriptions -> setMultipleValuesFor(AssetDetailsField.TITLE, currentState)
            is BulkAction.SetMultipleCategories -> setMultipleValuesFor(AssetDetailsField.CATEGORY, currentState)
            is BulkAction.SetMultipleLocations -> setMultipleValuesFor(AssetDetailsField.LOCATION, currentState)
            is BulkAction.HandleNewStatuses -> handleNewStatuses(this, currentState, action)
            is BulkAction.SetNewStatuses -> setNewStatuses(currentState, action)
            is BulkAction.ClearBulkChanges -> BulkState()
            is BulkAction.SetFeatureSource -> handleSetFeatureSource(currentState, action)
        }
    }

    /**
     * Converts the pending bulk changes into AssetBulkOperation items. Each changed shared field
     * yields one operation per asset in state. For example, a new description and a new category
     * on 4 assets produce 8 operations. Analytics events are gathered per attribute. The returned
     * state is unchanged, because the result arrives later as BulkOperationsCompleted.
     */
    private fun performBulkUpdate(
        builder: Next.Builder<BulkState, BulkEffect, BulkEvent>,
        currentState: BulkState,
        action: BulkAction.PerformBulkOperations
    ): BulkState {
        // The description provider comes with the action and builds the per-asset operation
        // descriptions from each asset's clientAssetId.
        val descriptionProvider = action.descriptionProvider
        // Keyed by attribute name, so each attribute contributes at most one analytics event; a
        // later write under the same key replaces the earlier one.
        val analyticEvents = mutableMapOf<String, AnalyticsEvent>()
        val operations = mutableListOf<AssetBulkOperation>()
        // The changes are derived once and reused by every block below.
        val bulkChanges = currentState.getBulkChanges()

        val newDescription = bulkChanges.newDescription
        // A non-null description means it changed; the event records the new text and every asset
        // gets a TITLE update carrying it.
        if (newDescription != null) {
            val type = AssetAttributeDataType.DESCRIPTION
            analyticEvents[type.attributeName] = AnalyticsEvents.AssetListBarcodeScanMultipleEdit(type.dataType, type.attributeName, newDescription)
            operations.addAll(
                currentState.assets.map { asset ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getUpdateOperation(AssetDetailsField.TITLE, asset.clientAssetId),
                        AssetFieldValue.AssetDescription(newDescription),
                        asset.uid
                    )
                }
            )
        }

        val newCategory = bulkChanges.newCategory
        if (newCategory != null) {
            val type = AssetAttributeDataType.CATEGORY
            // Analytics records the category name, while the operation itself carries the category
            // uid string.
            analyticEvents[type.attributeName] = AnalyticsEvents.AssetListBarcodeScanMultipleEdit(type.dataType, type.attributeName, newCategory.assetCategoryName)
            operations.addAll(
                currentState.assets.map { asset ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getUpdateOperation(AssetDetailsField.CATEGORY, asset.clientAssetId),
                        AssetFieldValue.Category(newCategory.uid.uidString),
                        asset.uid
                    )
                }
            )
        }

        val newStatus = bulkChanges.newStatus
        if (newStatus != null) {
            val type = AssetAttributeDataType.STATUS
            // Analytics records the status label; the operation sends the status uid string.
            analyticEvents[type.attributeName] = AnalyticsEvents.AssetListBarcodeScanMultipleEdit(type.dataType, type.attributeName, newStatus.label)
            operations.addAll(
                currentState.assets.map { asset ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getUpdateOperation(AssetDetailsField.STATUS, asset.clientAssetId),
                        AssetFieldValue.Status(newStatus.uid.uidString),
                        asset.uid
                    )
                }
            )
        }

        val newStatuses = bulkChanges.newStatuses
        // Per-asset statuses come as asset-to-status pairs, so operations follow the pairs rather
        // than the state's asset list, and no analytics event is added for them.
        if (newStatuses != null) {
            operations.addAll(
                newStatuses.map { (asset, status) ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getUpdateOperation(AssetDetailsField.STATUS, asset.clientAssetId),
                        AssetFieldValue.Status(status.uid.uidString),
                        asset.uid
                    )
                }
            )
        }

        // Gated by the hasNewLocation flag rather than a null check, because a null newLocation
        // here means the location is being cleared. In that case the operation carries
        // LocationId(null) and analytics records an empty name.
        if (bulkChanges.hasNewLocation) {
            val newLocation = bulkChanges.newLocation
            val type = AssetAttributeDataType.LOCATION
            analyticEvents[type.attributeName] = AnalyticsEvents.AssetListBarcodeScanMultipleEdit(type.dataType, type.attributeName, newLocation?.name ?: "")
            operations.addAll(
                currentState.assets.map { asset ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getUpdateOperation(AssetDetailsField.LOCATION, asset.clientAssetId),
                        AssetFieldValue.LocationId(newLocation?.uid?.uidString),
                        asset.uid
                    )
                }
            )
        }

        if (bulkChanges.newCustomAttributes.isNotEmpty()) {
            // Custom attribute events are not built here; they are copied from the map that
            // changeCustomAttributeValue fills in state, keyed by display name.
            currentState.changedCustomAttributesAnalyticEvents.toList().forEach { (key, event) ->
                analyticEvents[key] = event
            }
            // Every asset gets one operation for all changed attributes together. Its description
            // receives the number of changed attributes. Its value holds the serialized non-null
            // entries next to the full change map, which keeps any null entries.
            operations.addAll(
                currentState.assets.map { asset ->
                    AssetBulkOperation.AssetEditableOperation(
                        descriptionProvider.getCustomAttributeUpdateOperation(bulkChanges.newCustomAttributes.size, asset.clientAssetId),
                        AssetFieldValue.CustomAttributes(
                            customAttributesHelper.serializeMap(bulkChanges.newCustomAttributes.withoutNullValues(), currentState.customAttributes, false),
                            bulkChanges.newCustomAttributes
                        ),
                        asset.uid
                    )
                }
            )
        }

        // Added references are collected as documents, then issues, then sheets; this order
        // decides which item is first below.
        val addedReferences = mutableListOf<ReferenceRepository.ReferenceItem>()
        addedReferences.addAll(bulkChanges.newDocumentRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.DOCUMENT) })
        addedReferences.addAll(bulkChanges.newIssueRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.ISSUE) })
        addedReferences.addAll(bulkChanges.newSheetRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.SHEETS) })

        // Removed references are collected in the same document, issue and sheet order.
        val removedReferences = mutableListOf<ReferenceRepository.ReferenceItem>()
        removedReferences.addAll(bulkChanges.removedDocumentRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.DOCUMENT) })
        removedReferences.addAll(bulkChanges.removedIssueRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.ISSUE) })
        removedReferences.addAll(bulkChanges.removedSheetRefs.map { ReferenceRepository.ReferenceItem(it, ReferenceType.SHEETS) })

        if (addedReferences.isNotEmpty()) {
            operations.addAll(
                currentState.assets.map { asset ->
                    val referenceType = addedReferences.firstOrNull()?.referenceType ?: ReferenceType.ASSET
                    // The description names only the first added reference plus the total count.
                    // For example, 2 documents and 1 issue are described by the first document's
                    // uid and a count of 3.
                    val referenceUid = addedReferences.firstOrNull()?.referenceUid ?: ""
                    val addReferencesOperation = descriptionProvider.getAddReferencesOperation(referenceType, referenceUid, addedReferences.size, asset.clientAssetId)
                    // All added references become relationship models, timestamped at build time,
                    // inside one AssetReferenceOperation per asset, targeted at the API
                    // environment from preferences.
                    val relationships = addedReferences.map { item ->
                        RelationshipEntityModel(
                            RelationshipEntityUid(item.referenceUid),
                            AbsoluteDateTime.now(),
                            item.referenceType.toRelationshipType(),
                            item.referenceType.toRelationshipDomain(),
                            true
                        )
                    }
                    AssetBulkOperation.AssetReferenceOperation(
                        addReferencesOperation,
                        relationships,
                        asset.uid,
                        preferences.environment.forgeAPIEnvironment
                    )
                }
            )
        }

        // Removal is not batched: there is one operation per asset per removed reference, so 3
        // assets and 2 removed references give 6 operations.
        if (removedReferences.isNotEmpty()) {
            operations.addAll(
                currentState.assets.flatMap { asset ->
                    removedReferences.map { item ->
                        AssetBulkOperation.AssetRemoveReferenceOperation(
                            descriptionProvider.getRemoveReferencesOperation(item.referenceType.toIdentifierType(), item.referenceUid, asset.clientAssetId),
                            RelationshipEntityModel(
                                RelationshipEntityUid(item.referenceUid),
                                AbsoluteDateTime.now(),
                                item.referenceType.toRelationshipType(),
                                item.referenceType.toRelationshipDomain(),
                                true
                            ),
                            asset.uid,
                            preferences.environment.forgeAPIEnvironment
                        )
                    }
                }
            )
        }

        // Built before the emptiness check, so getAnalyticsEffect runs even when nothing will be
        // sent, and it throws for the sources it rejects.
        val analyticsEffect = getAnalyticsEffect(currentState, analyticEvents)
        if (operations.isNotEmpty()) {
            // Collected in a set, which keeps insertion order: the bulk work is queued before the
            // analytics effect.
            val effects = setOf(BulkEffect.PerformBulkActions(operations), analyticsEffect)
            effects.forEach {
                builder.addEffect(it)
            }
            // Loading stays visible until handleBulkOperationsCompleted emits
            // ToggleLoading(false).
            builder.addEvent(BulkEvent.ToggleLoading(true))
        } else {
            // No operation could be built, so the UI is told that nothing was selected; no effect
            // is queued.
            builder.addEvent(BulkEvent.InvalidBulkRequest(InvalidBulkReason.NoActionSelected))
        }
        return currentState
    }

    private fun handleSetFeatureSource(currentState: BulkState, action: BulkAction.SetFeatureSource): BulkState {
        return currentState.copy(assetsFeatureSource = action.assetsFeatureSource)
    }

    /**
     * Choosing a category forces isStatusInvalid to false; otherwise the current flag is kept. The
     * new statuses are then requested through LoadNewStatuses, while the state keeps its current
     * statuses.
     */
    private fun handleNewStatuses(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.HandleNewStatuses): BulkState {
        val hasChanges = if (currentState.userHasSelectedAcategory()) {
            false
        } else {
            currentState.isStatusInvalid
        }
        builder.addEffect(BulkEffect.LoadNewStatuses(action.newAssetStatuses))
        return currentState.copy(isStatusInvalid = hasChanges)
    }

    /**
     * Replaces the per-asset status map wholesale; showMultiStatusSelector reads its values.
     */
    private fun setNewStatuses(currentState: BulkState, action: BulkAction.SetNewStatuses): BulkState {
        return currentState.copy(currentStatuses = action.newAssetsWithModels)
    }

    /**
     * Marks that the assets hold differing values for title, category or location. The map is
     * copied before the change, so the previous state's map is left untouched. Any other field
     * returns the state unchanged.
     */
    private fun setMultipleValuesFor(field: AssetDetailsField, currentState: BulkState): BulkState {
        return when (field) {
            AssetDetailsField.TITLE -> {
                val mutableMap = currentState.multipleValuesMap.toMutableMap()
                mutableMap[AssetDetailsField.TITLE] = true
                currentState.copy(multipleValuesMap = mutableMap)
            }
            AssetDetailsField.CATEGORY -> {
                val mutableMap = currentState.multipleValuesMap.toMutableMap()
                mutableMap[AssetDetailsField.CATEGORY] = true
                currentState.copy(multipleValuesMap = mutableMap)
            }
            AssetDetailsField.LOCATION -> {
                val mutableMap = currentState.multipleValuesMap.toMutableMap()
                mutableMap[AssetDetailsField.LOCATION] = true
                currentState.copy(multipleValuesMap = mutableMap)
            }
            else -> {
                currentState
            }
        }
    }

    private fun clearLocation(currentState: BulkState): BulkState {
        return currentState.copy(currentLocation = null)
    }

    /**
     * Keeps the current status only when its uid string appears in the new list. Otherwise it
     * falls back to the shared initial status and flags the status as invalid. For example, if the
     * current uid is A and the new list has only B and C, the status reverts and isStatusInvalid
     * becomes true. An empty list always takes the fallback, which is null when there is no
     * initial status.
     */
    private fun setStatuses(currentState: BulkState, newStatuses: List<GGAssetStatusModel>): BulkState {
        val hasCurrentStatus = newStatuses.any { it.uid.uidString == currentState.currentStatus?.uid?.uidString }
        val currentStatus = if (hasCurrentStatus) {
            currentState.currentStatus
        } else {
            // the initial status with its seventh property cleared
            currentState.initialAssetsState.status?.let {
                // Data class copy takes its parameters in the same order as component1 to
                // component10, so every property except the seventh is carried over unchanged.
                it.copy(
                    it.component1(),
                    it.component2(),
                    it.component3(),
                    it.component4(),
                    it.component5(),
                    it.component6(),
                    null,
                    it.component8(),
                    it.component9(),
                    it.component10()
                )
            }
        }
        // The invalid flag is the inverse of whether the current status survived the new list.
        return currentState.copy(
            statuses = newStatuses,
            currentStatus = currentStatus,
            isStatusInvalid = !hasCurrentStatus
        )
    }

    /**
     * Restores the shared baseline status and leaves isStatusInvalid as it was.
     */
    private fun resetCurrentStatus(currentState: BulkState): BulkState {
        return currentState.copy(
            currentStatus = currentState.initialAssetsState.status
        )
    }

    /**
     * Returns one custom attribute to its shared baseline value, or to an empty wrapper when the
     * baseline has none, and drops it from the changed list. A null attribute name leaves the
     * values map as it is.
     */
    private fun resetCustomAttributeValue(currentState: BulkState, action: BulkAction.ResetCustomAttributeValue): BulkState {
        val attributeName = action.customAttribute.name
        val customAttributesWithValues = if (attributeName != null) {
            val customAttributesWithValues = currentState.customAttributesWithValues?.toMutableMap()
            val currentCustomAttributesWithValues = currentState.initialAssetsState.customAttributes?.get(attributeName)
            val defaultCustomAttributesWithValues = if (currentCustomAttributesWithValues != null) {
                currentCustomAttributesWithValues
            } else {
                CustomAttributeValueWrapper()
            }
            customAttributesWithValues?.put(attributeName, defaultCustomAttributesWithValues)
            // When the state has no values map, the put above is skipped and the state's null map
            // is kept.
            customAttributesWithValues ?: currentState.customAttributesWithValues
        } else {
            currentState.customAttributesWithValues
        }

        // List minus removes every occurrence of the name, so repeated entries all go;
        // filterNotNull restores a list of non-null names.
        val changedCustomAttributes = currentState.changedCustomAttributes - listOf(attributeName)
        return currentState.copy(
            customAttributesWithValues = customAttributesWithValues,
            changedCustomAttributes = changedCustomAttributes.filterNotNull()
        )
    }

    /**
     * Blanks one attribute's value and marks the attribute as changed. The name is appended even
     * if the values map is null, and appending can repeat a name that is already listed.
     */
    private fun emptyCustomAttributeValue(currentState: BulkState, action: BulkAction.EmptyCustomAttributeValue): BulkState {
        val attributeName = action.customAttribute.name
        val customAttributesWithValues = currentState.customAttributesWithValues?.toMutableMap()
        if (attributeName != null && customAttributesWithValues != null) {
            customAttributesWithValues[attributeName] = CustomAttributeValueWrapper()
        }
        return currentState.copy(changedCustomAttributes = (currentState.changedCustomAttributes + attributeName).filterNotNull(), customAttributesWithValues = customAttributesWithValues)
    }

    /**
     * action.value is parsed as the whole values map, which replaces the state's map instead of
     * merging one key. The key is appended to the changed list. The cursor index is stored with
     * the new values.
     */
    private fun changeCustomAttributeValue(currentState: BulkState, action: BulkAction.ChangeCustomAttributeValue): BulkState {
        val customAttributesWithValues = customAttributesHelper.parseValuesOfAttributes(action.value, currentState.customAttributes)
        val changedCustomAttributes = currentState.changedCustomAttributes + action.key
        // This is the state's own map, so the indexed write below changes it in place and not
        // through copy; performBulkUpdate later reads these events.
        val analyticEvents = currentState.changedCustomAttributesAnalyticEvents
        // Falls back to an empty value when the key matches no attribute definition or the helper
        // returns null.
        val value = getCustomAttributeValue(action.key, currentState, action.value) ?: ""
        // Events are keyed by display name, and all attributes without a known display name share
        // the same fallback key.
        val customAttributeName = currentState.customAttributes.find { it.name == action.key }?.displayName ?: ""
        analyticEvents[customAttributeName] = AnalyticsEvents.AssetListBarcodeScanMultipleEdit(action.type, action.key, value)
        return currentState.copy(changedCustomAttributes = changedCustomAttributes, customAttributesWithValues = customAttributesWithValues, currentFieldCursorIndex = action.cursorIndex)
    }

    /**
     * Looks up the attribute definition by name before the helper extracts that attribute's value
     * from the JSON; it returns null for an unknown key.
     */
    private fun getCustomAttributeValue(customAttributeKey: String, currentState: BulkState, jsonValues: String): String? {
        val customAttribute = currentState.customAttributes.find { it.name == customAttributeKey }
        return if (customAttribute != null) {
            customAttributesHelper.getCustomAttributeValue(customAttribute, jsonValues)
        } else {
            null
        }
    }

    /**
     * Preselects the current category in the picker by uid, or nothing when no category is set.
     */
    private fun showCategoryPicker(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState): BulkState {
        val selectedCategory = currentState.currentCategory?.let { NestedElement(it.uid.uidString) }
        builder.addEvent(BulkEvent.ShowCategoryPicker(selectedCategory))
        return currentState
    }

    /**
     * Passes the assets, their loaded statuses (an empty list when none are loaded) and the
     * current category uid as the type.
     */
    private fun showMultiStatusSelector(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState): BulkState {
        val assets = currentState.assets
        val statuses = currentState.currentStatuses?.values?.toList() ?: emptyList()
        val type = currentState.currentCategory?.uid?.uidString
        builder.addEvent(BulkEvent.ShowMultiStatusSelector(assets, statuses, type))
        return currentState
    }

    /**
     * Preselects the current location by uid, or nothing when no location is set.
     */
    private fun showLocationPicker(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState): BulkState {
        val selectedLocation = currentState.currentLocation?.let { NestedElement(it.uid.uidString) }
        builder.addEvent(BulkEvent.ShowLocationPicker(selectedLocation))
        return currentState
    }

    /**
     * Round-trips the existing values through serializeMap and parseValuesOfAttributes using the
     * new definitions, then stores the definitions with the result. With no values yet, the values
     * stay null. Shared custom attribute values are then requested for every asset uid.
     */
    private fun setCustomAttributes(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.SetCustomAttributes): BulkState {
        val newValues = currentState.customAttributesWithValues?.let { customAttributesHelper.serializeMap(it, action.customAttributes) }
        val customAttributesWithValues = newValues?.let { customAttributesHelper.parseValuesOfAttributes(it, action.customAttributes) }
        val fetchValueState = currentState.copy(
            customAttributes = action.customAttributes,
            customAttributesWithValues = customAttributesWithValues
        )
        builder.addEffect(BulkEffect.LoadSharedCustomAttributes(currentState.assets.map { it.uid }.toList()))
        return fetchValueState
    }

    /**
     * Turns the shared values into a name-to-value map and drops entries whose name or value is
     * null. If two keys share a name, the later one wins in toMap.
     */
    private fun setSharedCustomAttributes(currentState: BulkState, action: BulkAction.SetSharedCustomAttributes): BulkState {
        val names = action.sharedData.values.keys.map {
            it.name to action.sharedData.values[it]
        }.toMap().toMutableMap()
        val finalMap = mutableMapOf<String, String>()
        names.forEach { key, value ->
            if (key != null && value != null) {
                finalMap[key] = value
            }
        }
        // The parsed values become both the current values and the baseline in initialAssetsState,
        // and the changed list is reset to empty.
        val customAttributesWithValues = customAttributesHelper.parseCustomAttributesWithValues(finalMap, currentState.customAttributes).withoutNullValues()
        val initialAssetState = currentState.initialAssetsState.copy(customAttributes = customAttributesWithValues)
        return currentState.copy(customAttributesWithValues = customAttributesWithValues, sharedCAValuesData = action.sharedData, changedCustomAttributes = emptyList(), initialAssetsState = initialAssetState)
    }

    /**
     * Stores the shared category as both baseline and current, then requests statuses and custom
     * attributes for it; the effect order is statuses first.
     */
    private fun setSharedCategory(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.SetSharedCategory): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(category = action.sharedCategoryModel)
        val newState = currentState.copy(initialAssetsState = initialAssetState, currentCategory = action.sharedCategoryModel)
        val effects = setOf(BulkEffect.LoadStatusesByCategory(action.sharedCategoryModel), BulkEffect.LoadCustomAttributesByCategory(action.sharedCategoryModel))
        effects.forEach {
            builder.addEffect(it)
        }
        return newState
    }

    /**
     * Like setSharedCategory, it requests statuses and custom attributes, but it changes only the
     * current category and leaves the baseline as it is.
     */
    private fun onCategorySelected(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.UpdateSelectedCategory): BulkState {
        val effects = setOf(BulkEffect.LoadStatusesByCategory(action.category), BulkEffect.LoadCustomAttributesByCategory(action.category))
        effects.forEach {
            builder.addEffect(it)
        }
        return currentState.copy(currentCategory = action.category)
    }

    /**
     * Stores the text together with the cursor position, as changeCustomAttributeValue does for
     * attribute edits.
     */
    private fun changeAssetsDescription(currentState: BulkState, action: BulkAction.ChangeAssetsDescription): BulkState {
        return currentState.copy(currentDescription = action.description, currentFieldCursorIndex = action.cursorIndex)
    }

    /**
     * Asks for confirmation with the pending changes when there are any; otherwise it reports that
     * no action was selected. Neither branch changes state.
     */
    private fun handleExecuteBulkActionsClick(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState): BulkState {
        return if (currentState.getBulkChanges().hasChanges()) {
            builder.addEvent(BulkEvent.AskBulkActionsConfirmation(currentState.getBulkChanges()))
            currentState
        } else {
            builder.addEvent(BulkEvent.InvalidBulkRequest(InvalidBulkReason.NoActionSelected))
            currentState
        }
    }

    /**
     * Appends the issues without removing duplicates, unlike setSheetReferences; a null list
     * counts as empty.
     */
    private fun addIssueReferences(currentState: BulkState, action: BulkAction.SetIssuesReferences): BulkState {
        val currentReferences = currentState.selectedAssetIssueReferences?.toMutableList() ?: mutableListOf()
        return currentState.copy(selectedAssetIssueReferences = (currentReferences + action.issues.toList()))
    }

    /**
     * Appends the documents without removing duplicates; a null list counts as empty.
     */
    private fun addDocumentReferences(currentState: BulkState, action: BulkAction.SetDocumentReferences): BulkState {
        val currentReferences = currentState.selectedAssetDocumentReferences?.toMutableList() ?: mutableListOf()
        return currentState.copy(selectedAssetDocumentReferences = (currentReferences + action.documentUids.toList()))
    }

    private fun loadSheetsReferences(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.LoadSheetsReferences): BulkState {
        builder.addEffect(BulkEffect.LoadSheetReferences(action.selectedUids))
        return currentState
    }

    /**
     * Adds only sheets whose historySetUid is not already present. The list grows while the loop
     * runs, so duplicates inside action.sheets are dropped too. For example, existing H1 plus
     * incoming H1, H2 and H2 gives H1 and H2.
     */
    private fun setSheetReferences(currentState: BulkState, action: BulkAction.SetSheetsReferences): BulkState {
        val currentReferences = currentState.selectedAssetSheetReferences?.toMutableList() ?: mutableListOf()
        action.sheets.forEach {
            if (currentReferences.any { item -> item.historySetUid == it.historySetUid }) {
                return@forEach
            } else {
                currentReferences.add(it)
            }
        }

        return currentState.copy(selectedAssetSheetReferences = currentReferences)
    }

    /**
     * The baseline records sheets by historySetUid, while the current selection keeps the full
     * items.
     */
    private fun setSharedSheets(currentState: BulkState, action: BulkAction.SetSharedSheetsReferences): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(sheetReferences = action.sheets.map { it.historySetUid })
        return currentState.copy(initialAssetsState = initialAssetState, selectedAssetSheetReferences = action.sheets.toList())
    }

    /**
     * The baseline records issue uid strings; the current selection keeps the full issue items.
     */
    private fun setSharedIssuesReferences(currentState: BulkState, action: BulkAction.SetSharedIssuesReferences): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(issueReferences = action.issues.map { it.uid.uidString })
        return currentState.copy(initialAssetsState = initialAssetState, selectedAssetIssueReferences = action.issues.toList())
    }

    /**
     * The baseline records each document's lineageUrn, with an empty string when it is missing;
     * the current selection keeps the full items.
     */
    private fun setSharedDocumentReferences(currentState: BulkState, action: BulkAction.SetSharedDocumentReferences): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(documentReferences = action.documentUids.map { it.lineageUrn ?: "" })
        return currentState.copy(initialAssetsState = initialAssetState, selectedAssetDocumentReferences = action.documentUids.toList())
    }

    /**
     * Sets the shared description as both the baseline and the current description.
     */
    private fun setSharedDescription(currentState: BulkState, action: BulkAction.SetSharedDescription): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(description = action.description)
        return currentState.copy(initialAssetsState = initialAssetState, currentDescription = action.description)
    }

    /**
     * Sets the shared status as both the baseline and the current status.
     */
    private fun setSharedStatus(currentState: BulkState, action: BulkAction.SetSharedStatus): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(status = action.status)
        return currentState.copy(initialAssetsState = initialAssetState, currentStatus = action.status)
    }

    /**
     * Sets the shared location as both the baseline and the current location.
     */
    private fun setSharedLocation(currentState: BulkState, action: BulkAction.SetSharedLocation): BulkState {
        val initialAssetState = currentState.initialAssetsState.copy(location = action.location)
        return currentState.copy(initialAssetsState = initialAssetState, currentLocation = action.location)
    }

    /**
     * Requests the properties shared by the assets already in state.
     */
    private fun loadSharedProperties(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState): BulkState {
        builder.addEffect(
            BulkEffect.LoadSharedProperties(currentState.assets.map { it.uid })
        )
        return currentState
    }

    /**
     * Replaces the asset list wholesale and records the initial statuses and the number of
     * distinct categories in the baseline.
     */
    private fun addAssetListToBulkList(currentState: BulkState, action: BulkAction.AddAssetListToBulkList): BulkState {

        val initialAssetState = currentState.initialAssetsState.copy(statuses = action.initialStatuses, distinctCategoriesCount = action.distinctCategoriesCount)
        return currentState.copy(initialAssetsState = initialAssetState, assets = action.assets)
    }

    /**
     * Starts from a fresh BulkState that keeps only the loaded statuses. It then queues loading of
     * the assets and their shared properties from the given uid strings, in that order.
     */
    private fun setupBulkScreenForAssetsList(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.SetupBulkScreenForAssetsList): BulkState {
        builder.addEffect(BulkEffect.LoadAssetsFromUids(action.assets))
        builder.addEffect(BulkEffect.LoadSharedProperties(action.assets.map { AssetUid(it) }))
        return BulkState(statuses = currentState.statuses)
    }

    /**
     * Puts a new asset at the front of the list. An asset whose uid string is already present
     * leaves the list as it was. For example, adding C to [A, B] gives [C, A, B].
     */
    private fun addAssetToBulkList(currentState: BulkState, action: BulkAction.AddAssetToBulkList): BulkState {
        val newAssets: MutableList<UIAssetListModel> = mutableListOf()
        val assetFound = currentState.assets.any { it.uid.toString() == action.asset.uid.toString() }
        if (!assetFound) {
            newAssets.add(action.asset)
        }
        newAssets.addAll(currentState.assets)
        return currentState.copy(assets = newAssets)
    }

    /**
     * Counts distinct asset uids among the completed operations. For example, 3 assets with 2
     * operations each give 6 operations and a count of 3. Loading is then hidden and the state is
     * reset to a default BulkState.
     */
    private fun handleBulkOperationsCompleted(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, action: BulkAction.BulkOperationsCompleted): BulkState {
        val assetsOperationsCompleted = action.operationsCompleted
            .map { it.assetUid to it }
            .toMap()
        val events = setOf(BulkEvent.ToggleLoading(loading = false), BulkEvent.BulkOperationsCompleted(assetsOperationsCompleted.keys.size))
        val finalState = BulkState()
        events.forEach {
            builder.addEvent(it)
        }
        return finalState
    }

    /**
     * Removes the document whose uid matches the action's documentUid; a null list stays null.
     */
    private fun removeDocumentReference(currentState: BulkState, action: BulkAction.RemoveDocumentReference): BulkState {
        val newReferences = currentState.selectedAssetDocumentReferences?.filter { it.uid != action.document.documentUid }
        return currentState.copy(selectedAssetDocumentReferences = newReferences)
    }

    /**
     * Removes the issue with the matching uid; a null list stays null.
     */
    private fun removeIssueReference(currentState: BulkState, action: BulkAction.RemoveIssueReference): BulkState {
        val newReferences = currentState.selectedAssetIssueReferences?.filterNot { it.uid == action.issue.uid }
        return currentState.copy(selectedAssetIssueReferences = newReferences)
    }

    /**
     * Removes the sheet with the matching uid; a null list stays null.
     */
    private fun removeSheetReference(currentState: BulkState, action: BulkAction.RemoveSheetReference): BulkState {
        val newReferences = currentState.selectedAssetSheetReferences?.filter { it.uid != action.sheet.uid }
        return currentState.copy(selectedAssetSheetReferences = newReferences)
    }

    /**
     * Only queues loading of the selected issues.
     */
    private fun setIssuesReferences(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.LoadIssuesReferences): BulkState {
        builder.addEffect(BulkEffect.LoadSelectedIssues(issues = action.issues))
        return currentState
    }

    /**
     * Only queues loading of the selected documents.
     */
    private fun setDocumentReferences(builder: Next.Builder<BulkState, BulkEffect, BulkEvent>, currentState: BulkState, action: BulkAction.LoadDocumentReferences): BulkState {
        builder.addEffect(BulkEffect.LoadSelectedDocuments(documentUids = action.documentUids))
        return currentState
    }

    /**
     * Replaces the current location; clearLocation sets it to null instead.
     */
    private fun onLocationSelected(currentState: BulkState, action: BulkAction.UpdateSelectedLocation): BulkState {
        return currentState.copy(currentLocation = action.location)
    }

    private fun getAnalyticsEffect(state: BulkState, events: Map<String, AnalyticsEvent?>): BulkEffect {
        // ASSETS sends every non-null event gathered. SHEET_VIEWER sends a single event whose
        // fieldsChanged are the changed attribute keys, always reported as a single-asset edit
        // (batchEdit false).
        return when (state.assetsFeatureSource) {
            AssetsFeatureSource.ASSETS -> {
                BulkEffect.TrackAnalyticEvents(events.values.filterNotNull().toList())
            }
            AssetsFeatureSource.SHEET_VIEWER -> {
                // These are the attribute keys gathered in performBulkUpdate, including any whose
                // event is null.
                val numberOfFailedEvents = events.keys.toList()
                BulkEffect.TrackAnalyticEvents(
                    listOf(
                        AnalyticsEvents.AssetSheetsMarkupEdit(
                            batchEdit = false,
                            fieldsChanged = numberOfFailedEvents
                        )
                    )
                )
            }
            // error() throws IllegalStateException, so performBulkUpdate fails for these three
            // sources.
            AssetsFeatureSource.ELEPHANT_VIEWER -> error("Invalid source for bulk actions")
            AssetsFeatureSource.ASSETS_REFERENCE_PICKER -> error("Invalid source for bulk actions")
            AssetsFeatureSource.SYSTEMS_REFERENCE_PICKER -> error("Invalid source for bulk actions")
        }
    }
}

/**
 * Drops entries whose value is null.
 */
private fun <K, V : Any> Map<K, V?>.withoutNullValues(): Map<K, V> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
