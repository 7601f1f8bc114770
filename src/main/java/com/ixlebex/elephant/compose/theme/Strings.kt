/*
 * Declares every piece of UI text that composables read through LocalStrings. Most members are
 * fixed String values. Three members take a noun String and one takes a MarkupPin, so the
 * implementer decides how the argument is phrased. Adding a member forces each implementation,
 * DemoStrings included, to supply a value before the code compiles.
 */
package com.ixlebex.elephant.compose.theme

import com.ixlebex.elephant.uistate.interfaces.MarkupPin

interface Strings {
    val properties: String
    val hide: String
    val section: String
    val isolate: String
    val focus: String
    val menu: String
    val files: String

    val resetCamera: String
    val showAll: String
    val hideAll: String
    val resetUnifiedViewpoint: String
    val toggleMeasurement: String
    val toggleLaserMeasurement: String

    val back: String
    val search: String
    val clearSearch: String
    val clearSectioning: String
    /**
     * These three function members take the same noun argument and return a full phrase, so
     * callers never build sentences by joining strings themselves.
     */
    val noItemResults: (String) -> String
    val itemsEmpty: (String) -> String
    val adjustYourSearch: (String) -> String

    val views2D: String
    val views2DSubtitle: String
    val views3D: String
    val views3DSubtitle: String
    val views: String
    val viewsSubtitle: String

    val viewpoints: String
    val viewpointsSubtitle: String

    val issues: String
    /**
     * Text that depends on a particular issue is built from the MarkupPin passed in, not stored as
     * a fixed value.
     */
    val issueDetails: (MarkupPin) -> String
    val issuesSubtitle: String

    val modelBrowser: String
    val modelBrowserSubtitle: String

    val levels: String
    val levelsSubtitle: String

    val settings: String
    val settingsSubtitle: String

    val newViewer: String
    val newViewerSubtitle: String

    val beta: String
    val handGesturesSplashScreenTitle: String
    val zoom: String
    val pan: String
    val lookAround: String
    val rotate: String
    val dontShowMeAgain: String
    val remindMeLater: String
    val done: String

    val unitsTitle: String
    val unitsSubtitle: String

    val unitsFileUnit: String
    val unitsFeetFractionalInches: String
    val unitsFeetDecimalInches: String
    val unitsInches: String
    val unitsFeet: String
    val unitsFractionalInches: String
    val unitsMeters: String
    val unitsCentimeters: String
    val unitsMillimeters: String
    val unitsMetersCentimeters: String

    val noViewsTitle: String
    val noViewsSubtitle: String
    val noViewpointsTitle: String
    val noViewpointsSubtitle: String

    /**
     * Implementations choose the casing of these labels; DemoStrings returns them in upper case.
     */
    val undo: String
    val cancel: String
    val save: String
    val show: String
    val p2pMeasureBegin: String
    val pinOffscreen: String

    val handGesturesTitle: String
    val handGesturesSubtitle: String

    val sendBetaFeedback: String

    val cantOpenFileTitle: String
    val cantOpenFileSubtitle: String

    val assetsTitle: String
    val assetsSubtitle: String

    val tapToCreateIssue: String

    val cantOpenUrl: String
}
