/*
 * Helpers that tool state machines use to build transitions and effects. They create annotations
 * from pointer input, the palette and an optional pre-create hook. They also wrap drag, move and
 * tap-threshold logic as pointer handlers that return ToolStateTransition values. Creation helpers
 * combine Upsert, Save, Select and Analytics side effects with an UndoRedoAction.Create entry. The
 * scene-node builders return closures over a DragHandleState that read GlobalState only when they
 * are invoked.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.MarkupCreator
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Place3dEdit
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.handles.GuideSnapDrag
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.helpers.DateTimeHelper
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.scene.getHandlesSceneGroup
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * Moving to any selection-related, rectangular or freeform selection, or disambiguation state
 * keeps the current selection with no effects; any other next state gets a single Deselect.
 */
fun beforeExitSelection(nextState: ToolState): List<SideEffect> {
    return when (nextState) {
        is Selection,
        is SelectionDraggingHandle,
        is SelectionDraggingBody,
        is SelectionMoveBodyWithKeyboard,
        is RectangularSelectionIdle,
        is RectangularSelectionDrawing,
        is FreeformSelectionIdle,
        is FreeformSelectionDrawing,
        is DisambiguationActive -> emptyList()
        else -> listOf(SideEffect.Deselect())
    }
}

fun createAnnotation(
        pointer: PointerEvent,
        creationTool: AnnotationTool,
        isClick: Boolean,
        globalState: GlobalState
) : PgbsAnnotation {
    val annType = creationTool.pgbsType

    // The optional beforeCreate hook receives the current palette; when the hook is absent or
    // returns null, the global palette is used, the markup is unpublished, and the text content,
    // bound entity and uid are all null.
    val createContext = globalState.beforeCreate?.invoke(globalState.palette)
    val paletteOverride = createContext?.paletteOverride ?: globalState.palette
    val isPublished = createContext?.isPublished ?: false

    val timeStampForCreation = DateTimeHelper.unixNow()
    val currentUserUid = globalState.currentUserUid
    // The palette's text params always have their content replaced, so without a hook the content
    // becomes null rather than keeping the palette's value.
    val textParams = paletteOverride.textParams(isPublished, annType)
        .copy(content = createContext?.textContent)
    // The z-index is taken from all annotations, not only the editable ones.
    val zIndex = globalState.allAnnotations.nextZIndex
    val advisoryType = createContext?.boundEntityInfo?.type
    val advisoryId = createContext?.boundEntityInfo?.id


    // A tap and a drag go through different creators, but both receive exactly the same arguments.
    val annotation = if (isClick) {
        MarkupCreator.createViaTap(pointer, annType, zIndex, isPublished,
            paletteOverride.strokeParams(isPublished, annType),
            paletteOverride.fillColor(isPublished, annType),
            currentUserUid,
            timeStampForCreation,
            textParams,
            globalState.surfaceContext,
            globalState.calibrationContext,
            globalState.screenContext,
            advisoryType,
            advisoryId,
            createContext?.uid)
    } else {
        MarkupCreator.createViaDrag(pointer, annType, zIndex, isPublished,
            paletteOverride.strokeParams(isPublished, annType),
            paletteOverride.fillColor(isPublished, annType),
            currentUserUid,
            timeStampForCreation,
            textParams,
            globalState.surfaceContext,
            globalState.calibrationContext,
            globalState.screenContext,
            advisoryType,
            advisoryId,
            createContext?.uid)
    }
    // A tool's afterCreateFn may replace the created annotation; when the tool has none, the
    // created annotation is returned unchanged.
    return creationTool.afterCreateFn?.invoke(annotation) ?: annotation
}

fun grabInitialHandle(annotation: PgbsAnnotation, pointerDown: PointerEvent): DragHandleState {
    // The drag starts on the annotation's initialHandle and is anchored at the pointer-down
    // position.
    return DragHandleState(annotation, annotation.initialHandle, pointerDown.position)
}

fun createAndGrabInitialHandle(
    pointerDown: PointerEvent,
    creationTool: AnnotationTool,
    isClick: Boolean,
    globalState: GlobalState
): DragHandleState {
    // The annotation is created at the press position, so the grabbed handle and the drag anchor
    // both start where the pointer went down.
    val created = createAnnotation(pointerDown, creationTool, isClick, globalState)
    return grabInitialHandle(created, pointerDown)
}


/**
 * Adapts a pointer-only state factory into a handler and ignores the GlobalState argument.
 */
