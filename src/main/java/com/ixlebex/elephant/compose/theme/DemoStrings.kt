/*
 * Supplies fixed English text for each member of Strings. Plain labels are stored strings, and the
 * few parameterised members are lambdas that build their text from an argument at call time. An
 * instance is the default value that the DemoStrings composable provides to LocalStrings, so
 * composables that read LocalStrings inside that provider get these values. Nothing here depends
 * on locale or configuration; changing a value means editing its literal.
 */
package com.ixlebex.elephant.compose.theme

import com.ixlebex.elephant.uistate.interfaces.MarkupPin

/**
 * Every property is a val set when the object is built, so an instance never changes afterwards.
 * Because of this, one instance can be shared across compositions.
 */
class DemoStrings : Strings {
    override val properties: String = "Properties"
    override val hide: String = "Hide"
    override val section: String = "Section"
    override val isolate: String = "Isolate"
    override val focus: String = "Focus"
    override val menu: String = "Menu"
    override val files: String = "Files"
    override val resetCamera: String = "Reset Camera"
    override val showAll: String = "Show all"
    override val hideAll: String = "Hide all"
    override val resetUnifiedViewpoint: String = "Reset View"
    override val toggleMeasurement: String = "Toggle Measurement"
    override val toggleLaserMeasurement: String = "Toggle Laser Measurement"

    override val back: String = "Back"
    override val search: String = "Search"
    override val clearSearch: String = "Clear Search"
    override val clearSectioning: String = "Clear Sectioning"
    /**
     * The caller's noun is inserted exactly as given, with no change to case or plural. For
     * example, "Views" gives "No Views results".
     */
    override val noItemResults: (String) -> String = { item -> "No $item results" }
    /**
     * Same pattern as noItemResults, so "Files" gives "Files is empty". Callers must pass a noun
     * that reads well before "is".
     */
    override val itemsEmpty: (String) -> String = { item -> "$item is empty" }
    /**
     * The noun follows the fixed article "a". For example, "view" gives "Adjust your search to
     * find a view.".
     */
    override val adjustYourSearch: (String) -> String = { item -> "Adjust your search to find a $item." }

    override val views2D: String = "2D Views"
    override val views2DSubtitle: String = "Browse 2D views"
    override val views3D: String = "3D Views"
    override val views3DSubtitle: String = "Browse 3D views"
    override val views: String = "Views"
    override val viewsSubtitle: String = "Browser different 2D and 3D views"

    override val viewpoints: String = "Viewpoints"
    override val viewpointsSubtitle: String = "See specific positions in 3D"

    override val issues: String = "Issues"
    /**
     * Reads only the pin's key and renders it through a string template. A pin whose key is "A1"
     * gives "Issue Details for A1".
     */
    override val issueDetails: (MarkupPin) -> String = { pin -> "Issue Details for ${pin.key}" }
    override val issuesSubtitle: String = "View and edit issues"

    override val modelBrowser: String = "Model Browser"
    override val modelBrowserSubtitle: String = "Browse all model objects"

    override val levels: String = "Levels"
    override val levelsSubtitle: String = "View the model by level"

    override val settings: String = "Settings"
    override val settingsSubtitle: String = "Adjust your viewing experience"

    override val newViewer: String = "New viewer"
    override val newViewerSubtitle: String = "Show the Leave BETA banner"

    override val beta: String = "BETA"
    override val handGesturesSplashScreenTitle: String = "Check out enhanced gestures"
    override val zoom: String = "Zoom"
    override val pan: String = "Pan"
    override val lookAround: String = "Look Around"
    override val rotate: String = "Rotate"
    override val dontShowMeAgain: String = "Don't show me again"
    override val remindMeLater: String = "Remind me later"
    override val done: String = "Done"

    override val handGesturesTitle: String = "Hand gestures"
    override val handGesturesSubtitle: String = "Review the hand gestures"
    override val sendBetaFeedback: String = "Send BETA feedback"

    override val unitsTitle: String = "Units"
    override val unitsSubtitle: String = "Change units of measurement"
    override val unitsFileUnit: String = "File Unit"
    override val unitsFeetFractionalInches: String = "Feet and Fraction Inches"
    override val unitsFeetDecimalInches: String = "Feet and Decimal Inches"
    override val unitsInches: String = "Inches"
    override val unitsFeet: String = "Feet"
    override val unitsFractionalInches: String = "Fraction Inches"
    override val unitsMeters: String = "Meters"
    override val unitsCentimeters: String = "Centimeters"
    override val unitsMillimeters: String = "Millimeters"
    override val unitsMetersCentimeters: String = "Meters and Centimeters"

    override val noViewsTitle: String = "No views to display"
    override val noViewsSubtitle: String = "There are no existing views in this model."
    override val noViewpointsTitle: String = "No viewpoints to display"
    /**
     * The literal is split across lines only to keep the line short. The value is one sentence
     * with no newline.
     */
    override val noViewpointsSubtitle: String =
        "Create viewpoints on the web to view them here."

    /**
     * These action labels are stored already in upper case. The UI shows them as written and does
     * no case conversion.
     */
    override val undo: String = "UNDO"
    override val cancel: String = "CANCEL"
    override val save: String = "SAVE"
    override val show: String = "SHOW"
    override val p2pMeasureBegin: String = "Touch and hold, or tap to measure."
    override val pinOffscreen: String = "Issue pin is out of view."

    override val cantOpenFileTitle: String = "Can't display file"
    override val cantOpenFileSubtitle: String = "The file type is not supported."

    override val assetsTitle: String = "Assets"
    override val assetsSubtitle: String = "View and edit assets"

    override val tapToCreateIssue: String = "Tap model to place issue"
    override val cantOpenUrl: String = "Can't open URL"
}
