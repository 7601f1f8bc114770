package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.dangerResetGlobal
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.annotations.LinkEntityData
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.HandleDisplayType
import com.ixlebex.av2foundation.handles.HandleHitElementsInputs
import com.ixlebex.av2foundation.handles.HandleHitElementsMemo
import com.ixlebex.av2foundation.handles.SingleHandleHitInputs
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.i18n.Locale
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitGroup
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.HittableEntity
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.state.managers.MarkupsManager
import com.ixlebex.av2foundation.state.managers.ToolManager
import com.ixlebex.av2foundation.state.managers.clientappmanager.ClientAppManager
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.state.managers.modemanager.ModeManager
import com.ixlebex.av2foundation.state.managers.palette.Palette
import com.ixlebex.av2foundation.state.managers.palette.StyleState
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoManager
import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.SelectionType
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.av2foundation.tools.memo.SelectedMarkupsMemo
import com.ixlebex.av2foundation.tools.memo.SelectedMarkupsMemoInput
import com.ixlebex.av2foundation.tools.memo.VisibleMarkupsMemo
import com.ixlebex.av2foundation.tools.memo.VisibleMarkupsMemoInput

/**
 * Central wrapper around all of the state of the application
 */
data class GlobalState(
        val markupsManager: MarkupsManager = MarkupsManager(),
        val toolManager: ToolManager = ToolManager(),
        val modeManager: ModeManager = ModeManager(),
        val palette: Palette = Palette(),
        val undoRedoManager: UndoRedoManager = UndoRedoManager(),
        val clientAppManager: ClientAppManager = ClientAppManager(),
        val visibleMarkupsMemo: VisibleMarkupsMemo = VisibleMarkupsMemo(),
        val selectedMarkupsMemo: SelectedMarkupsMemo = SelectedMarkupsMemo(),
        val handleHitElementsMemo: HandleHitElementsMemo = HandleHitElementsMemo()
) {
    /**
     * Cache for selectionStyleState, filled on first read. It is not a constructor parameter, so
     * copy() starts it at null again and it is left out of equals and hashCode.
     */
    private var _selectionStyleState: StyleState? = null

    companion object {
        fun default(): GlobalState {
            return GlobalState()
        }

        /**
         * Resets the saved global state via [dangerResetGlobal].
         */
        fun clearSavedState() {
            dangerResetGlobal()
        }
    }

    /*
     * computed properties
     */

    /**
     * The [Mode] currently in effect. This is [Mode.Ignore] if modes are disabled. Otherwise it is
     * [Mode.IssueLocation] if issue location mode is enabled, the selected mode is [Mode.Standard] and
     * either issues are being dragged or an issue placement tool is active; [Mode.AssetLocation] if asset
     * location mode is enabled, the selected mode is [Mode.Assets] and an asset-bound tool is active;
     * [Mode.DraftLocation] if the room detection tool is active. Otherwise, mode is returned from
     * [ModeManager.selectedMode]
     */
    val activeMode: Mode by lazy {
        // When modes are off, every other check is skipped and the result is always Ignore,
        // whatever the selected mode or tool.
        if (!global.featureFlagSettings.checkFlag(FeatureFlag.MODES)) {
            Mode.Ignore
        } else {
            val selectedAnnotationSet = allAnnotations.subset(selectedUids)
            // all on an empty set is true, so a body drag with nothing selected also counts as
            // dragging issues.
            val isDraggingIssues =
                    toolState is SelectionDraggingBody && selectedAnnotationSet.all { it.boundEntityType == BoundEntityType.ISSUE }
            val isIssuePlacement = toolState.tool == Tools.issueStamp || toolState.tool == Tools.issueDraftPlacement
            val isDraftPlacement = toolState.tool == Tools.roomDetection
            val isAssetPlacement = (toolState.tool as? BoundAnnotationTool)?.boundEntityType == BoundEntityType.ASSET

            // Branch order sets precedence: issue location wins over asset location, and room
            // detection forces DraftLocation whatever the flags or selected mode, unless an
            // earlier branch matched.
            when {
                global.featureFlagSettings.checkFlag(FeatureFlag.ISSUE_LOCATION_MODE) && modeManager.selectedMode == Mode.Standard && (isDraggingIssues || isIssuePlacement) -> Mode.IssueLocation
                global.featureFlagSettings.checkFlag(FeatureFlag.ASSET_LOCATION_MODE) && modeManager.selectedMode == Mode.Assets && isAssetPlacement -> Mode.AssetLocation
                isDraftPlacement -> Mode.DraftLocation
                else -> modeManager.selectedMode
            }
        }
    }

    /**
     * radius of a point that will be considered to intersect with the touch event that it came from
     */
    val tapRadius = surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(1.scpt))

    /**
     * square of the [tapRadius]
     */
    val tapRadiusSq = tapRadius * tapRadius

    /**
     * The set of [PgbsAnnotation]s that are selected, among those which are currently [visibleAnnotations]
     */
    val selectedAnnotations by lazy {
        // Only visible annotations can be selected here; a selected uid whose markup is hidden is
        // dropped.
        selectedMarkupsMemo.get(SelectedMarkupsMemoInput(visibleAnnotations, selectedUids))
    }

    /**
     * The subset of [selectedAnnotations] which can actually be edited
     */
    val editableAnnotations by lazy {
        selectedAnnotations.filter { toolManager.canEditMarkup(it) }
    }

    /**
     * The subset of [visibleAnnotations] which have uids in [disambiguateUids]
     */
    val disambiguateAnnotations by lazy {
        visibleAnnotations.subset(disambiguateUids)
    }


    /**
     * The set of [PgbsAnnotation]s that should be visible given the [FilterOptions.visibilityFlags]
     * as well as the current [Mode]
     */
    val visibleAnnotations by lazy {
        // This depends on activeMode and toolState, so the set of visible markups can change with
        // the tool even when the annotations stay the same. Like every lazy property here, the
        // value is fixed at first read for this instance, while the get() properties below read
        // the managers live.
        visibleMarkupsMemo.get(VisibleMarkupsMemoInput(filterOptions, allAnnotations, activeMode, toolState))
    }

    /**
     * The url state for the app.
     */
    val urlState by lazy {
        markupsManager.getUrlState(this)
    }

    /**
     * If true, there are items in the undo queue.
     */
    val canUndo by lazy { undoRedoManager.canUndo() }


    /**
     * If true, there are items in the redo queue.
     */
    val canRedo by lazy { undoRedoManager.canRedo() }

    /**
     * Runtime hit-tree logic for the application. This contains all of the hit groups that currently
     * exist for this surface, including the currently selected markup.
     */
    val hitTree: HitGroup by lazy {
        // With no visible annotations the tree is empty, so the tool's own hit nodes are not
        // included either.
        if (visibleAnnotations.isEmpty()) {
            HitGroup(emptyList())
        } else {

            // partition keeps the original order within both the selected and the unselected
            // lists.
            val (selected, other) = visibleAnnotations.partition { selectedUids.contains(it.uid) }

            // if exactly one item is selected and it's a markup where you can show editing handles,
            // create a hitgroup node for that annotation's handles
            val handleGroups =
                    selected.firstOrNull()
                            ?.takeIf {
                                // Handles are built only when exactly one markup is selected, it
                                // passes canEditMarkup, its placement is not read only, and the
                                // client config asks for drag handles.
                                selected.size == 1 && editableAnnotations.contains(it) && !it.isPlacementReadOnly && clientAppManager.deriveEditElementsConfigFn(
                                        it).showDragHandles
                            }
                            ?.let { handlesHitGroup(it) }

            // add the current tool's hit nodes
            val toolHitNodes = toolState.makeHitNodes(this)
            // Order is hit priority. Callers such as checkHandleHit take the first source hit, so
            // tool nodes win over handles, handles over selected markups, and selected markups
            // over the rest.
            val annotationNodes = buildList<HitNode> {

                // the handles should come first so they can be interacted with even if there's an annotation directly underneath
                if (toolHitNodes != null) addAll(toolHitNodes)
                // Placed ahead of the annotation nodes so a handle stays reachable when its own
                // markup's body lies underneath it.
                if (handleGroups != null) add(handleGroups)

                // selected nodes are second in specificity only to the selected markup
                addAll(selected.map { it.toHitNode(screenContext, true) })

                // finally, all other markups
                addAll(other.map { it.toHitNode(screenContext, false) })
            }

            // The root applies no transform; each markup and handle group brings its own.
            HitGroup(annotationNodes, Matrix.identity(), key = "hit-tree-root")
        }
    }

    /**
     * The context for the Surface being used to display the application. This is associated with the client app.
     */
    val surfaceContext: SurfaceContext get() = clientAppManager.surfaceContext

    /**
     * The context for the Screen being used to display the application. This is associated with the client app.
     */
    val screenContext: ScreenContext get() = clientAppManager.screenContext

    /**
     * The identifier of the current user. This is associated with the client app.
     */
    val currentUserUid: String get() = clientAppManager.currentUserUid

    /**
     * The project uid for the current surface. This is associated with the client app.
     */
    val projectUid: String get() = clientAppManager.currentProjectUid

    /**
     * The uid of the current surface. This is associated with the client app.
     */
    val surfaceUid: String get() = clientAppManager.currentSurfaceUid

    /**
     * the current locale. This is associated with the client app.
     */
    val locale: String get() = clientAppManager.locale

    /**
     * Direct accessor for [Translations] object for the [Locale] used by the app.  This is associated with the client app.
     */
    val translations: Translations get() = Locale.getTranslations(locale)


    /**
     * The set of [PgbsAnnotation]s that have been added to the app. These the the root, untransformed data.
     */
    val allAnnotations: AnnotationSet get() = markupsManager.allMarkups

    /**
     * The uids of the markups that are currently selected.
     */
    val selectedUids: Array<String> get() = markupsManager.selectedUids

    /**
     * The uids of markups to disambiguate between
     */
    val disambiguateUids: Array<String> get() = markupsManager.disambiguateUids

    /**
     * Options to use when filtering visible markups
     */
    val filterOptions: FilterOptions get() = markupsManager.filterOptions

    /**
     * The calibration context for this app.
     */
    val calibrationContext: CalibrationContext get() = markupsManager.calibrationContext

    /**
     * Callback used to calculate the bounds for PGBS text annotations.
     */
    val textBoundsCallbackFn get() = markupsManager.textBoundsCallbackFn

    /**
     * [selectedUids] as a list instead of an array
     */
    val selectedUidList: List<String>
        get() = selectedUids.toList()

    /**
     * The default data for each type of entity that can be linked in the toolbar
     */
    val linkEntityData: LinkEntityData get() = markupsManager.linkEntityData

    /**
     * The state of the current tool.
     */
    val toolState: ToolState get() = toolManager.toolState

    /**
     * A function that is invoked the instant before a [PgbsAnnotation] is created on the surface.
     */
    val beforeCreate get() = toolManager.beforeCreate

    /**
     * Function used to gate editing of [PgbsAnnotation]s.
     */
    val canEditAnnotation get() = toolManager.canEditMarkup

    /**
     * The tolerance that determines the boundary for hit detection
     */
    val bodyHitTolerance get() = toolManager.bodyHitTolerance

    /**
     * The tolerance that determines the boundary for handles
     */
    val handleHitTolerance get() = toolManager.handleHitTolerance

    /**
     * The handle size in screen points
     */
    val handleSize get() = toolManager.handleSize

    /**
     * [StyleState] for all selected markups
     */
    val selectionStyleState: StyleState
        get() {
            // Computed once per instance. Later changes to the managers are not reflected here,
            // matching the lazy properties.
            if (_selectionStyleState == null) {
                _selectionStyleState = computeSelectionStyleState()
            }
            return _selectionStyleState!!
        }

    @Suppress("ComplexMethod")
    private fun computeSelectionStyleState(): StyleState {

        // Reads from all annotations with selected uids, so selected markups that are filtered out
        // of view still shape the style state.
        val editableSelections = allAnnotations.subset(selectedUids)

        val borderColors = HashSet<Color>()
        val fillColors = HashSet<Color>()
        val textColors = HashSet<Color>()
        val borderAlphas = HashSet<Float>()
        val fillAlphas = HashSet<Float>()
        val textSizes = HashSet<Float>()
        val lineWidths = HashSet<Float>()

        for (annotation in editableSelections) {
            annotation.borderColor?.let {
                // Alpha is forced to 1 so colors that differ only in opacity count as one color;
                // opacity is tracked separately in the alpha sets. For example, red at 0.5 and red
                // at 1.0 give a single border color but two border alphas, so borderAlpha becomes
                // -1.
                borderColors.add(it.updateAlpha(1f))
            }
            annotation.fillColor?.let {
                fillColors.add(it.updateAlpha(1f))
            }
            annotation.borderColor?.let {
                borderAlphas.add(it.a)
            }
            annotation.fillColor?.let {
                fillAlphas.add(it.a)
            }
            annotation.borderWidth?.let{ width ->
                lineWidths.add(StrokeParams.actualWidthToWidthOptionFor(annotation.type, width).toFloat())
            }
            if (annotation.supportsFont) {
                annotation.textFillColor?.let {
                    textColors.add(it)
                }

                annotation.textFontSize?.let {
                    textSizes.add(it.toFloat())
                }

                // For measurement annotations, the default text color is the border color. However,
                // the text color may be set, if they've used the text properties menu. In that case,
                // the text color takes precedence, so we need to check as well.
                if (annotation.supportsMeasurement && annotation.textFillColor == null) {
                    // The border color is added as is, without normalizing its alpha, when it
                    // stands in for an unset measurement text color.
                    annotation.borderColor?.let {
                        textColors.add(it)
                    }
                }

                // For measurement annotations, the fontSize may be automatically determined. However,
                // the the fontSize may be set, if they've used the text properties menu. In that case,
                // the fontSize takes precedence, so we need to check as well.
                if (annotation.supportsMeasurement && annotation.textFontSize == null) {
                    // A measurement with no explicit font size contributes the default size, so
                    // mixing it with an explicitly sized annotation reports mixed sizes.
                    textSizes.add(TextParams.defaultFontSize.toFloat())
                }
            }

        }

        val borderColor = borderColors.getSingleColorOrMulti()
        val fillColor = fillColors.getSingleColorOrMulti()
        val textColor = textColors.getSingleColorOrMulti()
        val borderAlpha = borderAlphas.getSingleFloatOrMulti()
        val fillAlpha = fillAlphas.getSingleFloatOrMulti()
        val fontSizePt = textSizes.getSingleFloatOrMulti().sfpt
        val lineWidthPt = lineWidths.getSingleFloatOrMulti().sfpt

        val verticalAlignment = TextParams.defaultVerticalAlignment
        val horizontalAlignment = TextParams.defaultHorizontalAlignment

        return StyleState(
                strokeColor = borderColor,
                strokeAlpha = borderAlpha,
                strokeWidth = lineWidthPt,
                fillColor = fillColor,
                fillAlpha = fillAlpha,
                textColor = textColor,
                textSize = fontSizePt,
                textVerticalAlign = verticalAlignment,
                textHorizontalAlign = horizontalAlignment)
    }

    /**
     * Zero colors and a single color with no close palette match both give irrelevantcolor; more
     * than one distinct color gives multicolor.
     */
    private fun Set<Color>.getSingleColorOrMulti(): AnnotationColor {
        return when (size) {
            0 -> AnnotationColors.irrelevantcolor
            1 -> {
                AnnotationColors.createFromClosestMatch(first()) ?: AnnotationColors.irrelevantcolor
            }
            else -> {
                AnnotationColors.multicolor
            }
        }
    }

    private fun Set<Float>.getSingleFloatOrMulti(): Float {
        return when (size) {
            // No values yields -2 and several distinct values yield -1; real values are expected
            // to be positive, so these two sentinels mark "nothing to show" and "mixed" and also
            // pass through sfpt for font size and line width.
            0 -> -2f
            1 -> first()
            else -> -1f
        }
    }


    /*
     * Functions
     */
    /**
     * Processes an event, providing the next [GlobalStateTransition] with actions and new
     * state.
     */
    fun event(event: Event): GlobalStateTransition {
        // A single event runs as a chain of one, so it takes the same path as events().
        return EventProcessor.processEventChain(this, listOf(event))
    }

    /**
     * Processes a list of events, providing the next [GlobalStateTransition] with actions and
     * new state.
     */
    fun events(events: List<Event>): GlobalStateTransition {
        return EventProcessor.processEventChain(this, events)
    }

    /**
     * If true, the [MarkupsManager] reports that copying is currently possible.
     */
    fun canCopy(): Boolean {
        return markupsManager.canCopy()
    }

    /**
     * If true, the contents of the clipboard could be pasted into this instance of the app. Access to
     * the clipboard is handled by the client application. That text is passed into this function
     * and it is up to the client to determine when that should happen
     *
     * @param pasteString: A clipboard.
     */
    fun canPaste(pasteString: String): Boolean {
        return MarkupsManager.canPaste(pasteString)
    }

    /**
     * The number of markups in [pasteString] that could be pasted
     *
     * @param pasteString: A clipboard.
     */
    fun pasteableMarkupCount(pasteString: String): Int {
        // Counting is done against the current project uid, so the result can differ between
        // projects for the same clipboard text.
        return markupsManager.pasteableMarkupCount(pasteString, clientAppManager.currentProjectUid)
    }

    /**
     * Serializes the selected markups
     */
    fun serializeSelectedMarkups(): String {
        return markupsManager.serializeSelected(projectUid, surfaceUid)
    }

    /**
     * Creates a [HitNode] for the handles of the markup
     */
    fun handlesHitGroup(markup: PgbsAnnotation): HitNode {
        // associate keeps the last entry for equal keys, so duplicate handles collapse to one. A
        // null rotateBy is treated as no rotation.
        val rawHitNodeDescriptors = markup.handles.associate {
            it to SingleHandleHitInputs(it.displayType, it.rotateBy ?: 0f)
        }

        // The memo is keyed on handle size plus the per-handle display type and rotation. Handles
        // with identical inputs share a hit node, and point positions are applied afterwards as
        // translations.
        val handleHitNodes = handleHitElementsMemo.get(HandleHitElementsInputs(handleSize, rawHitNodeDescriptors.values.toList()))

        // Converts screen points to surface points and then to surface units, so handle hit shapes
        // sized in screen points keep a constant on-screen size at any zoom.
        val forwardScale = (Matrix.scale(surfaceContext.pointToUnitScale) * Matrix.scale(screenContext.screenToSurfaceScale))

        val handleHitGroups = rawHitNodeDescriptors.entries.mapNotNull {

            // Handles for which the memo returns no node are dropped instead of failing.
            handleHitNodes[it.value]?.let { node ->
                HitGroup(
                        hitNodes = listOf(node),
                        transform = Matrix.translate(it.key.point) * if (it.key.displayType is HandleDisplayType.MarkupOverlayRectangle) {
                            // MarkupOverlayRectangle hit nodes are already in surface unit space
                            // in order to be rotated, so we don't need to scale them
                            Matrix.identity()
                        } else {
                            forwardScale
                        },
                        source = it.key,
                        key = "${markup.key}-handle-${it.key.point}")
            }
        }


        // The markup's transform is applied to the whole group, so handle points are taken in the
        // markup's untransformed coordinates.
        return HitGroup(handleHitGroups, markup.transform, key = "${markup.key}-handle-hitgroup")
    }

    /**
     * Attempts to find the first handle that the [point] intersects with. Returns null if no such handle exists.
     */
    fun checkHandleHit(point: Vector): Handle? {

        // Get the hit tolerance in surface units
        val hitTolerance = handleHitTolerance

        // get the first hit entity in the list, and get it as a handle if possible
        return (hitTree.checkHit(point,
                surfaceContext,
                surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(hitTolerance)))
                .sourcesHit
                .firstOrNull()) as? Handle

    }


    /**
     * Attempts to get the hit sources for a point.
     */
    fun checkHit(point: Vector): List<HittableEntity> {
        // Get the hit tolerance in surface units
        val hitTolerance = bodyHitTolerance

        // The tolerance is given in screen points and is converted to surface points and then to
        // surface units before hit testing. At a higher zoom the same screen tolerance covers
        // fewer units.
        return hitTree.checkHit(point,
                surfaceContext,
                surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(hitTolerance)))
                .sourcesHit
    }

    /**
     * [checkHit] as an array
     */
    fun checkHitArray(point: Vector): Array<HittableEntity> {
        // Array form of checkHit with the same order, so the first element is still the
        // highest-priority hit.
        return checkHit(point).toTypedArray()
    }

    /**
     *
     * Attempts to find the sources that are hit according to the given selection area and [selectionType]
     */
    fun checkRectHits(rect: RectangularArea, selectionType: SelectionType): AnnotationSet {

        // Handles and tool sources are discarded; only annotations are returned.
        return AnnotationSet.from(
                hitTree
                        .checkRectHit(rect, surfaceContext, selectionType)
                        .sourcesHit
                        .filterIsInstance<PgbsAnnotation>())
    }


    /**
     * Attempts to find markup hits at the given point according to [bodyHitTolerance]
     */
    fun checkMarkupHits(point: Vector): AnnotationSet {
        // Get the hit tolerance in surface units
        val hitTolerance = bodyHitTolerance

        // The same conversion as checkHit, narrowed to annotations, so a hit that lands only on a
        // handle yields an empty set.
        return AnnotationSet.from(
                hitTree
                        .checkHit(point,
                                surfaceContext,
                                surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(hitTolerance)))
                        .sourcesHit
                        .filterIsInstance<PgbsAnnotation>())
    }
}
