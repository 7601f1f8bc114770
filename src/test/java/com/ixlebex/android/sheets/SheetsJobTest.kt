package com.ixlebex.android.sheets

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.SheetText
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.SheetTextPersistence
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.fragments.NotificationDialogFragment
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.android.io.json.datetime.DateJson
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.io.json.userevents.IssueAssignedEventDataJson
import com.ixlebex.android.io.json.userevents.MentionCreatedEventDataJson
import com.ixlebex.android.offMainThread
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationView
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 12 (IXLEBEX project): the project's Sheets tab lists a synced sheet set once, by its name; tapping it opens the
 * sheet viewer on the newest version, the viewer's favorite menu stores the set as a favorite and its version menu
 * lists the set's versions and opens the one picked.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SheetsJobTest {
    @Test
    fun theSheetsTabListsASheetSetThatOpensOnItsNewestVersion() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        for ((month, rev) in listOf(1 to "Rev 1", 2 to "Rev 2")) {
            val date = Instant.parse("2024-0$month-01T10:00:00Z")
            app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v$month", project, date, date, rev).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI,
                Sheet("sheet-$month", project, "hs-1", "v$month", "A-101", "Plan", rev, 800, 600, "", date, date, false).toContentValues())
        }

        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        assertEquals("A-101", viewer.supportActionBar?.title)
        assertEquals("Rev 2", viewer.supportActionBar?.subtitle)

        shadowOf(viewer).clickMenuItem(R.id.menu_favorite)
        shadowOf(Looper.getMainLooper()).idle()
        val favorite = offMainThread {
            app.pgDatabase.historySetDao.fetchByUid("hs-1").filter { it.isFavorite }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        }
        assertEquals("A-101", favorite.name)

        // the version menu lists both versions, and the one picked opens in the viewer
        shadowOf(viewer).clickMenuItem(R.id.menu_version)
        awaitUntil { viewer.supportFragmentManager.findFragmentByTag(SheetVersionDialogFragment::class.java.simpleName) != null }
        val versions = (viewer.supportFragmentManager.findFragmentByTag(SheetVersionDialogFragment::class.java.simpleName) as DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Rev 1", "Rev 2"), laidOutRows(versions).map { it.findViewById<TextView>(R.id.title).text.toString() }.sorted())
        laidOutRows(versions).single { it.findViewById<TextView>(R.id.title).text.toString() == "Rev 1" }.performClick()
        awaitUntil { viewer.supportActionBar?.subtitle == "Rev 1" }
        assertEquals("Rev 1", viewer.supportActionBar?.subtitle)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Search in sheet: opened without a query, the viewer shows no search bib; the overflow's Search in sheet, tapped at its
     * centre on a phone, and a word that the sheet holds typed into the search field show the bib with the word's count.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun searchInSheetCountsAWordTheSheetHolds() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val date = Instant.parse("2024-01-01T10:00:00Z")
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, date, date, "Rev 1").toContentValues())
        app.contentResolver.insert(Sheet.CONTENT_URI,
            Sheet("sheet-1", project, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", date, date, false).toContentValues())
        // the sheet's words as the sheet text sync (SheetTextTask) stores a page of them
        SheetTextPersistence(app).save(listOf("Beam" to 0.1f, "Column" to 0.4f, "Beam" to 0.7f).mapIndexed { i, (word, x) ->
            SheetText().apply { uid = "text-$i"; projectUid = project; sheetUid = "sheet-1"; text = word; frame = RectF(x, 0.2f, x + 0.1f, 0.25f) }
        })

        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun tapAt(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            }
            pausedMain.idleFor(Duration.ofSeconds(1))
        }
        val bib = viewer.findViewById<View>(R.id.search_results_bib)
        assertFalse(bib.isShown)
        val more = app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tapAt(views(viewer.window.decorView).single { it.isShown && it.contentDescription?.toString() == more })
        tapAt(views(shadowOf(app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Search in sheet" })
        views(viewer.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single { it.isShown }.setText("Beam")
        val count = { bib.findViewById<TextView>(R.id.search_results_match_count).text.toString() }
        awaitUntil { bib.isShown && count() == "2 matches" }
        assertTrue(bib.isShown)
        assertEquals("2 matches", count())
        controller.pause().stop().destroy()
        pausedMain.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A kept search: a touch on the sheet ends the search editor and the toolbar, at its own height, shows the query;
     * a tap on the words reopens the editor with the query, and a tap on the bar's cancel ends the search and its bib.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aKeptSearchShowsItsQueryAndCancelClearsIt() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val date = Instant.parse("2024-01-01T10:00:00Z")
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, date, date, "Rev 1").toContentValues())
        app.contentResolver.insert(Sheet.CONTENT_URI,
            Sheet("sheet-1", project, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", date, date, false).toContentValues())
        SheetTextPersistence(app).save(listOf(SheetText().apply {
            uid = "text-0"; projectUid = project; sheetUid = "sheet-1"; text = "Beam"; frame = RectF(0.1f, 0.2f, 0.2f, 0.25f)
        }))
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun inWindow(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        fun tapAt(view: View) {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, inWindow(view).exactCenterX(), inWindow(view).exactCenterY(), 0))
            }
            pausedMain.idleFor(Duration.ofSeconds(1))
        }
        val editors = { views(viewer.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().filter { it.isShown }.map { it.text.toString() } }
        val bib = viewer.findViewById<View>(R.id.search_results_bib)
        val toolbar = viewer.findViewById<View>(com.ixlebex.android.alloy.R.id.toolbar)
        val toolbarHeight = toolbar.height
        val more = app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tapAt(views(viewer.window.decorView).single { it.isShown && it.contentDescription?.toString() == more })
        tapAt(views(shadowOf(app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Search in sheet" })
        views(viewer.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single { it.isShown }.setText("Beam")
        awaitUntil { bib.isShown }
        tapAt(viewer.findViewById(R.id.tile_view))

        assertEquals(emptyList<String>(), editors())
        val words = views(toolbar).single { it.id == R.id.query_text && it.isShown } as TextView
        assertEquals("Beam", words.text.toString())
        assertEquals(toolbarHeight, toolbar.height)
        assertTrue(!inWindow(words).isEmpty && inWindow(toolbar).contains(inWindow(words)))
        tapAt(words)
        assertEquals(listOf("Beam"), editors())

        tapAt(viewer.findViewById(R.id.tile_view))
        val cancel = views(toolbar).single { it.id == R.id.cancel_button && it.isShown }
        assertTrue(!inWindow(cancel).isEmpty && inWindow(toolbar).contains(inWindow(cancel)))
        tapAt(cancel)
        awaitUntil { !bib.isShown }
        assertFalse(bib.isShown)
        assertEquals("A-101", viewer.supportActionBar?.title)
        controller.pause().stop().destroy()
        pausedMain.idleFor(Duration.ofSeconds(1))
    }

    /**
     * The Sheets tab's bell, tapped at its centre on a phone, opens the notifications, whose row for a task assigned to
     * the user says who assigned which task and when it is due.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theNotificationsSayWhoAssignedTheUserATask() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        app.preferences.setProjectOnDevice(project, true)
        // an event as the user-event sync stores it
        val due = DateJson(Instant.parse("2024-03-05T12:00:00Z").toEpochMilli())
        val data = IssueAssignedEventDataJson().apply {
            actorDisplayName = "Bo Berg"; assigneeUid = "u-1"; assigneeType = "user"; assigneeName = "Ann Lee"
            issueTitle = "Cracked tile"; issueNumber = 7; dueDate = due
        }
        app.contentResolver.insert(UserEvent.CONTENT_URI,
            UserEvent("ev-1", project, null, due, 1, IssueAssignedEventDataJson.TYPE, data).toContentValues())

        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.SHEETS)).setup()
        val bell = { tab.get().findViewById<View>(R.id.menu_notifications)?.findViewById<View>(R.id.menuItemIcon) }
        awaitUntil { bell()?.hasOnClickListeners() == true }
        pausedMain.idleFor(Duration.ofSeconds(1))
        val icon = bell()!!
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            icon.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + icon.width / 2f, at[1] + icon.height / 2f, 0))
        }
        val rows = {
            fragments(tab.get().supportFragmentManager).filterIsInstance<NotificationDialogFragment>().firstOrNull()
                ?.dialog?.findViewById<RecyclerView>(R.id.recyclerview)?.let(::laidOutRows).orEmpty()
                .map { it.findViewById<TextView>(R.id.description).text.toString() }
        }
        awaitUntil { rows().any { it.isNotEmpty() } }
        assertEquals(listOf("Bo Berg assigned you task Cracked tile (7), due ${due.formattedDateString}"), rows())
        tab.pause().stop().destroy()
        pausedMain.idleFor(Duration.ofSeconds(1))
    }

    /** The notifications' row for a mention in a project comment kept on the device says who mentioned the user, and the comment's words. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theNotificationsQuoteAStoredCommentThatMentionsTheUser() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        app.preferences.setProjectOnDevice(project, true)
        // a project comment as the comments sync stores it (CommentsDownloadSyncResultManager), isUnread left null
        val comment = UUID.randomUUID().toString()
        val at = AbsoluteDateTime.now()
        app.getProjectComponent(project).projectContext.objectRepository.internalCommentRepository.saveFromServer(listOf(
            Comment(CommentUid(comment), DbEnum.Value(CommentType.PROJECT), "", "@Ann Lee the rebar is in", null, "u-2", at, at, 1,
                CommentSendingStatus.SENT, null, null)))
        // and the mention's event as the user-event sync stores it
        val data = MentionCreatedEventDataJson().apply {
            actorDisplayName = "Bo Berg"; mentionText = "@Ann Lee the rebar is in"; mentionedFromType = "comment"; mentionedFromId = comment
        }
        app.contentResolver.insert(UserEvent.CONTENT_URI,
            UserEvent("ev-2", project, null, DateJson(at.unixMillis()), 1, MentionCreatedEventDataJson.TYPE, data).toContentValues())

        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.SHEETS)).setup()
        val bell = { tab.get().findViewById<View>(R.id.menu_notifications)?.findViewById<View>(R.id.menuItemIcon) }
        awaitUntil { bell()?.hasOnClickListeners() == true }
        pausedMain.idleFor(Duration.ofSeconds(1))
        val icon = bell()!!
        val xy = IntArray(2).also { icon.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            icon.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xy[0] + icon.width / 2f, xy[1] + icon.height / 2f, 0))
        }
        val rows = {
            fragments(tab.get().supportFragmentManager).filterIsInstance<NotificationDialogFragment>().firstOrNull()
                ?.dialog?.findViewById<RecyclerView>(R.id.recyclerview)?.let(::laidOutRows).orEmpty()
                .map { it.findViewById<TextView>(R.id.description).text.toString() }
        }
        awaitUntil { rows().any { it.isNotEmpty() } }
        assertEquals(listOf("Bo Berg mentioned you in the project: @Ann Lee the rebar is in"), rows())
        tab.pause().stop().destroy()
        pausedMain.idleFor(Duration.ofSeconds(1))
    }
}

private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

private val pausedMain get() = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())

/** Runs the main looper (and gives the io threads time) until [done] holds, for ten seconds at most. */
internal fun awaitUntil(done: () -> Boolean) =
    repeat(100) { if (!done()) { pausedMain.poll(100); pausedMain.idleFor(Duration.ofMillis(100)) } }

/** The rows a list shows once laid out. */
internal fun laidOutRows(list: RecyclerView): List<View> {
    list.measure(0, 0); list.layout(0, 0, 1000, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Opens the newest version of the sheet set [name] as a user does: the project's Sheets tab (the project kept on the
 * device), then a tap on its row; returns the viewer once its sheet is laid out.
 */
internal fun openFromSheetsTab(app: IxleBexApp, project: String, name: String): ActivityController<PGSheetActivity> {
    app.preferences.setProjectOnDevice(project, true)
    // Android makes the manifest's content providers when the process starts (Picasso.get() takes its context from
    // PicassoProvider's); Robolectric makes a provider only on first use
    app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
    val tab = Robolectric.buildActivity(ProjectActivity::class.java,
        ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.SHEETS)).setup()
    val list = tab.get().findViewById<RecyclerView>(R.id.sheetsRecyclerView)
    val titled = { laidOutRows(list).filter { it.findViewById<TextView>(R.id.sheet_title)?.text?.toString() == name } }
    awaitUntil { titled().isNotEmpty() }
    assertEquals(1, titled().size)
    titled().single().performClick()
    val viewer = Robolectric.buildActivity(PGSheetActivity::class.java, shadowOf(tab.get()).nextStartedActivity).setup()
    tab.pause().stop().destroy()
    val view = viewer.get().findViewById<AnnotationView>(R.id.annotation_view)
    awaitUntil { view.sheetWidth != 0 }
    pausedMain.idleFor(Duration.ofSeconds(1)) // the sheet settles at its first viewport
    return viewer
}

/** A touch on the viewer's sheet at sheet coordinates: down at the first point, moves through the rest, up at the last. */
internal fun PGSheetActivity.touchSheet(vararg at: PointF) {
    val view = findViewById<AnnotationView>(R.id.annotation_view)
    val sheet = findViewById<SheetView2>(R.id.tile_view)
    val mapper = SheetCoordinateMapper(view.sheetWidth, view.sheetHeight, sheet)
    val onScreen = IntArray(2).also { sheet.getLocationOnScreen(it) }
    val down = SystemClock.uptimeMillis()
    val steps = listOf(MotionEvent.ACTION_DOWN to at.first()) + at.drop(1).map { MotionEvent.ACTION_MOVE to it } +
        listOf(MotionEvent.ACTION_UP to at.last())
    for ((action, point) in steps) {
        val p = mapper.sheetToView(point, false)
        sheet.dispatchTouchEvent(MotionEvent.obtain(down, down, action, p.x + onScreen[0], p.y + onScreen[1], 0)
            .apply { offsetLocation(-onScreen[0].toFloat(), -onScreen[1].toFloat()) })
    }
    pausedMain.idleFor(Duration.ofMillis(500)) // a lone tap is confirmed once the double-tap time has passed
}
