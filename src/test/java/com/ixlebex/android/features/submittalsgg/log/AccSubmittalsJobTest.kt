/*
 * Drives the submittals log and details screens under Robolectric and checks what they show. Each
 * screen test writes a sync page as JSON into the project's sync blobs repository, applies it,
 * launches ProjectActivity on its SUBMITTALS tab, and polls until the screen shows the expected
 * state. Polling sleeps 20 ms of real time, giving off-main work time to run, then advances the
 * paused main looper 50 ms so posted work and debounces run. Helpers at the end flatten the view
 * tree, the fragment tree and the Compose semantics tree for searching. Any server a case starts
 * is held in started and stopped by the @After method.
 */
package com.ixlebex.android.features.submittalsgg.log

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.OnModelClickListener
import com.google.android.material.tabs.TabLayout
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.acc.submittals.GGSubmittalItemHeader_
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius
import com.ixlebex.android.acc.submittals.details.GGSubmittalsActivityLogFragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius
import com.ixlebex.android.acc.submittals.log.GGSubmittalsV2LogFragment
import com.ixlebex.android.acc.submittals.log.scrollToIndex
import com.ixlebex.android.annotations.fragments.SubmittalLinkModel
import com.ixlebex.android.annotations.fragments.SubmittalLinkModel_
import com.ixlebex.android.components.mentions.AcsMentionSuggestionType
import com.ixlebex.android.components.mentions.AcsMentionsHeaderItemModel_
import com.ixlebex.android.core.filters.CheckboxFiltersItemModel_
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.domain.submittalsgg.CustomIdentifierDisplay
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.standInServer
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/**
 * Job 24, ACC submittals: a submittals sync page, stored as the in-project sync stores it and applied by the project's
 * blob applier manager, fills the log that ProjectActivity opens on its SUBMITTALS tab: its app bar counts the items
 * but the voided one, and typing in its search narrows the count (400 ms debounce).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccSubmittalsJobTest {
    /**
     * Turns each listed field into an explicit JSON null and joins them with commas, so "specId
     * specTitle" becomes "specId":null,"specTitle":null; it has no leading comma because item
     * supplies the one before it.
     */
    private val nulls = ("specId specTitle subsection description priority statusId ballInCourt ballInCourtType manager " +
        "subcontractor dueDate requiredOnJobDate leadTime requiredDate requiredApprovalDate submitterDueDate sentToSubmitter " +
        "receivedFromSubmitter submittedBy managerDueDate sentToReview sentToReviewBy receivedFromReview publishedDate " +
        "publishedBy responseId responseComment respondedAt respondedBy packageId packageIdentifier packageTitle " +
        "packageSpecIdentifier folderUrn createdAt createdBy updatedAt updatedBy").split(" ").joinToString(",") { "\"$it\":null" }

    /**
     * Builds one item's JSON with id "item-n" and the numeric identifier n. The stateId decides
     * how the log treats it: the "void" item is the one the count leaves out. The line breaks
     * inside the string are only whitespace between JSON tokens.
     */
    private fun item(n: Int, title: String, state: String) = """{"id":"item-$n","identifier":$n,"typeId":"type-1",
        "specIdentifier":"03 30 00","title":"$title","revision":0,"stateId":"$state","watchers":[],$nulls}"""

    /** The stand-in server that a case started, stopped after it. */
    private var started: StandInServer? = null

    /**
     * Runs after every case; started stays null in cases that start no server, and then the call
     * does nothing.
     */
    @After
    fun stop() { started?.stop() }

    @Test
    fun theSubmittalsTabCountsTheSyncedItemsAndItsSearchNarrowsThem() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        val objects = s.project.projectContext.objectRepository
        // The four non-item collections, left empty and reused in both the current and deleted
        // parts of the page.
        val empty = """"comments":[],"attachments":[],"steps":[],"tasks":[]"""
        // One complete page (moreData and overwrite false) with three current items and nothing
        // deleted; with the voided item excluded, the expected count is 2.
        val page = """{"nextSyncToken":"t2","moreData":false,"overwrite":false,"current":{"items":[${item(1, "Rebar shop drawings", "sbc-rev")},
            ${item(2, "Mix design", "mgr-rev")},${item(3, "Old formwork", "void")}],$empty},"deleted":{"items":[],$empty}}"""
        // The stored payload carries the same sync token, t2, as the page's nextSyncToken.
        objects.projectSyncBlobsRepository.upsert(BlobIdentifier.SubmittalsV2Items, null, Payload("""{"syncToken":"t2"}"""), JsonBlob(page))
        // Applied before the activity is built, so the log's first query already finds the items.
        s.project.projectContext.blobApplierManager.applyBlobs()

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.SUBMITTALS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // Searches every fragment, nested ones included. It returns null until the log fragment is
        // attached and has a view, which the polling in shows tolerates.
        fun appBar() = fragments(controller.get().supportFragmentManager).filterIsInstance<GGSubmittalsV2LogFragment>()
            .firstOrNull()?.view?.findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout)
        // Polls up to 200 times, about 4 s of sleep and 10 s of looper time, then asserts. A
        // timeout therefore fails with the last count seen.
        fun shows(count: Int) {
            var waited = 0
            while (appBar()?.displayCount != count && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
            assertEquals(count, appBar()?.displayCount)
        }
        shows(2)
        // Of the two counted titles only "Rebar shop drawings" contains "rebar" when case is
        // ignored, so the count should fall to 1 once the debounce has run.
        appBar()!!.getSearchEditText()!!.setText("rebar")
        shows(1)
        // Takes the activity through its remaining lifecycle, then idles so work posted during
        // teardown runs inside this test.
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * The log grouped by spec: a submittal selected in the second section is scrolled to at its place in the list, below
     * both sections' sticky headers (header, 3 rows, header, then the selected row at 5).
     */
    @Test
    fun theSelectedSubmittalOfALaterSectionIsScrolledToBelowTheHeaders() {
        // Every field beyond the uid, spec and the repeated uid is fixed, so rows differ only by
        // uid.
        fun row(uid: String) = GGSubmittalV2LogMobius.LogItem(uid, null, "03 30 00", null, uid, 1,
            CustomIdentifierDisplay.UnspecifiedGlobal, null, false, null, null, null, null)
        // Sectioning by spec identifier gives two sections, which is what puts two headers before
        // "d".
        val log = GGSubmittalV2LogMobius.Model(listOf(GGSubmittalV2LogMobius.LogSection("03 30 00", listOf(row("a"), row("b"), row("c"))),
            GGSubmittalV2LogMobius.LogSection("05 12 00", listOf(row("d"), row("e")))),
            currentItemsFilter = GGSubmittalV2LogMobius.Filter(sectionType = GGSubmittalSectionType.SPEC_IDENTIFIER))
        assertEquals(5, scrollToIndex(mutableStateOf(log), mutableStateOf(GGSubmittalNavigationViewModel.SelectedItem("d"))))
    }

    /**
     * A submittal's activity log, opened from its row in the log and its Activity tab (on a phone tall enough for a whole
     * entry): each of the server's two blocks (one recent, one from before July 2022, which the log reads the older way)
     * renames it, adds two attachments and removes two others, and shows one row of both added files and one of both
     * removed ones.
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun anActivityThatAddsAndRemovesAttachmentsShowsOneRowForEach() {
        // Stored in started before anything can fail, so the @After method stops it even when an
        // assertion throws.
        val server = standInServer().also { started = it }
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true)
        val empty = """"comments":[],"attachments":[],"steps":[],"tasks":[]"""
        // The replace only matches the explicit null written by nulls, giving the item an update
        // time.
        val row = item(1, "Rebar shop drawings", "sbc-rev").replace(""""updatedAt":null""", """"updatedAt":"2024-03-01T10:00:00Z"""")
        val page = """{"nextSyncToken":"t2","moreData":false,"overwrite":false,"current":{"items":[$row],$empty},"deleted":{"items":[],$empty}}"""
        s.project.projectContext.objectRepository.projectSyncBlobsRepository
            .upsert(BlobIdentifier.SubmittalsV2Items, null, Payload("""{"syncToken":"t2"}"""), JsonBlob(page))
        s.project.projectContext.blobApplierManager.applyBlobs()
        // One activity of the given type with one attachment change per file name; the file sits
        // under "after" for adds and "before" for removes. Ids join the block time and the name,
        // so they differ across blocks.
        fun files(at: String, type: String, side: String, names: List<String>) = """{"type":"submittals-item-$type","datetime":"$at",
            "changes":[""" + names.joinToString(",") { """{"property":"attachment","propertyType":"attachment","$side":{"id":"$at-$it",
            "name":"$it","objectType":"attachment"}}""" } + "]}"
        // One actor's group of activities: the title change first, then one add activity for the
        // first two names, then one remove activity for the last two.
        fun block(at: String, files: List<String>) = """{"firstActivityDate":"$at","actor":{"humanReadableName":"Fran Field",
            "name":"Fran Field","objectType":"user","oxygenId":"OXY-1","type":"user"},"activities":[{"type":"submittals-item-change-attribute",
            "datetime":"$at","changes":[{"property":"title","propertyType":"string","before":"Rebar drawings","after":"Rebar shop drawings"}]},
            ${files(at, "add-attachment", "after", files.take(2))},${files(at, "remove-attachment", "before", files.drop(2))}]}"""
        val recent = listOf("Plan.pdf", "Section.pdf", "Old plan.pdf", "Old section.pdf") // two added, then two removed
        val older = listOf("Footing.pdf", "Pier.pdf", "Old footing.pdf", "Old pier.pdf")
        // Answers the activity request for item-1 with both blocks; totalResults 2 matches the two
        // results, so one page holds everything.
        server.answer("GET", "/submittals/v2/projects/${s.projectUid}/items/item-1/activity", """{"results":[${block("2024-03-01T10:00:00Z",
            recent)},${block("2021-06-01T10:00:00Z", older)}],"pagination":{"limit":10,"offset":0,"totalResults":2}}""")

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.SUBMITTALS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // Polls like shows but returns quietly on timeout, leaving the next step or assertion to
        // fail.
        fun waitFor(done: () -> Boolean) { var waited = 0; while (!done() && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) } }
        fun decor() = controller.get().window.decorView
        // The log row is found in the Compose semantics tree as a clickable node whose text
        // includes the title, and is tapped through its OnClick action rather than as a view.
        fun rowNode() = semantics(decor()).firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { "Rebar shop drawings" in it.text } }
        waitFor { rowNode() != null }
        rowNode()!!.config[SemanticsActions.OnClick].action!!.invoke() // the row's tap
        // The tab label comes from the Activity tab's string resource, so the match follows the
        // app's text.
        val activityTab = s.app.getString(GGSubmittalV2DetailsMobius.Tab.ACTIVITY.titleRes)
        fun tab() = views(decor()).firstOrNull { it is TabLayout.TabView && activityTab in texts(it) }
        waitFor { tab() != null }
        tab()!!.performClick()
        fun log() = fragments(controller.get().supportFragmentManager).filterIsInstance<GGSubmittalsActivityLogFragment>().firstOrNull()?.view
        val show = s.app.getString(R.string.activity_log_attribute_show)
        // Quantity 2 and argument 2, matching the two files in each attachments row.
        val added = s.app.resources.getQuantityString(R.plurals.activity_log_attribute_attachments_added, 2, 2)
        val removed = s.app.resources.getQuantityString(R.plurals.activity_log_attribute_attachments_removed, 2, 2)
        fun showsOneRowEach(files: List<String>) {
            waitFor { log()?.let { show in texts(it) } == true }
            // Clicks every visible Show so each row expands and its file names become shown text.
            views(log()!!).filter { it is TextView && it.text == show && it.isShown }.forEach { it.performClick() } // each row's Show
            waitFor { files.all { it in texts(log()!!) } }
            // each attachments row: its count line and its files
            val rows = views(log()!!).filter { it.id == R.id.contentTextView && it.isShown }.map { texts(it.parent as View) }
            // One row must carry the added count and both added names and none of the removed
            // ones; the next line checks the reverse.
            assertTrue("attachment rows: $rows", rows.any { it.containsAll(listOf(added) + files.take(2)) && files.drop(2).none(it::contains) })
            assertTrue("attachment rows: $rows", rows.any { it.containsAll(listOf(removed) + files.drop(2)) && files.take(2).none(it::contains) })
        }
        showsOneRowEach(recent)
        // the older block's entry, below the recent one's footer (the last row laid out)
        val list = views(log()!!).filterIsInstance<RecyclerView>().first()
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(list.getChildAdapterPosition(list.getChildAt(list.childCount - 1)) + 1, 0)
        showsOneRowEach(older)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** The rows of the log, its filters, its comments' mentions and its markup links reset for reuse, keeping what can't be null. */
    @Test
    fun theSubmittalRowsResetAndALinkRowDropsItsClickListener() {
        // After reset the title reads as an empty string, not null.
        assertEquals("", GGSubmittalItemHeader_("Open").reset().title)
        val reference = GGSubmittalReferenceModel("item-1", null, "03 30 00", null, "Rebar", 1, CustomIdentifierDisplay.UnspecifiedGlobal, null, null, null, null)
        // The null is cast to the listener type so the right setter overload is chosen, and the
        // listener is cleared.
        val link = SubmittalLinkModel_(reference, false) {}.clickListener(null as OnModelClickListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder>?)
        assertEquals(null, link.clickListener())
        // Reset keeps the reference model passed to the constructor.
        assertEquals(reference, link.reset().referenceModel())
        val filter = FiltersItem.CheckboxFiltersItem({}, 0, "Mine", value = true, backgroundColor = null, onToggle = {})
        // Reset keeps the filter item it was built with.
        assertEquals(filter, CheckboxFiltersItemModel_(filter, true).reset().filtersItem)
        // Reset keeps the suggestion type it was built with.
        assertEquals(AcsMentionSuggestionType.USER, AcsMentionsHeaderItemModel_(AcsMentionSuggestionType.USER).reset().item())
    }

    /**
     * Preorder, depth-first: a view, then each child's subtree in child order. A view that is not
     * a ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only shown TextViews count, so collapsed or hidden text never matches.
     */
    private fun texts(v: View): List<String> = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The Compose semantics nodes (merged, as a tap finds them) of the compose views under [view]. */
    private fun semantics(view: View): List<SemanticsNode> = views(view).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Preorder over the semantics tree: the node, then each child's subtree.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /**
     * Lists each fragment followed by everything under its child fragment manager, so fragments
     * nested in other fragments are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
