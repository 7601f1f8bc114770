/*
 * Wraps a native renderer instance in a Kotlin object. The superclass constructor receives the
 * pointer from nativeCreate, built from the Vulkan context and session handles, together with
 * nativeDestroy, and each later call passes that handle to a static external function. Most public
 * methods run their native call through safelyRun or safelyRunWithReturn, which send
 * ElephantException to the injected exception handler and, for queries, substitute null or an
 * empty default. Gesture methods forward input first and then emit one analytics event when a
 * gesture starts, while surfaceDestroyed hands a profiling report to its receiver before releasing
 * the surface. A group of methods near the end call native code directly, so their exceptions
 * reach the caller.
 */
package com.ixlebex.elephant

import android.os.Build
import android.util.SizeF
import android.view.Surface
import com.ixlebex.elephant.uistate.ElephantAnalyticsEvent
import com.ixlebex.elephant.uistate.ElephantAnalyticsEventName
import com.ixlebex.elephant.uistate.ElephantAnalyticsEventParameter
import com.ixlebex.elephant.uistate.ElephantAnalyticsGestureActionName
import com.ixlebex.elephant.uistate.ElephantAnalyticsParameterName
import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.RenderContextAdapter
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewpointData
import timber.log.Timber

/**
 * Arguments to HandleHolder are evaluated before any property initializer or init block here, so
 * nativeCreate has produced the handle before the delegate is registered. The Vulkan context and
 * session are used only for their handles and are not kept as fields.
 */
