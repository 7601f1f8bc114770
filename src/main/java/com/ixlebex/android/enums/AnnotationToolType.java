/*
 * Lists every annotation toolbar entry with a drawable id, a string id and its string in JSON, and
 * maps that string back to its constant. A static lookup table is filled from values() once the
 * constants exist. getAnnotationToolType reads that table and falls back to EMPTY. The other
 * methods sort constants into groups by switch: menus that hold other tools, colour swatches,
 * sticky drawing tools, measurement tools, and the three that carry a tooltip. toString returns
 * the JSON string, so writing a constant out gives the value the lookup reads back.
 */
package com.ixlebex.android.enums;

import com.ixlebex.android.R;
import com.ixlebex.android.domain.helpers.Optional;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PMD.AvoidDuplicateLiterals", "PMD.UseVarargs", "PMD.CyclomaticComplexity", "PMD.ExcessiveMethodLength", "PMD.UseObjectForClearerAPI"})
public enum AnnotationToolType {
    // Fallback for an unknown annotation type
    EMPTY(R.drawable.ic_shape_line_loose, R.string.annotation, "empty"),

    // TOP LEVEL
    SELECT(R.drawable.ic_cursor_hand, R.string.select, "select"),
    CLOUD(R.drawable.ic_shape_cloud, R.string.cloud, "cloud"),
    ARROW(R.drawable.ic_shape_arrow, R.string.arrow, "arrow"),
    PEN(R.drawable.ic_pen, R.string.pen, "pen"),
    HIGHLIGHTER(R.drawable.ic_highlighter, R.string.highlighter, "high"),
    TEXT(R.drawable.ic_text, R.string.text, "text"),
    PHOTO(R.drawable.ic_camera, R.string.camera_markup, "photo"),
    PUNCH_MENU(R.drawable.ic_tasks_100, R.string.annotation_description_punch, "punch_menu"),
    PUNCH(R.drawable.ic_tasks_100, R.string.annotation_description_punch, "stamp"),

    SHAPE_MENU(R.drawable.ic_markup_shapes, R.string.shape, "shape_menu"),
    SHAPE_SQUARE(R.drawable.ic_shape_rectangle, R.string.square, "rect"),
    SHAPE_CIRCLE(R.drawable.ic_shape_circle, R.string.circle, "ellipse"),
    SHAPE_CROSS(R.drawable.ic_shape_x, R.string.cross_caps, "x"),
    SHAPE_LINE(R.drawable.ic_shape_line, R.string.line, "line"),

    LINK_MENU(R.drawable.ic_markup_link, R.string.reference, "link_menu"),
    LINK_CLOUD(R.drawable.ic_shape_cloud, R.string.cloud, "link_cloud"),
    LINK_CIRCLE(R.drawable.ic_shape_circle, R.string.circle, "link_ellipse"),
    LINK_SQUARE(R.drawable.ic_shape_rectangle, R.string.square, "link_rect"),

    MEASURE_MENU(R.drawable.ic_markup_measure, R.string.measurement, "measure_menu"),
    MEASURE_CALIBRATE(R.drawable.ic_compass, R.string.calibrate, "calibration"),
    MEASURE_RULER(R.drawable.ic_markup_ruler, R.string.ruler, "ruler"),
    MEASURE_RECTANGLE(R.drawable.ic_shape_rectangle_area, R.string.rectangle_caps, "area_rect"),
    MEASURE_FREE_FORM_AREA(R.drawable.ic_shape_freeform_area, R.string.freeform, "ruler_pen"),
    MEASURE_FREE_FORM_LINE(R.drawable.ic_shape_line_loose, R.string.freeform_line, "ruler_freeform"),

    COLOR_MENU(R.drawable.ic_group_open, R.string.colors, "color_menu"),

    COLOR_RED(R.drawable.ic_color_swatch_red, R.string.red, "#FF0000"),
    COLOR_ORANGE(R.drawable.ic_color_swatch_orange, R.string.orange, "#F38109"),
    COLOR_BROWN(R.drawable.ic_color_swatch_brown, R.string.brown, "#A17541"),
    COLOR_YELLOW(R.drawable.ic_color_swatch_yellow, R.string.yellow, "#FFFF00"),
    COLOR_OLIVE(R.drawable.ic_color_swatch_olive, R.string.olive, "#9FB254"),
    COLOR_GREEN(R.drawable.ic_color_swatch_green, R.string.green, "#00FF00"),
    COLOR_CYAN(R.drawable.ic_color_swatch_cyan, R.string.cyan, "#5CEEEE"),
    COLOR_BLUE(R.drawable.ic_color_swatch_blue, R.string.blue, "#0A43C2"),
    COLOR_PURPLE(R.drawable.ic_color_swatch_purple, R.string.purple, "#C33EE1"),
    COLOR_PINK(R.drawable.ic_color_swatch_pink, R.string.pink, "#F776C8"),
    COLOR_GREY(R.drawable.ic_color_swatch_grey, R.string.grey, "#DDDDDD"),
    COLOR_BLACK(R.drawable.ic_color_swatch_black, R.string.black, "#000000"),


