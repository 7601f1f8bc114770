package com.ixlebex.elephant.uistate.interfaces

interface RenderContextAdapter {

    /**
     * The [Viewable] to render.
     */
    var viewable: Viewable?

    val viewpoints : List<ViewpointRepresentation>

    fun selectViewpoint(guid: String)

    fun resetCamera()

    /**
     * Push viewpoint of unified camera into LMV and apply it as the new viewpoint
     */
    fun applyUnifiedViewpoint()

    /**
     * Save current unified camera viewpoint to RenderContext to enable save/restore
     */
    fun saveUnifiedViewpoint()

    /**
     * Reset unified camera
     */
    fun resetUnifiedViewpoint()

    /**
     * The result is nullable, so callers must handle the case where no state string comes back.
     */
    fun serializeViewpointToViewerStateV2(): String?

    fun applyPinViewpointV2(lmvJsonBlob: String, pinPosition: DVec3D)

    fun restoreState(stateToken: String)

    val currentFragmentTransformOffset: DVec3D?

    /**
     * Saves state under [stateToken] for the given [viewableCollection] and [viewableGuid].
     */
    fun saveState(stateToken: String, viewableCollection: ViewableCollection, viewableGuid: String)

    fun cleanupState()

    val levels: List<LevelData>

    fun applyLevel(guid: String)

    fun clearLevel()

    fun simulateCrashForDebugging()

    fun doUserPromptAction(action: UInt)

    fun addHiddenObject(objectId: UInt)

    fun removeHiddenObject(objectId: UInt)

    fun requestModelBrowserPageData(objectId: UInt)

    fun setDisplayUnit(unit: UInt)

    fun selectObject(objectId: UInt)

    fun showAllObjects(visible: Boolean)

    fun isolateObject(objectId: UInt)

    fun removePin(key: String)

    fun setVisiblePins(keys: List<String>)

    fun setPinVisibility(key: String, visible: Boolean)

    fun setAllPinsVisible(visible: Boolean)

    fun setObjectVisibility(objectId: UInt, visible: Boolean, recursive: Boolean)

    fun clearSelectedObject()

    fun focusLastSelectedObject()

    fun clearSectionPlanes()

    fun enableSection(enabled: Boolean)

    fun addSectionPlaneFromLastSelectedObject()

    fun enablePushPins(enabled: Boolean)

    fun enableMeasure(enabled: Boolean)
    fun enableLaserMeasure(enabled: Boolean)

    fun pinDeselected()

    /**
     * These ids are Int, while the single-object calls take UInt ids, so callers must convert
     * between the two.
     */
    fun isolateObjects(objectIds: IntArray)
    fun colorizeElements(objectIds: IntArray, materialColorIndexes: IntArray, treatmentFlags: UInt, toolExceptions: UInt)

    /**
     * Forwards the fields of [pin] to the other [upsertPinJson] overload.
     */
    fun upsertPinJson(
        pin: MarkupPin
    ) {
        // Only the key string, the position, the selection flag and the json are forwarded;
        // boundEntityUid and viewerStateBlob are dropped.
        upsertPinJson(pin.key.key, pin.position.x, pin.position.y, pin.position.z, pin.isSelected, pin.json)
    }

    /**
     * The position comes in as separate doubles and the pin content as a JSON string.
     */
    fun upsertPinJson(
        key: String,
        x: Double,
        y: Double,
        z: Double,
        selected: Boolean,
        sceneRootJson: String
    )
}
