/*
 * Supplies the shared Compose theme's Strings contract on Android by reading each label from the
 * app's string resources through the given Context. Plain text properties are resolved once, while
 * the object is constructed, so every screen that uses one instance sees the text for the locale
 * and configuration that Context had at that moment. The three query or type messages are instead
 * lambdas that keep the Context and format their resource each time they are called, with the
 * caller's value substituted in. Because every value comes from resources, a single instance can
 * be built up front and passed to the UI.
 */
package com.ixlebex.android.elephant.ui

import android.content.Context
import com.ixlebex.android.elephant.R
import com.ixlebex.elephant.compose.theme.Strings
import com.ixlebex.elephant.uistate.interfaces.MarkupPin

/**
 * Construction calls getString for every non-lambda property, so a missing resource fails here
 * rather than when a label is first shown; building a new instance is what picks up a changed
 * locale.
 */
class StringsProvider(private val context: Context) : Strings {

    /**
     * Called as adjustYourSearch("door"): the query is passed as the format argument of the
     * no-results search subtitle, and formatting happens on every call rather than being cached.
     */
    override val adjustYourSearch = { query: String ->
        context.getString(R.string.elephant_no_results_search_subtitle, query)
    }
    /**
     * The type is inferred from getString, which returns a non-null String, so it matches the
     * interface's String property like the explicitly typed entries below.
     */
    override val back = context.getString(R.string.elephant_back)
    override val beta: String = context.getString(R.string.beta)
    override val cancel: String =
        context.getString(R.string.elephant_userActionCancel)
    override val clearSearch = context.getString(R.string.clear_search)
    override val clearSectioning = context.getString(R.string.elephant_clear_section)
    override val done: String = context.getString(R.string.elephant_done)
    override val dontShowMeAgain: String = context.getString(R.string.elephant_dont_show_me_again)
    override val files: String = context.getString(R.string.files)
    override val focus: String = context.getString(R.string.elephant_focus)
    override val handGesturesSplashScreenTitle: String =
        context.getString(R.string.elephant_hand_gestures_splash_screen_title)
    override val handGesturesSubtitle: String =
        context.getString(R.string.elephant_hand_gestures_subtitle)
    override val handGesturesTitle: String = context.getString(R.string.elephant_hand_gestures_title)
    override val hide: String = context.getString(R.string.elephant_hide)
    override val isolate: String = context.getString(R.string.elephant_isolate)
    override val issues: String = context.getString(R.string.elephant_issues)
    override val issueDetails: (MarkupPin) -> String = { "" }
    override val issuesSubtitle: String = context.getString(R.string.elephant_issues_subtitle)
    /**
     * Receives a type label and formats it into the no-results subtitle at call time; an empty
     * string is substituted as given, with no fallback text.
     */
    override val itemsEmpty = { type: String ->
        context.getString(R.string.elephant_no_results_subtitle, type)
    }
    override val levels: String = context.getString(R.string.elephant_levels)
    override val levelsSubtitle: String = context.getString(R.string.elephant_levels_subtitle)
    override val lookAround: String = context.getString(R.string.elephant_look_around)
    override val menu: String = context.getString(R.string.elephant_menu)
    override val modelBrowser: String = context.getString(R.string.elephant_model_browser)
    override val modelBrowserSubtitle: String =
        context.getString(R.string.elephant_model_browser_subtitle)
    override val newViewer: String = context.getString(R.string.elephant_new_viewer)
    override val newViewerSubtitle: String =
        context.getString(R.string.elephant_new_viewer_subtitle)
    /**
     * Same call-time formatting as adjustYourSearch, but with the no-results title resource, so
     * the title and subtitle of one empty result can both name the query.
     */
    override val noItemResults = { query: String ->
        context.getString(R.string.elephant_no_results_title, query)
    }
    override val noViewsTitle: String = context.getString(R.string.elephant_no_views_title)
    override val noViewsSubtitle: String =
        context.getString(R.string.elephant_no_views_subtitle)
    override val noViewpointsTitle: String = context.getString(R.string.elephant_no_viewpoints_title)
    override val noViewpointsSubtitle: String =
        context.getString(R.string.elephant_no_viewpoints_subtitle)
    /**
     * Read once at construction like the other labels, so this text does not change while a
     * measurement is in progress.
     */
    override val p2pMeasureBegin: String = context.getString(R.string.elephant_p2pMeasureBegin)
    override val pan: String = context.getString(R.string.elephant_pan)
    override val properties: String = context.getString(R.string.elephant_properties)
    override val remindMeLater: String = context.getString(R.string.elephant_remind_me_later)
    override val resetCamera: String = context.getString(R.string.elephant_reset_camera)
    override val resetUnifiedViewpoint: String =
        context.getString(R.string.elephant_reset_unified_viewpoint)
    override val rotate: String = context.getString(R.string.elephant_rotate)
    override val save: String = context.getString(R.string.elephant_userActionSave)
    override val search: String = context.getString(R.string.elephant_search)
    override val section: String = context.getString(R.string.elephant_section)
    override val sendBetaFeedback: String = context.getString(R.string.elephant_send_beta_feedback)
    override val settings: String = context.getString(R.string.elephant_settings)
    override val settingsSubtitle: String = context.getString(R.string.elephant_settings_subtitle)
    override val show: String = context.getString(R.string.elephant_show)
    override val showAll: String = context.getString(R.string.elephant_show_all)
    override val tapToCreateIssue: String = context.getString(R.string.elephant_tap_to_create_issue)
    override val toggleLaserMeasurement: String =
        context.getString(R.string.elephant_toggle_laser_measurement)
    override val toggleMeasurement: String =
        context.getString(R.string.elephant_toggle_measurement)
    override val undo: String = context.getString(R.string.elephant_userActionUndo)
    /**
     * The unit labels are resolved separately, one per resource, so each unit option's name can be
     * translated on its own.
     */
    override val unitsCentimeters: String = context.getString(R.string.elephant_unitsCentimeters)
    override val unitsFeet: String = context.getString(R.string.elephant_unitsFeet)
    override val unitsFeetDecimalInches: String =
        context.getString(R.string.elephant_unitsFeetDecimalInches)
    override val unitsFeetFractionalInches: String =
        context.getString(R.string.elephant_unitsFeetFractionalInches)
    override val unitsFileUnit: String = context.getString(R.string.elephant_unitsFileUnit)
    override val unitsFractionalInches: String =
        context.getString(R.string.elephant_unitsFractionalInches)
    override val unitsInches: String = context.getString(R.string.elephant_unitsInches)
    override val unitsMeters: String = context.getString(R.string.elephant_unitsMeters)
    override val unitsMetersCentimeters: String =
        context.getString(R.string.elephant_unitsMetersCentimeters)
    override val unitsMillimeters: String =
        context.getString(R.string.elephant_unitsMillimeters)
    override val unitsSubtitle: String = context.getString(R.string.elephant_unitsSubtitle)
    override val unitsTitle: String = context.getString(R.string.elephant_unitsTitle)
    override val viewpoints: String = context.getString(R.string.elephant_viewpoints)
    override val viewpointsSubtitle: String =
        context.getString(R.string.elephant_viewpoints_subtitle)
    override val views: String = context.getString(R.string.elephant_views)
    override val views2D: String = context.getString(R.string.elephant_views_2d)
    override val views2DSubtitle: String =
        context.getString(R.string.elephant_views_2d_subtitle)
    override val views3D: String = context.getString(R.string.elephant_views_3d)
    override val views3DSubtitle: String =
        context.getString(R.string.elephant_views_3d_subtitle)
    override val viewsSubtitle: String = context.getString(R.string.elephant_views_subtitle)
    override val zoom: String = context.getString(R.string.elephant_zoom)

    /**
     * This property is named for opening, but its text comes from the cantShowFileTitle resource;
     * go by the resource id when changing wording.
     */
    override val cantOpenFileTitle: String =
        context.getString(R.string.elephant_cantShowFileTitle)

    /**
     * Paired with cantOpenFileTitle and likewise read from the cantShowFile resource family, so
     * the title and subtitle stay translated together.
     */
    override val cantOpenFileSubtitle: String =
        context.getString(R.string.elephant_cantShowFileSubtitle)

    override val pinOffscreen: String = context.getString(R.string.elephant_pin_offscreen)

    /**
     * Title and subtitle for the assets list are separate resources, matching the title and
     * subtitle pairs used for levels, views and viewpoints above.
     */
    override val assetsTitle: String = context.getString(R.string.elephant_assetsTitle)

    override val assetsSubtitle: String = context.getString(R.string.elephant_assetsSubtitle)

    override val hideAll: String = context.getString(R.string.elephant_hideAll)

    /**
     * Like the other entries, this is resolved eagerly, so the message is ready even if it is
     * first needed after the Context's configuration has changed.
     */
    override val cantOpenUrl: String = context.getString(R.string.elephant_cantOpenUrl)
}