    MORE_MENU(R.drawable.ic_more_horizontal, R.string.more, "more_menu"),
    UNDO(R.drawable.ic_undo, R.string.undo, "undo"),
    REDO(R.drawable.ic_redo, R.string.redo, "redo")
    ;

    private final int imageResource;
    private final int descriptionResource;
    // For the twelve COLOR_ constants this is the hex colour itself rather than a tool key. Every
    // value in the list is distinct, so each key maps back to exactly one constant.
    private final String jsonString;
    // Filled only in the static block below, which runs after all constants are built; a
    // constructor that touched this map would find it null.
    static final Map<String, AnnotationToolType> typeToToolTypeMap = new HashMap<>();
    static {
        for (AnnotationToolType toolType : AnnotationToolType.values()) {
            // A repeated jsonString would silently replace the earlier constant here, so a new
            // entry needs a fresh key.
            typeToToolTypeMap.put(toolType.jsonString, toolType);
        }
    }


    AnnotationToolType(final int imageResource, final int descriptionResource, final String jsonString){

        this.imageResource = imageResource;
        this.descriptionResource = descriptionResource;
        this.jsonString = jsonString;
    }

    /**
     * Get the AnnotationToolType for a given jsonString.
     *
     * @param type String
     * @return the matching AnnotationToolType, or {@link #EMPTY} if there is no match
     */
    public static AnnotationToolType getAnnotationToolType(String type) {

        // HashMap.get returns null for an unknown key or a null key, and the check below turns
        // that into EMPTY. For example, "rect" gives SHAPE_SQUARE, while "circle" gives EMPTY
        // because the circle shape is stored as "ellipse".
        AnnotationToolType toolType = typeToToolTypeMap.get(type);

        if (null != toolType) {
            return toolType;
        }

        return EMPTY;

    }

    public int getImageResource() {
        return imageResource;
    }

    public int getDescriptionResource() {
        return descriptionResource;
    }

    @Override
    public String toString() {
        // Returns the JSON key, not the constant name, so COLOR_RED prints as "#FF0000" and
        // SHAPE_SQUARE as "rect".
        return jsonString;
    }

    // True for the six entries that group other tools. The colour swatches are not menus; only
    // COLOR_MENU is.
    public boolean isMenu() {

        switch (this) {

            case PUNCH_MENU:
            case SHAPE_MENU:
            case LINK_MENU:
            case MEASURE_MENU:
            case MORE_MENU:
            case COLOR_MENU:
                return true;
            default:
                return false;
        }

    }

    // True only for the twelve swatches whose jsonString is a hex colour; COLOR_MENU returns
    // false.
    public boolean isColorTool() {

        switch (this) {

            case COLOR_RED:
            case COLOR_ORANGE:
            case COLOR_BROWN:
            case COLOR_YELLOW:
            case COLOR_OLIVE:
            case COLOR_GREEN:
            case COLOR_CYAN:
            case COLOR_BLUE:
            case COLOR_PURPLE:
            case COLOR_PINK:
            case COLOR_GREY:
            case COLOR_BLACK:
                return true;
            default:
                return false;
        }

    }


    /**
     * Whether this {@link AnnotationToolType} is a "sticky" tool, meaning that the tool should be
     * reused rather than unselected after use. The "sticky" tools are pen and highlighter.
     *
     * @return whether or not the tool is "sticky"
     */
    public boolean isSticky() {

        switch (this) {

            case PEN:
            case HIGHLIGHTER:
                return true;
            default:
                return false;
        }

    }

    // Covers the ruler, rectangle and both free-form tools; MEASURE_CALIBRATE and MEASURE_MENU
    // return false.
    public boolean isMeasurementTool() {
        switch (this) {

            case MEASURE_RULER:
            case MEASURE_RECTANGLE:
            case MEASURE_FREE_FORM_AREA:
            case MEASURE_FREE_FORM_LINE:
                return true;
            default:
                return false;
        }
    }

    // Only MEASURE_CALIBRATE, PUNCH and PHOTO map to a tooltip, each to its matching
    // AnnotationToolTip. PUNCH_MENU shares PUNCH's icon and label but gets an empty Optional.
    public Optional<AnnotationToolTip> getToolTip() {
        switch (this) {
            case MEASURE_CALIBRATE:
                return Optional.of(AnnotationToolTip.CALIBRATION);
            case PUNCH:
                return Optional.of(AnnotationToolTip.PUNCH);
            case PHOTO:
                return Optional.of(AnnotationToolTip.PHOTO);
            default:
                return Optional.empty();
        }
    }

}