class RenderContext(
    vulkanContext: VulkanContext,
    vulkanSession: VulkanSession,
    private val profilingReportReceiver: ProfilingReportReceiver,
    private val exceptionHandler: ElephantExceptionHandler,
    private val elephantAnalyticsReceiver: ElephantAnalyticsReceiver,
    private val renderContextDelegate: RenderContextDelegate
) : HandleHolder(
    nativeCreate(
        vulkanContextHandle = vulkanContext.handle,
        vulkanSessionHandle = vulkanSession.handle
    ),
    Companion::nativeDestroy
), RenderContextAdapter {

    /**
     * Kotlin-side copy of the current viewable, which the getter returns without asking native
     * code.
     */
    private var _viewable: Viewable? = null
    override var viewable: Viewable?
        get() = _viewable
        set(value) = safelyRun {
            // The cached viewable is cleared when the native side rejects the new one
            try {
                // Anything that is not an ElephantViewable, including null, reaches native code as
                // handle 0L, yet a non-null value of another type is still cached on the next
                // line.
                nativeSetViewable(handle, (value as? ElephantViewable)?.handle ?: 0L)
                _viewable = value
            } catch (t: Throwable) {
                // After the cache is cleared the throwable is rethrown: an ElephantException is
                // then caught and reported by the surrounding safelyRun, while any other Throwable
                // escapes the setter.
                _viewable = null
                throw t
            }
        }

    /**
     * Counts frames only after nativeDraw returns normally, so a draw that throws
     * ElephantException leaves it unchanged. It is public and writable, so callers may reset it.
     */
    var frameCount: Long = 0

    init {
        try {
            // A failure here is reported rather than thrown, so construction still completes even
            // if no delegate was registered.
            nativeSetDelegate(handle, renderContextDelegate)
        } catch (e: ElephantException) {
            exceptionHandler.handleException(e)
        }
    }

    /**
     * Read once, when the first profiling report is produced, and reused for later reports.
     */
    private val deviceModel: String by lazy {
        Build.MODEL
    }

    /**
     * Null when native code throws ElephantException, and not only when no offset exists.
     */
    override val currentFragmentTransformOffset: DVec3D?
        get() = safelyRunWithReturn { nativeGetCurrentFTO(handle) }

    /**
     * Not wrapped in safelyRun, so an exception from native code reaches the caller.
     */
    val isLoaded get() = nativeIsLoaded(handle)

    fun surfaceCreated(surface: Surface,
                       width: Float,
                       height: Float,
                       density: Float
    ) = safelyRun {
        // The density is passed as the native contentScale parameter, while width and height go
        // through unchanged.
        nativeSurfaceCreated(
            handle,
            surface,
            width,
            height,
            density
        )
    }

    fun surfaceDestroyed() = safelyRun {
        // The report is taken while the surface still exists. Because both calls share one
        // safelyRun block, an ElephantException while generating the report skips
        // nativeSurfaceDestroyed.
        nativeProfileReport()
        nativeSurfaceDestroyed(handle)
    }

    // Offset and size are handed to native code divided by the screen density
    fun syncWithScrollView(scale: Float,
                           minScale: Float,
                           contentOffset: SizeF,
                           contentSize: SizeF,
                           density: Float
    ) = safelyRun {
        // For example, a content offset of (300, 600) pixels at density 3 arrives as (100, 200),
        // while scale and minScale are not divided. A density of zero yields infinite or NaN
        // floats rather than an exception.
        nativeSyncWithScrollView(
            handle,
            scale,
            minScale,
            contentOffsetX = contentOffset.width / density,
            contentOffsetY = contentOffset.height / density,
            contentWidth = contentSize.width / density,
            contentHeight = contentSize.height / density
        )
    }

    fun draw() = safelyRun {
        nativeDraw(handle)
        frameCount++
    }

    fun resize(width: Float, height: Float, density: Float) = safelyRun {
        // The density becomes contentScale, as in surfaceCreated.
        nativeResize(handle, width, height, density)
    }

    override fun resetCamera() = safelyRun {
        nativeResetCamera(handle)
    }

    fun didTap(x: Float, y: Float, numTouches: Int) = safelyRun {
        // Analytics follow the native call, so a tap that throws ElephantException is not
        // recorded. One touch maps to Tap, two to DoubleTap, and any other count sends no event.
        nativeDidTap(handle, x, y, numTouches)
        if (numTouches == 1) {
            generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.Tap)
        } else if (numTouches == 2) {
            generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.DoubleTap)
        }
    }

    fun didLongPress(x: Float, y: Float, eventState: EventState) = safelyRun {
        // The eventState value is the integer code handed across JNI. Only the Begin phase
        // produces an analytics event, so a press is logged once at its start rather than on every
        // update.
        nativeDidLongPress(handle, x, y, eventState.value)
        if (eventState == EventState.Begin) {
            generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.LongPress)
        }
    }

    fun didDrag(dx: Float, dy: Float, cx: Float, cy: Float, numTouches: Int, eventState: EventState) =
        safelyRun {
            nativeDidDrag(handle, dx, dy, cx, cy, numTouches, eventState.value)
            // Analytics fire only on Begin: one finger is reported as Drag, two as Pan, and other
            // counts reach native code without an event.
            if (eventState == EventState.Begin) {
                if (numTouches == 1) {
                    generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.Drag)
                } else if (numTouches == 2) {
                    generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.Pan)
                }
            }
        }

    fun didPinch(dz: Float, cx: Float, cy: Float, eventState: EventState) = safelyRun {
        nativeDidPinch(handle, dz, cx, cy, eventState.value)
        // Reported as Pinch on the Begin phase only.
        if (eventState == EventState.Begin) {
            generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.Pinch)
        }
    }

    fun didTurn(cx: Float, cy: Float, radians: Float, eventState: EventState) = safelyRun {
        nativeDidTurn(handle, cx, cy, radians, eventState.value)
        // Reported as Rotate on the Begin phase only.
        if (eventState == EventState.Begin) {
            generateAnalyticsEventForGesture(ElephantAnalyticsGestureActionName.Rotate)
        }
    }

    fun setBackgroundColor(color: Int) = safelyRun {
        nativeSetBackgroundColor(handle, color)
    }

    private fun nativeProfileReport() {
        // Called from surfaceDestroyed. A null report is logged and dropped, so the receiver is
        // only called with a non-null report.
        val profilingReport = nativeGenerateProfilingReport(handle)
        if (profilingReport == null) {
            Timber.e("ERROR generating profiling report")
            return
        }

        profilingReportReceiver.receiveProfilingReport(profilingReport, deviceModel)
    }

    override fun simulateCrashForDebugging() = safelyRun {
        nativeBlowUp(handle)
    }

    private fun generateAnalyticsEventForGesture(action: ElephantAnalyticsGestureActionName) {
        // Each gesture event carries exactly one parameter, Action, whose value is the gesture's
        // own value string.
        val sourceName = ElephantAnalyticsParameterName.Action
        val displayName = action.value

        val params = arrayOf(ElephantAnalyticsEventParameter(sourceName, displayName))
        elephantAnalyticsReceiver.receiveAnalyticsEvent(
            ElephantAnalyticsEvent.Gesture(ElephantAnalyticsEventName.Gesture, params)
        )
    }

    /**
     * Only ElephantException is caught and passed to the handler; any other Throwable propagates
     * to the caller.
     */
    private fun safelyRun(block: () -> Unit) {
        try {
            block()
        } catch (e: ElephantException) {
            exceptionHandler.handleException(e)
        }
    }

    /**
     * Returns null after reporting an ElephantException, so callers must read null as failure or
     * supply a default, as viewpoints, levels and the serializer do.
     */
    private fun <T> safelyRunWithReturn(block: () -> T): T? {
        return try {
            block()
        } catch (e: ElephantException) {
            exceptionHandler.handleException(e)
            null
        }
    }

    fun didMemoryWarning(param: Int) {
        safelyRun {
            nativeDidMemoryWarning(handle, param)
        }
    }

    override fun enablePushPins(enabled: Boolean) {
        safelyRun {
            nativeEnablePushPins(handle, enabled)
        }
    }

    override fun enableMeasure(enabled: Boolean) {
        safelyRun {
            nativeEnableMeasure(handle, enabled)
        }
    }

    override fun enableLaserMeasure(enabled: Boolean) {
        safelyRun {
            nativeEnableLaserMeasure(handle, enabled)
        }
    }

    override fun enableSection(enabled: Boolean) {
        safelyRun {
            nativeEnableSection(handle, enabled)
        }
    }

    override fun addSectionPlaneFromLastSelectedObject() {
        safelyRun {
            nativeAddSectionPlaneFromLastSelectedObject(handle)
        }
    }

    override fun clearSectionPlanes() {
        safelyRun {
            nativeClearSectionPlanes(handle)
        }
    }

    override fun clearSelectedObject() {
        safelyRun {
            nativeClearSelectedObject(handle)
        }
    }

    override fun selectObject(objectId: ModelObjectId) {
        safelyRun {
            // The id is narrowed with toInt before crossing JNI, as in the other ModelObjectId
            // methods of this class.
            nativeSetSelectedObject(handle, objectId.toInt())
        }
    }

    override val viewpoints: List<ViewpointData> get() {
        // The elvis default covers both a null list from native code and a caught
        // ElephantException, so callers always receive a list.
        return safelyRunWithReturn { nativeGetViewpoints(handle) } ?: listOf()
    }

    override fun selectViewpoint(guid: String) {
        safelyRun {
            nativeSelectViewpoint(handle, guid)
        }
    }

    override fun serializeViewpointToViewerStateV2(): String {
        // Falls back to an empty string when native code returns null or throws ElephantException.
        return safelyRunWithReturn { nativeSerializeViewpointToViewerStateV2(handle) } ?: ""
    }

    override val levels: List<LevelData> get() {
        // Uses the same null-to-empty-list fallback as viewpoints.
        return safelyRunWithReturn { nativeGetLevels(handle) } ?: listOf()
    }

    override fun applyLevel(guid: String) {
        safelyRun {
            nativeApplyLevel(handle, guid)
        }
    }

    override fun clearLevel() {
        safelyRun {
            nativeClearLevel(handle)
        }
    }

    override fun addHiddenObject(objectId: ModelObjectId) {
        safelyRun {
            nativeAddHiddenObject(handle, objectId.toInt())
        }
    }

    override fun removeHiddenObject(objectId: ModelObjectId) {
        safelyRun {
            nativeRemoveHiddenObject(handle, objectId.toInt())
        }
    }

    fun isObjectHidden(objectId: ModelObjectId): Boolean? {
        // There are three outcomes: true, false, or null when native code threw ElephantException
        // and the handler was notified.
        return safelyRunWithReturn { nativeIsObjectHidden(handle, objectId.toInt()) }
    }
    override fun showAllObjects(visible: Boolean) {
        safelyRun {
            nativeShowAllObjects(handle, visible)
        }
    }

    override fun isolateObject(objectId: ModelObjectId) {
        safelyRun {
            nativeIsolateObject(handle, objectId.toInt())
        }
    }

    override fun isolateObjects(objectIds: IntArray) {
        safelyRun {
            // The array goes to native code as given, with no check here for an empty array.
            nativeIsolateObjects(handle, objectIds)
        }
    }

    override fun focusLastSelectedObject() {
        safelyRun {
            nativeFocusLastSelectedObject(handle)
        }
    }

    override fun resetUnifiedViewpoint() {
        safelyRun {
            nativeResetUnifiedViewpoint(handle)
        }
    }

    override fun saveUnifiedViewpoint() {
        safelyRun {
            nativeSaveUnifiedViewpoint(handle)
        }
    }

    override fun applyUnifiedViewpoint() {
        safelyRun {
            nativeApplyUnifiedViewpoint(handle)
        }
    }

    override fun upsertPinJson(
        key: String,
        x: Double,
        y: Double,
        z: Double,
        selected: Boolean,
        sceneRootJson: String
    ) {
        safelyRun {
            nativeUpsertPinJson(
                handle,
                key,
                x,
                y,
                z,
                selected,
                sceneRootJson
            )
        }
    }

    override fun removePin(key: String) {
        // Unlike the other pin methods, this call is not wrapped, so an ElephantException reaches
        // the caller.
        nativeRemovePin(handle, key)
    }


    override fun setPinVisibility(key: String, visible: Boolean) {
        safelyRun {
            nativeSetPinVisibility(handle, key, visible)
        }
    }

    override fun setVisiblePins(keys: List<String>) {
        safelyRun {
            // The list is copied into an Array<String> because the native signature takes an
            // array; an empty list becomes an empty array.
            nativeSetVisiblePins(handle, keys.toTypedArray())
        }
    }

    override fun setAllPinsVisible(visible: Boolean) {
        safelyRun {
            nativeSetAllPinsVisible(handle, visible)
        }
    }

    override fun pinDeselected() {
        safelyRun {
            nativePinDeselected(handle)
        }
    }

    override fun setDisplayUnit(unit: UInt) {
        // UInt.toInt keeps the bit pattern, so values above Int.MAX_VALUE arrive as negative ints;
        // for example, 4294967295u becomes -1. This call, like the others down to
        // colorizeElements, is not wrapped in safelyRun.
        nativeSetDisplayUnit(handle, unit.toInt())
    }

    override fun doUserPromptAction(action: UInt) {
        nativeDoUserPromptAction(handle, action.toInt())
    }

    override fun requestModelBrowserPageData(objectId: ModelObjectId) {
        nativeRequestModelBrowserPageData(handle, objectId.toInt())
    }

    override fun setObjectVisibility(objectId: ModelObjectId, visible: Boolean, recursive: Boolean) {
        nativeSetObjectVisibility(handle, objectId.toInt(), visible, recursive)
    }

    override fun saveState(stateToken: String, viewableCollection: ViewableCollection, viewableGuid: String) {
        // The cast throws ClassCastException for any other ViewableCollection implementation, and
        // nothing here catches it. Only the collection's native handle is passed.
        nativeSaveState(
            handle,
            stateToken,
            (viewableCollection as ViewableCollectionImpl).handle,
            viewableGuid
        )
    }

    override fun restoreState(stateToken: String) {
        nativeRestoreState(handle, stateToken)
    }

    override fun cleanupState() {
        nativeCleanupState(handle)
    }

    override fun colorizeElements(
        objectIds: IntArray,
        materialColorIndexes: IntArray,
        treatmentFlags: UInt,
        toolExceptions: UInt
    ) {
        // Both flag words are converted with UInt.toInt, so their bits reach native code unchanged
        // even when the high bit is set.
        nativeApplyElementsColor(
            handle,
            objectIds,
            materialColorIndexes,
            treatmentFlags.toInt(),
            toolExceptions.toInt()
        )
    }

    fun setMarkupsJson(markupsJson: String) = safelyRun {
        nativeSetMarkupsJson(handle, markupsJson)
    }

    override fun applyPinViewpointV2(lmvJsonBlob: String, pinPosition: DVec3D) = safelyRun {
        // The pin position is split into three doubles because the native signature takes scalars.
        nativeApplyPinViewpointV2(handle, lmvJsonBlob, pinPosition.x, pinPosition.y, pinPosition.z)
    }

    fun modelBBCenter(): DVec3D {
        // Unwrapped, so errors propagate; the native declaration returns a non-null DVec3D.
        return nativeModelBBCenter(handle)
    }

    fun setEdgeRendering(enable: Boolean) = safelyRun {
        nativeSetEdgeRendering(handle, enable)
    }

    @get:Throws(ElephantException::class)
    val isEdgeRenderingEnabled: Boolean
        get() = nativeIsEdgeRenderingEnabled(handle)

    fun setHiddenEdgeRendering(enable: Boolean) = safelyRun {
        nativeSetHiddenEdgeRendering(handle, enable)
    }

    @get:Throws(ElephantException::class)
    val isHiddenEdgeRenderingEnabled: Boolean
        get() = nativeIsHiddenEdgeRenderingEnabled(handle)

    fun setVisibleEdgeColor(color: Int) = safelyRun {
        nativeSetVisibleEdgeColor(handle, color)
    }

    @Throws(ElephantException::class)
    fun getVisibleEdgeColor(): Int {
        return nativeGetVisibleEdgeColor(handle)
    }

    fun setHiddenEdgeColor(color: Int) = safelyRun {
        nativeSetHiddenEdgeColor(handle, color)
    }

    @Throws(ElephantException::class)
    fun getHiddenEdgeColor(): Int {
        return nativeGetHiddenEdgeColor(handle)
    }

    companion object {
        @JvmStatic
        external private fun nativeCreate(
            vulkanContextHandle: Long,
            vulkanSessionHandle: Long
        ): Long

        /**
         * Passed to HandleHolder as the release function for the handle made by nativeCreate.
         */
        @JvmStatic
        external private fun nativeDestroy(handle: Long)

        @JvmStatic
        external private fun nativeSetDelegate(
            handle: Long,
            renderContextDelegate: RenderContextDelegate
        )

        /**
         * The contentScale parameter receives the screen density from surfaceCreated.
         */
        @JvmStatic
        external private fun nativeSurfaceCreated(
                handle: Long,
                surface: Surface,
                width: Float,
                height: Float,
                contentScale: Float)

        @JvmStatic
        external private fun nativeSurfaceDestroyed(handle: Long)

        @JvmStatic
        external private fun nativeSyncWithScrollView(
            handle: Long, scale: Float, minScale: Float,
            contentOffsetX: Float, contentOffsetY: Float,
            contentWidth: Float, contentHeight: Float
        )

        @JvmStatic
        external private fun nativeDraw(handle: Long)

        @JvmStatic
        external private fun nativeResize(handle: Long, width: Float, height: Float, contentScale: Float)

        @JvmStatic
        external private fun nativeResetCamera(handle: Long)

        @JvmStatic
        external private fun nativeDidTap(handle: Long, x: Float, y: Float, numTouches: Int)

        @JvmStatic
        external private fun nativeDidLongPress(handle: Long, x: Float, y: Float, eventState: Int)

        @JvmStatic
        external private fun nativeDidDrag(
            handle: Long,
            dx: Float,
            dy: Float,
            cx: Float,
            cy: Float,
            numTouches: Int,
            eventState: Int
        )

        @JvmStatic
        external private fun nativeDidPinch(
            handle: Long,
            dz: Float,
            cx: Float,
            cy: Float,
            eventState: Int
        )

        @JvmStatic
        external private fun nativeDidTurn(handle: Long, cx: Float, cy: Float, radians: Float, eventState: Int)

        @JvmStatic
        external private fun nativeBlowUp(handle: Long)

        @JvmStatic
        external private fun nativeDidMemoryWarning(handle: Long, param: Int)

        @JvmStatic
        external private fun nativeEnablePushPins(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeEnableMeasure(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeEnableLaserMeasure(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeEnableSection(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeAddSectionPlaneFromLastSelectedObject(handle: Long)

        @JvmStatic
        external private fun nativeClearSectionPlanes(handle: Long)

        @JvmStatic
        external private fun nativeClearSelectedObject(handle: Long)

        @JvmStatic
        external private fun nativeSetSelectedObject(handle: Long, objectId: Int)

        /**
         * Declared nullable, which is why viewpoints adds an empty-list fallback.
         */
        @JvmStatic
        external private fun nativeGetViewpoints(handle: Long): ArrayList<ViewpointData>?

        @JvmStatic
        external private fun nativeSelectViewpoint(handle: Long, guid: String)

        @JvmStatic
        external private fun nativeSerializeViewpointToViewerStateV2(handle: Long): String?

        @JvmStatic
        external private fun nativeGetLevels(handle: Long): ArrayList<LevelData>?

        @JvmStatic
        external private fun nativeApplyLevel(handle: Long, guid: String)

        @JvmStatic
        external private fun nativeClearLevel(handle: Long)

        @JvmStatic
        external private fun nativeAddHiddenObject(handle: Long, objectId: Int)

        @JvmStatic
        external private fun nativeRemoveHiddenObject(handle: Long, objectId: Int)

        @JvmStatic
        external private fun nativeIsObjectHidden(handle: Long, objectId: Int): Boolean

        @JvmStatic
        external private fun nativeShowAllObjects(handle: Long, visible: Boolean)

        @JvmStatic
        external private fun nativeIsolateObject(handle: Long, objectId: Int)

        @JvmStatic
        external private fun nativeIsolateObjects(handle: Long, objectIds: IntArray)

        @JvmStatic
        external private fun nativeFocusLastSelectedObject(handle: Long)

        @JvmStatic
        external private fun nativeResetUnifiedViewpoint(handle: Long)

        @JvmStatic
        external private fun nativeSaveUnifiedViewpoint(handle: Long)

        @JvmStatic
        external private fun nativeApplyUnifiedViewpoint(handle: Long)

        @JvmStatic
        external private fun nativeUpsertPinJson(
            handle: Long,
            key: String,
            x: Double,
            y: Double,
            z: Double,
            selected: Boolean,
            sceneRootJson: String
        )

        @JvmStatic
        external private fun nativeRemovePin(handle: Long, key: String)

        @JvmStatic
        external private fun nativeSetPinVisibility(handle: Long, key: String, visible: Boolean)

        @JvmStatic
        external private fun nativeSetVisiblePins(handle: Long, keys: Array<String>)

        @JvmStatic
        external private fun nativeSetAllPinsVisible(handle: Long, visible: Boolean)

        @JvmStatic
        external private fun nativePinDeselected(handle: Long)

        @JvmStatic
        external private fun nativeSetDisplayUnit(handle: Long, unit: Int)

        @JvmStatic
        external private fun nativeDoUserPromptAction(handle: Long, action: Int)

        @JvmStatic
        external private fun nativeRequestModelBrowserPageData(handle: Long, objectId: Int)

        @JvmStatic
        external private fun nativeSetObjectVisibility(
            handle: Long,
            objectId: Int,
            visible: Boolean,
            recursive: Boolean
        )

        @JvmStatic
        external private fun nativeSaveState(
            handle: Long, stateToken: String, viewableCollection: Long, viewableGuid: String
        )

        @JvmStatic
        external private fun nativeRestoreState(handle: Long, stateToken: String)

        @JvmStatic
        external private fun nativeCleanupState(handle: Long)

        @JvmStatic
        external private fun nativeApplyElementsColor(
            handle: Long,
            objectIds: IntArray,
            colorIndexes: IntArray,
            treatmentFlags: Int,
            toolExceptions: Int
        );

        @JvmStatic
        external private fun nativeSetBackgroundColor(handle: Long, color: Int)

        /**
         * May return null, which nativeProfileReport logs instead of forwarding.
         */
        @JvmStatic
        external private fun nativeGenerateProfilingReport(handle: Long): ProfilingReport?

        @JvmStatic
        external private fun nativeIsLoaded(handle: Long): Boolean

        @JvmStatic
        external private fun nativeSetMarkupsJson(handle: Long, markupsJson: String)

        @JvmStatic
        external private fun nativeApplyPinViewpointV2(
            handle: Long,
            lmvJsonBlob: String,
            pinX: Double,
            pinY: Double,
            pinZ: Double
        )

        @JvmStatic
        external private fun nativeModelBBCenter(handle: Long): DVec3D

        /**
         * Declared non-null; the property getter still yields null when this throws
         * ElephantException.
         */
        @JvmStatic
        external private fun nativeGetCurrentFTO(handle: Long): DVec3D

        /**
         * The viewableHandle is 0L when the viewable setter received null or a value that is not
         * an ElephantViewable.
         */
        @JvmStatic
        external private fun nativeSetViewable(handle: Long, viewableHandle: Long)

        @JvmStatic
        external private fun nativeSetEdgeRendering(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeIsEdgeRenderingEnabled(handle: Long): Boolean

        @JvmStatic
        external private fun nativeSetHiddenEdgeRendering(handle: Long, enable: Boolean)

        @JvmStatic
        external private fun nativeIsHiddenEdgeRenderingEnabled(handle: Long): Boolean

        @JvmStatic
        external private fun nativeSetVisibleEdgeColor(handle: Long, color: Int)

        @JvmStatic
        external private fun nativeGetVisibleEdgeColor(handle: Long): Int

        @JvmStatic
        external private fun nativeSetHiddenEdgeColor(handle: Long, color: Int)

        @JvmStatic
        external private fun nativeGetHiddenEdgeColor(handle: Long): Int
    }
}