fun pointerTo(nextPointerStateFn: (PointerEvent) -> ToolState): (PointerEvent, GlobalState) -> ToolStateTransition = { pointerEvent, _ ->
    ToolStateTransition(nextPointerStateFn(pointerEvent))
}

fun to(nextStateFn: () -> ToolState): () -> ToolStateTransition = {
    ToolStateTransition(nextStateFn())
}


fun dragHandle(dragHandleState: DragHandleState, stateCopier: (DragHandleState) -> ToolState): (PointerEvent, GlobalState) -> ToolStateTransition = { pointerEvent, globalState ->
    val state = dragHandleState.applyHandleDrag(pointerEvent.position, globalState.surfaceContext, globalState.screenContext)
    ToolStateTransition(
        stateCopier(state),
        SideEffect.Upsert(AnnotationSet.from(state.currentAnnotation))
    )
}

fun moveAnnotations(previousPosition: Vector, stateCopier: (Vector) -> ToolState): (PointerEvent, GlobalState) -> ToolStateTransition = { pointerEvent, globalState ->
    val translation = pointerEvent.position - previousPosition
    val movedMarkups = globalState.editableAnnotations.move(translation).let { set ->
        // A single moved markup also gets placed against the pointer
        if (set.size == 1) {
            set.mapAnnotationSet {
                it.applyEdit(Place3dEdit(pointerEvent))
            }
        } else {
            set
        }
    }

    ToolStateTransition(
        stateCopier(pointerEvent.position),
        listOf(SideEffect.Upsert(movedMarkups))
    )
}


fun waitForDrag(initialPointerDown: PointerEvent, onExceedLimit: (PointerEvent, GlobalState) -> ToolStateTransition): (PointerEvent, GlobalState) -> ToolStateTransition = { pointerEvent, globalState ->
    val dist = pointerEvent.position - initialPointerDown.position
    if (dist.sqrMagnitude() <= globalState.tapRadiusSq) {
        noOp()
    } else {
        onExceedLimit(pointerEvent, globalState)
    }
}


fun upsertSaveNewAndCreate(
        annotation: PgbsAnnotation,
        nextState: ToolState? = null,
        createType: CreateType? = null
): ToolStateTransition {
    // Effects are ordered Upsert, then Save, then an optional Analytics entry; the Create action
    // makes the new markup undoable.
    return ToolStateTransition(
        nextState,
        upsertEffects(annotation) + saveNewEffects(annotation, createType),
        listOf(
            UndoRedoAction.Create(annotation)
        )
    )
}

fun upsertSaveNewSelectAndCreate(
    annotation: PgbsAnnotation,
    createType: CreateType? = null
): ToolStateTransition {
    // The next state is always a new Selection with Tools.selection, and a ViaTool select effect
    // for the new uid follows the save effects.
    return ToolStateTransition(
        Selection(Tools.selection),
        upsertEffects(annotation) +
                saveNewEffects(annotation, createType) +
                selectEffects(annotation),
        listOf(
            UndoRedoAction.Create(annotation)
        )
    )
}

fun saveNewSelectAndCreate(
    annotation: PgbsAnnotation,
    createType: CreateType? = null
): ToolStateTransition {
    // Unlike upsertSaveNewSelectAndCreate, this adds no Upsert effect, only save, optional
    // analytics and select.
    return ToolStateTransition(
        Selection(Tools.selection), saveNewAndSelectEffects(annotation, createType),
        listOf(
            UndoRedoAction.Create(annotation)
        )
    )
}

fun saveNewAndSelectEffects(
    annotation: PgbsAnnotation,
    createType: CreateType? = null
): List<SideEffect> {
    return saveNewEffects(annotation, createType) +
            selectEffects(annotation)
}

fun selectEffects(annotation: PgbsAnnotation): List<SideEffect.Select.ViaTool> {
    return listOf(SideEffect.Select.ViaTool(annotation.uid))
}

fun saveNew(annotation: PgbsAnnotation, nextState: ToolState? = null): ToolStateTransition {
    // No createType is passed, so this never emits an Analytics effect.
    return ToolStateTransition(
        nextState,
        saveNewEffects(annotation),
        listOf(
            UndoRedoAction.Create(annotation)
        )
    )
}

