/*
 * Builds a fixed catalog of tools: selection modes, freehand and shape annotations, measurements,
 * and tools bound to an entity type (issue, photo, calibration, location, progress tracking,
 * asset). It then groups them into menus and ordered toolbar arrays. getToolState maps a picked
 * tool to the idle state it starts in, comparing it against these same instances. Several tools
 * share a label, icon or PgbsType, so the instance picked, not its fields, decides the starting
 * state.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsType

object Tools {
    val selection = Tool("Selection", IconType.CURSOR_BY_PLATFORM)
    val freeformSelection = Tool("Freeform Selection", IconType.FREEFORM_SELECTION, showContextualToolbar = true)
    val rectangularSelection = Tool("Rectangular Selection", IconType.RECTANGULAR_SELECTION, showContextualToolbar = true)
    /**
     * Uses the same icon as rectangularSelection but turns the contextual toolbar off, and it
     * appears in no menu or toolbar array.
     */
    val tempRectangularSelection = Tool("Temperory Rectangular Selection", IconType.RECTANGULAR_SELECTION, showContextualToolbar = false)
    val client = Tool("Client Mode", IconType.NONE)

    val arrow = AnnotationTool("Arrow", IconType.SHAPE_ARROW, PgbsType.ARROW)
    val boxArrowText = AnnotationTool("Callout", IconType.SHAPE_CALLOUT, PgbsType.BOX_ARROW_TEXT)
    val cloud = AnnotationTool("Cloud", IconType.SHAPE_CLOUD, PgbsType.CLOUD)
    val ellipse = AnnotationTool("Ellipse", IconType.SHAPE_CIRCLE, PgbsType.ELLIPSE)
    val line = AnnotationTool("Line", IconType.SHAPE_LINE, PgbsType.LINE)
    val highlighter = AnnotationTool("Highlighter", IconType.HIGHLIGHTER, PgbsType.HIGHLIGHTER, showContextualToolbar = true)
    val pen = AnnotationTool("Pen", IconType.PEN, PgbsType.PEN, showContextualToolbar = true)
    val polyline = AnnotationTool("Polyline/Polygon", IconType.SHAPE_POLYGON, PgbsType.POLYLINE, false)
    val rectangle = AnnotationTool("Rectangle", IconType.SHAPE_RECTANGLE, PgbsType.RECT)
    val text = AnnotationTool("Text", IconType.TEXT, PgbsType.TEXT)
    val x = AnnotationTool("X Shape", IconType.SHAPE_X, PgbsType.X)

   val lineMeasurement = AnnotationTool("Line Measurement", IconType.RULER, PgbsType.LINE_MEASURE)
   /**
    * Shares PgbsType.LINE_MEASURE with lineMeasurement, but only this instance gets its own branch
    * in getToolState (LineIdle). lineMeasurement reaches the trailing branches instead.
    */
   val newLineMeasurement = AnnotationTool("Straight Line", IconType.SHAPE_LINE_MEASURE, PgbsType.LINE_MEASURE)
   val rectAreaMeasurement = AnnotationTool("Rectangular Area", IconType.SHAPE_RECTANGLE_AREA, PgbsType.RECT_MEASURE)
   val freeformMeasurement = AnnotationTool("Freeform Line", IconType.SHAPE_LINE_LOOSE, PgbsType.FREEFORM_LINE_MEASURE)
   val freeformAreaMeasurement = AnnotationTool("Freeform Area", IconType.SHAPE_FREEFORM_AREA, PgbsType.FREEFORM_AREA_MEASURE)
   val polygonMeasurement = AnnotationTool("Polygon Area", IconType.SHAPE_POLYGON_AREA, PgbsType.POLYGON_AREA_MEASURE)
   val polylineMeasurement = AnnotationTool("Polyline Measurement", IconType.SHAPE_POLYLINE, PgbsType.POLYLINE_MEASURE)

    val photoStamp = BoundAnnotationTool(BoundEntityType.PHOTO, IconType.CAMERA, "Photo Stamp", PgbsType.PHOTO_STAMP, false)
    val issueStamp = BoundAnnotationTool(BoundEntityType.ISSUE, IconType.CHECKMARK_CIRCLE, "Issue Pin", PgbsType.ISSUE_STAMP)
    /**
     * Same entity type and icon as issueStamp but with PgbsType.PIN, so getToolState starts it in
     * Pin3dIdle rather than the fallback branches.
     */
    val issuePin3D = BoundAnnotationTool(BoundEntityType.ISSUE, IconType.CHECKMARK_CIRCLE, "Issue Pin (3D)", PgbsType.PIN)
    val calibration = BoundAnnotationTool(BoundEntityType.CALIBRATION, IconType.RULER_SLIDE, "Calibration", PgbsType.CALIBRATION)

    val selectionMenu = ToolMenu("Selection Tools", IconType.CURSOR_BY_PLATFORM, listOf(selection, freeformSelection, rectangularSelection))
    val freeformMenu = ToolMenu("Freeform Tools", IconType.PEN, listOf(pen, highlighter))
    val basicShapesMenu = ToolMenu("Basic Shapes Tools", IconType.SHAPE_MULTIPLE, listOf(x, ellipse, rectangle, line, arrow))
    /**
     * The bound tool here is the menu's only entry, issueStamp.
     */
    val issueMenu = BoundToolMenu("Issue Menu", IconType.CHECKMARK_CIRCLE, listOf(issueStamp), boundTool = issueStamp )
    /**
     * calibration is both the bound tool and the first entry, ahead of the three measurement tools
     * it sits with.
     */
    val measurementMenu = BoundToolMenu("Measurement Tools", IconType.RULER, listOf(calibration, lineMeasurement, rectAreaMeasurement, freeformMeasurement), boundTool = calibration)
    /**
     * Same title and icon as measurementMenu, with seven entries including the polygon, polyline
     * and straight-line measurements. Unlike measurementMenu, it is not placed in toolsInOrder.
     */
    val newMeasurementMenu = BoundToolMenu("Measurement Tools", IconType.RULER, listOf(calibration, freeformAreaMeasurement, polygonMeasurement, rectAreaMeasurement, freeformMeasurement, polylineMeasurement, newLineMeasurement), boundTool = calibration)

    /**
     * Field-for-field the same kind of tool as issueStamp, but it is a separate instance.
     * getToolState therefore sends this one to IssueDraftPlacementIdle, while issueStamp falls
     * through to the trailing branches.
     */
    val issueDraftPlacement = BoundAnnotationTool(BoundEntityType.ISSUE, IconType.CHECKMARK_CIRCLE, "Issue Draft Placement", PgbsType.ISSUE_STAMP)

    val locationPolygon = BoundAnnotationTool(BoundEntityType.LOCATION, IconType.SHAPE_POLYGON, "Location Polygon", PgbsType.POLYGON, false)


    /**
     * One shared MenuItem instance is reused as the divider in every toolbar array below.
     */
    val SEPERATOR = MenuItem()

    /**
     * Main toolbar of twelve slots: menus and single tools mixed, split into three groups by two
     * SEPERATOR entries.
     */
    val toolsInOrder =
            arrayOf(selectionMenu, SEPERATOR,
                    freeformMenu,
                    text,
                    basicShapesMenu,
                    cloud,
                    boxArrowText,
                    polyline, SEPERATOR,
                    issueMenu,
                    photoStamp,
                    measurementMenu)

    /**
     * Progress-tracking copies of the plain shapes, bound to PROGRESS_TRACKING. In getToolState
     * only ptHighlighter, ptPolyline and ptPolygon have their own branches; ptEllipse, ptLine and
     * ptRectangle reach the trailing branches.
     */
    val ptEllipse = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.SHAPE_CIRCLE, "Ellipse", PgbsType.ELLIPSE)
    val ptLine = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.SHAPE_LINE, "Line", PgbsType.LINE)
    val ptHighlighter = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.HIGHLIGHTER, "Highlighter", PgbsType.HIGHLIGHTER, showContextualToolbar = true)
    val ptRectangle = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.SHAPE_RECTANGLE, "Rectangle", PgbsType.RECT)
    val ptPolyline = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.SHAPE_POLYLINE, "ptPolyline", PgbsType.POLYLINE, false)
    val ptPolygon = BoundAnnotationTool(BoundEntityType.PROGRESS_TRACKING, IconType.SHAPE_POLYGON, "ptPolygon", PgbsType.POLYGON, false)

    /**
     * The bound tool is ptRectangle, the second entry, not the first.
     */
    val ptShapesMenu = BoundToolMenu("Progress Tracking Shapes", IconType.CHART_LINE, listOf(ptLine, ptRectangle, ptPolyline, ptPolygon, ptEllipse, ptHighlighter), boundTool = ptRectangle)

    /**
     * Reuses the shared selectionMenu and SEPERATOR, so the selection tools match the main
     * toolbar.
     */
    val progressTrackingToolsInOrder =
        arrayOf(selectionMenu, SEPERATOR, ptShapesMenu)


    /**
     * Asset copies mirror the progress-tracking set, and getToolState gives branches to the same
     * three shapes (highlighter, polyline, polygon).
     */
    val assetEllipse = BoundAnnotationTool(BoundEntityType.ASSET, IconType.SHAPE_CIRCLE, "Ellipse", PgbsType.ELLIPSE)
    val assetLine = BoundAnnotationTool(BoundEntityType.ASSET, IconType.SHAPE_LINE, "Line", PgbsType.LINE)
    val assetHighlighter = BoundAnnotationTool(BoundEntityType.ASSET, IconType.HIGHLIGHTER, "Highlighter", PgbsType.HIGHLIGHTER, showContextualToolbar = true)
    val assetRectangle = BoundAnnotationTool(BoundEntityType.ASSET, IconType.SHAPE_RECTANGLE, "Rectangle", PgbsType.RECT)
    val assetPolyline = BoundAnnotationTool(BoundEntityType.ASSET, IconType.SHAPE_POLYLINE, "assetPolyline", PgbsType.POLYLINE, false)
    val assetPolygon = BoundAnnotationTool(BoundEntityType.ASSET, IconType.SHAPE_POLYGON, "assetPolygon", PgbsType.POLYGON, false)

    val assetMenu = BoundToolMenu("Asset Menu", IconType.FAN, listOf(assetLine, assetRectangle, assetPolyline, assetPolygon, assetEllipse, assetHighlighter), boundTool = assetRectangle)

    val assetToolsInOrder =
        arrayOf(selectionMenu, SEPERATOR, assetMenu)

    /**
     * A plain AnnotationTool with PgbsType.PIN. It shares its getToolState branch with issuePin3D.
     */
    val pin3D = AnnotationTool("Pin 3D", IconType.FAN, PgbsType.PIN)

    /**
     * Has the same entity type, icon, PgbsType and trailing argument as locationPolygon. Yet
     * getToolState starts it in Selection(roomDetection), whereas locationPolygon gets PolyIdle.
     */
    val roomDetection = BoundAnnotationTool(BoundEntityType.LOCATION, IconType.SHAPE_POLYGON, "Room Detection", PgbsType.POLYGON, false)

    /**
     * Branches are tried in order, so named instances win over the StampTool type check, and
     * anything unmatched ends in Idle with the cast to AnnotationTool. locked is forwarded only to
     * the PolyIdle, Pin3dIdle and Idle results. For example, getToolState(pen, locked = true)
     * returns FreeformIdle(pen), and the flag is dropped.
     */
    fun getToolState(tool: Tool, locked: Boolean = false): ToolState = when (tool) {
        selection -> Selection(selection)
        freeformSelection -> FreeformSelectionIdle()
        rectangularSelection -> RectangularSelectionIdle()
        // Several instances share one FreeformIdle constructor, so the matched tool is cast back
        // to AnnotationTool for it.
        freeformMeasurement, freeformAreaMeasurement, highlighter, pen, ptHighlighter -> FreeformIdle(tool as AnnotationTool)
        polyline -> PolyIdle(polyline, PolyToolMode.POLY, locked = locked)
        // The PolyToolMode chosen here is what separates measurement polylines from the plain
        // polyline tool, which uses POLY.
        polylineMeasurement -> PolyIdle(polylineMeasurement, PolyToolMode.POLYLINE_MEASURE, locked = locked, initialTool = polylineMeasurement)
        polygonMeasurement -> PolyIdle(polygonMeasurement, PolyToolMode.POLYGON_MEASURE, locked = locked, initialTool = polylineMeasurement)
        ptPolyline -> PolyIdle(ptPolyline, PolyToolMode.POLYLINE, locked = locked)
        ptPolygon -> PolyIdle(ptPolygon, PolyToolMode.POLYGON, locked = locked)
        // Calibration and the newer straight-line measurement both start in LineIdle; the older
        // lineMeasurement does not.
        calibration, newLineMeasurement -> LineIdle(tool as AnnotationTool)
        issueDraftPlacement -> IssueDraftPlacementIdle(issueDraftPlacement)
        locationPolygon -> PolyIdle(locationPolygon, PolyToolMode.POLYGON, locked = locked)
        assetHighlighter -> FreeformIdle(assetHighlighter)
        assetPolyline -> PolyIdle(assetPolyline, PolyToolMode.POLYLINE, locked = locked)
        assetPolygon -> PolyIdle(assetPolygon, PolyToolMode.POLYGON, locked = locked)
        roomDetection -> Selection(roomDetection)
        // Both PIN-typed tools share Pin3dIdle, and of all the branches that take a tool argument,
        // this is the only one that passes the lock flag as a named argument.
        pin3D, issuePin3D -> Pin3dIdle(tool as AnnotationTool, locked = locked)
        is StampTool -> IdleStampTool(tool.template)
        else -> Idle(tool as AnnotationTool, locked)
    }
}
