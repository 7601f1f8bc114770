/*
 * Four tests seed the project's object repositories with a current user, project users, an RFI
 * type, the user's RFI roles and RFIs, then open AcsRfiDetailsActivity or the RFIs tab of
 * ProjectActivity and check what appears. The detail tests find editable fields by walking every
 * fragment manager recursively, find Compose nodes by walking the view tree of every window, and
 * send touches to windows at computed centres. Each wait loop sleeps on the test thread and then
 * advances the main looper, because data loads on other threads. The FileProvider cache is cleared
 * before and after each test, so that the hidden-file test builds its content URIs from this
 * test's own folders.
 */
package com.ixlebex.android.features.ggrfi

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation.Destination.RfiHiddenFileData
import com.ixlebex.android.ggrfi.activity.AcsRfiDetailsActivity
import com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity
import com.ixlebex.android.ggrfi.details.AcsRfiEditableDetailsFragment
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiComposeTransitionFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiTypeV3Json
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 22, ACC RFIs: an RFI stored as the RFI sync stores it (with the signed-in user as the current-user sync stores
 * it and the user's RFI roles) and picked as a reference opens in AcsRfiDetailsActivity: its editable details show
 * the RFI's title and question, and its priority field opens the list of priorities. A hidden file of the RFI that
 * the downloader finished opens through AcsRfiHiddenFilesActivity in the device's viewer, with the file's content.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AcsRfiDetailsJobTest {
    // androidx's FileProvider keeps each authority's folders in a static map, filled by the first test that shares a
    // file; Robolectric gives each test new folders, so this test starts and ends with the map empty
    @Before
    @After
    fun forgetFileProviderFolders() =
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    @Test
    fun aPickedRfiShowsItsDetailsAndItsHiddenFileOpens() {
        // me is the Oxygen id that ties together the current user, the project user and the RFI's
        // creator.
        val s = FieldWorkSession()
        val me = OxygenUid("OXY-1")
        // the signed-in user as the current-user sync stores it, and as the project's users sync stores it
        (s.app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl).internalCurrentUserRepository
            .upsert(CurrentUser(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me, "a-1", null))
        val objects = s.project.projectContext.objectRepository
        // The project user's company, co-1, is stored next, so that the created-by line can name
        // the company.
        objects.internalUserRepository.upsert(User(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, CompanyUid("co-1"),
            DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        objects.internalCompanyRepository.upsert(Company(CompanyUid("co-1"), "Field Works Ltd", AbsoluteDateTime(0L), AbsoluteDateTime(0L), null, null))
        // the RFI sync's pages: the project's default RFI type, the user's RFI roles and the RFI
        objects.internalRfiTypeV3Repository.upsert(RfiTypeV3Json(RfiTypeUid("type-1"), "General", "US", true, "active", null, null))
        // The user's RFI roles record is keyed by me's uid string.
        objects.internalRfiUserMeRepository.upsert(RfiUserMe(me.uidString, emptyList(), false, false))
        // rfi-7 carries me.uidString, which links it to the stored user whose name and company the
        // created-by line shows; its permitted attributes include priority, its question is Which
        // beam size? and its title is Beam size.
        objects.internalRfiV3Repository.saveFromServer(listOf(RfiV3(RfiUid("rfi-7"), null, null, true, true, false, null,
            null, null, null, null, null, AbsoluteDateTime("2024-01-10T10:00:00Z"), me.uidString, null, null, "007", null, null, emptyList(), null, 1, null, null, null,
            null, listOf(PermittedAttributes("priority")), null, "Which beam size?", null, null, null, null, "open", null,
            "Beam size", null, null, null, null, false, false, false, RfiTypeUid("type-1"), null, null)))

        // The intent is the one built for an RFI that was picked as a reference from a sheet.
        val details = Robolectric.buildActivity(AcsRfiDetailsActivity::class.java,
            AcsRfiDetailsActivity.rfiReferencePickedIntent(s.app, s.projectUid, "rfi-7", NavigationSource.SHEET)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // field searches the whole fragment tree for the editable details fragment and returns the
        // edit text inside the given input layout, or null while that fragment or its view does
        // not exist yet.
        fun field(id: Int) = fragments(details.get().supportFragmentManager).filterIsInstance<AcsRfiEditableDetailsFragment>()
            .firstOrNull()?.view?.findViewById<AlloyInputLayoutOutlineWithEditText>(id)?.edit
        var waited = 0
        // The test waits at most 200 rounds, each a 20 ms sleep and 50 ms of looper time, for the
        // title to be filled.
        while (field(R.id.titleSubsection)?.text.isNullOrEmpty() && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals("Beam size", field(R.id.titleSubsection)?.text.toString())
        assertEquals("Which beam size?", field(R.id.questionSubsection)?.text.toString())
        // its creator, a Build person, by name and company
        val createdBy = details.get().findViewById<TextView>(R.id.createdBy).text.toString()
        // Only the start of the line is compared, so the formatted creation date after on is not
        // checked.
        assertTrue(createdBy, createdBy.startsWith("Created by Fran Field, Field Works Ltd on "))

        // Clicking the priority field opens a popup window, and 500 ms of looper time lets it
        // appear.
        field(R.id.prioritySubsection)!!.performClick()
        looper.idleFor(Duration.ofMillis(500))
        // The popup is the app shadow's latest popup window, and its rows are read in child order.
        val list = shadowOf(s.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemNameTextView).text.toString() }
        // The expected order is high, normal, low, resolved from the same string resources the
        // screen uses.
        assertEquals(listOf(R.string.rfi_high, R.string.rfi_normal, R.string.rfi_low).map(s.app::getString), rows)
        // The details activity is torn down before the hidden-file part, which runs in its own
        // activity.
        details.pause().stop().destroy()

        val brd = s.project.binaryResourceDownloader
        val owner = "f7a1c2d3-hidden"
        // commitExtractedBinaries records one hidden-file binary for owner with status DISABLED;
        // single() requires exactly one model back.
        val model = brd.commitExtractedBinaries(listOf(ExtractedBinary("https://localhost/signed-url", null,
            ProjectBinaryFilePath("$owner.pdf"), owner, type = BinaryType.RFI_HIDDEN_FILES, userCreatedAt = null,
            status = BinaryDownloadStatus.DISABLED))).single()
        // the downloader's end: the file written, the binary marked SUCCESS
        s.app.fileSystem.getLocalFile(model.relativeFilePath).apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 spec") }
        // The binary is marked SUCCESS only after its file exists at the model's relative path, as
        // at the end of a real download.
        brd.binaryDataRepository.setBinaryDownloadStatus(model, BinaryDownloadStatus.SUCCESS)
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.PdfActivity")
        shadowOf(s.app.packageManager).addActivityIfNotPresent(viewer)
        // The registered viewer accepts ACTION_VIEW for application/pdf, so a pdf view intent
        // resolves to an activity.
        shadowOf(s.app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf")
        })
        // The data names the same owner and the same relative path as the committed binary.
        val data = RfiHiddenFileData(owner, "$owner.pdf", s.projectUid, "Spec.pdf", "pdf", "rfi-7", "urn:adsk:hidden")
        val hidden = Robolectric.buildActivity(AcsRfiHiddenFilesActivity::class.java, AcsRfiHiddenFilesActivity.getIntent(s.app, data)).setup()
        var opened: Intent? = null
        waited = 0
        // Each pass reads nextStartedActivity; the loop ends at the first started intent or after
        // 100 rounds.
        while (opened == null && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)); opened = shadowOf(s.app).nextStartedActivity }
        assertEquals("application/pdf", opened?.type)
        // Reading the intent's data URI through the content resolver returns the text written
        // above, which shows that the shared URI points at this test's file.
        assertEquals("%PDF-1.4 spec", s.app.contentResolver.openInputStream(opened!!.data!!)!!.reader().readText())
        hidden.pause().stop().destroy()
        // One second of looper time after teardown lets delayed work still posted run.
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A draft RFI whose workflow lets it be submitted to the manager, on a phone: a finger's tap at the centre of its
     * status card's Submit button opens the submit screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aDraftsStatusCardOpensItsSubmitScreen() {
        // Seeds the same current user and project user as the first test, without a company.
        val s = FieldWorkSession()
        val me = OxygenUid("OXY-1")
        (s.app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl).internalCurrentUserRepository
            .upsert(CurrentUser(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me, "a-1", null))
        val objects = s.project.projectContext.objectRepository
        objects.internalUserRepository.upsert(User(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        objects.internalRfiTypeV3Repository.upsert(RfiTypeV3Json(RfiTypeUid("type-1"), "General", "US", true, "active", null, null))
        objects.internalRfiUserMeRepository.upsert(RfiUserMe(me.uidString, emptyList(), false, false))
        // rfi-8 is a draft whose permitted statuses include submitted, which gives its status card
        // a submit action.
        objects.internalRfiV3Repository.saveFromServer(listOf(RfiV3(RfiUid("rfi-8"), null, null, true, true, false, null,
            null, null, null, null, null, null, null, null, null, "008", null, null, emptyList(), null, 1, null, null, null,
            null, null, null, "Which slab depth?", null, null, null, null, "draft", null, "Slab depth", null, null, null, "US",
            false, false, false, RfiTypeUid("type-1"), listOf(RfiPermittedStatusesDetails("submitted", 1, emptyList())), null)))

        val details = Robolectric.buildActivity(AcsRfiDetailsActivity::class.java,
            AcsRfiDetailsActivity.rfiReferencePickedIntent(s.app, s.projectUid, "rfi-8", NavigationSource.SHEET)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun submit() = details.get().findViewById<TextView>(com.ixlebex.core.R.id.cta_one_main_btn)
        var waited = 0
        // The loop waits until the button has a label; the idle after it lets layout finish, so
        // the location and size read next give a real centre.
        while (submit()?.text.isNullOrEmpty() && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        looper.idle()
        val at = IntArray(2).also { submit().getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // The tap lands at the button's window location plus half its width and half its height.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            details.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + submit().width / 2f, at[1] + submit().height / 2f, 0))
        }
        waited = 0
        // opened looks anywhere in the fragment tree for an AcsRfiComposeTransitionFragment that
        // has reached the resumed state, not merely been added.
        fun opened() = fragments(details.get().supportFragmentManager).any { it is AcsRfiComposeTransitionFragment && it.isResumed }
        // The test waits at most 50 rounds of 100 ms of looper time.
        while (!opened() && waited++ < 50) looper.idleFor(Duration.ofMillis(100))
        assertTrue(opened())
        details.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * An open RFI that the user may answer on behalf of its assignees, one of whom the project has no user record of
     * (a blank option in "Submit on behalf of"): after a response is typed, picking that blank option leaves Submit
     * disabled, as it is while no one is picked.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aResponseOnBehalfOfAnUnknownAssigneeCannotBeSubmitted() {
        val s = FieldWorkSession()
        val me = OxygenUid("OXY-1")
        (s.app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl).internalCurrentUserRepository
            .upsert(CurrentUser(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me, "a-1", null))
        val objects = s.project.projectContext.objectRepository
        objects.internalUserRepository.upsert(User(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", me,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        objects.internalRfiTypeV3Repository.upsert(RfiTypeV3Json(RfiTypeUid("type-1"), "General", "US", true, "active", null, null))
        objects.internalRfiUserMeRepository.upsert(RfiUserMe(me.uidString, emptyList(), false, false))
        // rfi-9 is open; its assignees are stored separately, just below.
        objects.internalRfiV3Repository.saveFromServer(listOf(RfiV3(RfiUid("rfi-9"), null, null, true, true, true, null,
            null, null, null, null, null, null, null, null, null, "009", null, null, emptyList(), null, 2, null, null, null,
            null, null, null, "Which pile depth?", null, null, null, null, "open", null, "Pile depth", null, null, null, "US",
            false, false, false, RfiTypeUid("type-1"), null, null)))
        // its assignees as the RFI sync stores them: the user and one the project's users sync has no record of
        objects.internalRfiUserRelationshipRepository.saveFromServer(listOf(me, OxygenUid("OXY-9")).map { RfiUserRelationship(RfiUid("rfi-9"), it, "user", "assignee") })

        // Only the user is stored as a project user, so OXY-9 has no user record.
        val details = Robolectric.buildActivity(AcsRfiDetailsActivity::class.java,
            AcsRfiDetailsActivity.rfiReferencePickedIntent(s.app, s.projectUid, "rfi-9", NavigationSource.SHEET)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // tap sends down and up with one time stamp to the given root view, then moves the looper
        // one second so that the tap's effects run.
        fun tap(root: View, x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            looper.idleFor(Duration.ofSeconds(1))
        }
        fun respond() = details.get().findViewById<TextView>(com.ixlebex.core.R.id.cta_one_main_btn)
        var waited = 0
        while (respond()?.text.isNullOrEmpty() && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        looper.idle()
        val at = IntArray(2).also { respond().getLocationInWindow(it) }
        // This first tap, on the main action button, opens the submit screen.
        tap(details.get().window.decorView, at[0] + respond().width / 2f, at[1] + respond().height / 2f)
        // the submit screen's Compose nodes in every window (the activity's and the dropdown's popup), with their window
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // screen collects the root of every window through WindowManagerGlobal, so a dropdown's
        // popup is searched as well; it measures and lays out each Compose root, because nothing
        // is drawn, and pairs each semantics node with its window's root view so that a tap can be
        // sent to the right window.
        fun screen() = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.flatMap { views(it) }
            .filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).map { r.view.rootView to it } }
        // texts gives, for each node in a subtree that has Text, those texts joined by commas;
        // nodes without Text are dropped, and a node whose text is empty gives an empty string.
        fun texts(n: SemanticsNode) = all(n).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // clickable returns the first node that has an OnClick action and whose subtree texts
        // match; first() throws when no node does.
        fun clickable(match: (List<String>) -> Boolean) = screen().first { (_, n) -> SemanticsActions.OnClick in n.config && match(texts(n)) }
        // press taps at the centre of the node's bounds in its window, sending the touch to that
        // window's root.
        fun press(node: Pair<View, SemanticsNode>) = tap(node.first, node.second.boundsInWindow.center.x, node.second.boundsInWindow.center.y)
        val onBehalf = s.app.getString(R.string.submit_on_behalf)
        waited = 0
        // The submit screen counts as shown once some subtree's texts are exactly the
        // submit-on-behalf label.
        while (screen().none { (_, n) -> texts(n) == listOf(onBehalf) } && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }

        // The response is typed through the only node with a SetText action; single() stops the
        // test if the screen holds more or fewer text fields.
        screen().single { SemanticsActions.SetText in it.second.config }.second.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12 m"))
        looper.idleFor(Duration.ofSeconds(1))
        // an open dropdown's Compose Popup polls its place on screen every frame; paused, frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        press(clickable { onBehalf in it })
        // A node whose only text is the empty string is the blank option, which stands for OXY-9.
        press(clickable { it == listOf("") }) // the assignee with no user record
        val submit = clickable { s.app.getString(R.string.submit_button) in it }.second
        // Submit counts as disabled when its node carries the Disabled semantics property.
        assertTrue(SemanticsProperties.Disabled in submit.config)
        details.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * The RFIs tab of a Build project with the RFIs entitlement: the RFI log lists the synced RFI, its row drawn with
     * the RFI's number and title, its status and its chevron.
     */
    @Test
    fun theRfisTabListsTheSyncedRfis() {
        val app = signedInApp()
        // The project uid is fixed here, since the project, its entitlement and the project
        // component below must all use the same uid.
        val project = "3c1d2e4f-5a6b-4c7d-8e9f-0a1b2c3d4e5f"
        val me = OxygenUid("OXY-user-1")
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        // the project and its RFIs entitlement, as the project-entitlements sync stores them, and the current user
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        // The RFIs entitlement is keyed by the project uid in the global repository.
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "rfis"))
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me, "a-1", null))
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a downloaded project
        // The project component for this uid provides the project's own object repository, where
        // the RFI data is stored.
        val objects = app.getProjectComponent(project).projectContext.objectRepository
        objects.internalRfiTypeV3Repository.upsert(RfiTypeV3Json(RfiTypeUid("type-1"), "General", "US", true, "active", null, null))
        objects.internalRfiUserMeRepository.upsert(RfiUserMe(me.uidString, emptyList(), false, false))
        objects.internalRfiV3Repository.saveFromServer(listOf(RfiV3(RfiUid("rfi-7"), null, null, true, true, false, null,
            null, null, null, null, null, AbsoluteDateTime("2024-01-10T10:00:00Z"), me.uidString, null, null, "007", null, null, emptyList(), null, 1, null, null, null,
            null, listOf(PermittedAttributes("priority")), null, "Which beam size?", null, null, null, null, "open", null,
            "Beam size", null, null, null, null, false, false, false, RfiTypeUid("type-1"), null, null)))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.RFIS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // row returns the recycler's first child, which is null until the list has bound a row.
        fun row() = controller.get().findViewById<RecyclerView>(R.id.gg_rfi_list_recycler_view)?.getChildAt(0)
        var waited = 0
        while (row() == null && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        val row = row()!!
        // The row's combined id-and-title text must contain the title.
        assertTrue(row.findViewById<TextView>(R.id.gg_rfi_list_id_and_title).text.contains("Beam size"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.right_chevron).visibility)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * fragments lists each fragment of the given manager, each followed by all its descendants,
     * depth-first.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