fun saveNewEffects(annotation: PgbsAnnotation, createType: CreateType? = null): List<SideEffect> {
    val annotationSet = AnnotationSet.from(annotation)
    // The Save.New.ViaClient effect always comes first; Analytics is appended only when a
    // createType is given.
    val sideEffects = mutableListOf<SideEffect>(
        SideEffect.Save.New.ViaClient(annotationSet)
    )

    if (createType != null) {
        sideEffects.add(SideEffect.Analytics(AnalyticsEvent.CreateMarkup(annotationSet, createType)))
    }
    return sideEffects
}

fun upsertEffects(annotation: PgbsAnnotation): List<SideEffect> {
    return listOf(SideEffect.Upsert(AnnotationSet.from(annotation)))
}

fun saveUpsertEffects(updatedMarkup: PgbsAnnotation): List<SideEffect> {
    val annotationSet = AnnotationSet.from(updatedMarkup)
    // Upsert and Save.Existing share one set built from the updated markup, for markups that
    // already exist.
    return listOf(
        SideEffect.Upsert(annotationSet),
        SideEffect.Save.Existing(annotationSet)
    )
}

// SCENE NODES

/**
 * Scene nodes for the handle that is about to be dragged.
 */
fun coloredHandleSceneNodes(handleState: DragHandleState): (GlobalState) -> List<SceneNode> {
    // The closure reads GlobalState at call time, so the screen context and handle size are
    // current; snap guides are added before the dragged handle, either may be absent, and the list
    // can be empty.
    return { globalState ->
        val sceneNodes = ArrayList<SceneNode>()
        getSnapGuidesSceneGroup(handleState, globalState.screenContext)?.let {
            sceneNodes.add(it)
        }
        getDraggedHandleSceneGroup(handleState, globalState.handleSize, globalState)?.let {
            sceneNodes.add(it)
        }
        sceneNodes
    }
}

/**
 * Scene nodes for the guidelines/snap points (if any) for the handle that is about to be dragged.
 */
fun guidelinesSceneNodes(handleState: DragHandleState): (GlobalState) -> List<SceneNode> {
    // Returns only the snap-guide group, or an empty list when the drag resolution is not a guide
    // snap.
    return { globalState ->
        val sceneNodes = ArrayList<SceneNode>()
        getSnapGuidesSceneGroup(handleState, globalState.screenContext)?.let {
            sceneNodes.add(it)
        }
        sceneNodes
    }
}

fun collapsedCaliperHandleSceneNode(handleState: DragHandleState): (GlobalState) -> List<SceneNode> {
    // Always yields exactly one node: the handles group of the annotation's current state.
    return { globalState ->
        val sceneNodes = ArrayList<SceneNode>()
        sceneNodes.add(getHandlesSceneGroup(handleState.currentAnnotation, globalState))
        sceneNodes
    }
}

fun getDraggedHandleSceneGroup(handleState: DragHandleState, handleSize: ScreenPoints, globalState: GlobalState): SceneGroup? {
    val markup = handleState.currentAnnotation
    val selectedHandle = handleState.handle
    // Only polyline and polygon markups with a non-negative handle index and a Handle selection
    // get a separate moving-handle group; every other case returns null.
    return if (
        handleState.currentAnnotation.handles.isNotEmpty() &&
        handleState.currentHandleIndex >= 0 && selectedHandle is Handle
        && (markup.type == PgbsType.POLYLINE || markup.type == PgbsType.POLYGON)
    ) {
        // The key includes the markup uid and a prefix that differs from the snap-guide group's
        // key.
        val uid = "moving-handles-markup-${handleState.currentAnnotation.uid}"
        val transform = handleState.currentAnnotation.transform
        // The handle is drawn with CLICK interaction and wrapped in a group that uses the
        // annotation's transform.
        val ch = handleState.currentAnnotation.handles[handleState.currentHandleIndex].toSceneGroup(handleSize, globalState.screenContext, globalState.surfaceContext, Handle.InteractionType.CLICK)
        SceneGroup(listOf(ch), transform, key = uid)
    } else {
        null
    }
}

fun getSnapGuidesSceneGroup(handleState: DragHandleState, screenContext: ScreenContext) : SceneGroup? {
    val resolution = handleState.resolution
    val markup = handleState.currentAnnotation

    // Only a GuideSnapDrag resolution produces guides; its children are drawn with the markup's
    // transform.
    return if (resolution is GuideSnapDrag) {
        val uid = "snap-guidelines-markup-${markup.uid}"
        val transform = markup.transform
        val ch = resolution.children(screenContext)
        SceneGroup(ch, transform, key = uid)
    } else {
        null
    }
}
