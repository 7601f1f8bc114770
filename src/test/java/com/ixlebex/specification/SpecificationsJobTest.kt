/*
 * Robolectric tests that drive ProjectActivity's SPECS tab at a phone-sized configuration. Each
 * test seeds the project's repositories and then launches the activity. It then advances the main
 * looper in 100 ms steps until a row's text appears, finds tap targets in the Compose semantics
 * tree, and sends raw touch events to the decor view. Finally it asserts on the shown texts or on
 * view-model state. Both tests install a trampoline I/O scheduler before opening the project, and
 * resetSchedulers undoes it after each test. The helpers texts, all and fragments walk the view,
 * semantics and fragment trees in depth-first order.
 */
package com.ixlebex.specification

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.fragment.SpecificationListFragment
import com.pspdfkit.ui.PdfFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.Duration
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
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

/**
 * Job 33, specifications: specs stored as the project sync stores them (SpecsRepository.upsert) are listed by the
 * SPECS tab of ProjectActivity - parents in number order ("9" before "10"), sub-sections grouped under their parent -
 * the list's funnel, tapped at its centre at a phone's size, opens the filters, and choosing a version set in the
 * filters narrows the list to that set's specs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SpecificationsJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun storedSpecsAreListedAndTheFunnelOpensTheFiltersWhoseVersionSetNarrowsThem() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the list's queries run in place
        val (app, project) = SignedInProject.open("project-1")
        // Builds a SpecsModel with fixed values in every slot except the id, number, name, parent
        // and version set; the id also names the PDF file. For example, spec("s9-1", "9.1",
        // "Formwork", "Set B", parent = "s9") gives file "s9-1.pdf" and parent SpecUid("s9").
        fun spec(id: String, number: String, name: String, set: String, parent: String? = null) = SpecsModel(SpecUid(id),
            null, null, null, null, number, name, 1, 1, 2, "$id.pdf", null, null, null, parent?.let(::SpecUid), set, null, 1)
        // "10" is stored before "9", so the asserted order "9, 10" matches neither the insertion
        // order nor a string sort of the numbers, which puts "10" first.
        project.projectContext.objectRepository.specsRepository.upsert(listOf(spec("s10", "10", "Doors", "Set A"),
            spec("s9", "9", "Concrete", "Set A"), spec("s9-1", "9.1", "Formwork", "Set B", parent = "s9")))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.SPECS)).setup()
        // The shadow of the main looper; idleFor and runOneTask below advance its clock and run
        // its queued tasks.
        val looper = shadowOf(Looper.getMainLooper())
        // A local function rather than a value, so that each call reads the texts as they are at
        // that moment.
        fun shown() = texts(controller.get().window.decorView)
        // Polls at most 50 times 100 ms (5 s of looper time) and stops idling once the row shows;
        // "10  Doors" has two spaces between number and name. It never fails by itself, since the
        // assertions below report a missing row.
        repeat(50) { if ("10  Doors" !in shown()) looper.idleFor(Duration.ofMillis(100)) }
        // single() throws unless exactly one SpecificationListFragment exists anywhere in the
        // nested fragment tree.
        val list = fragments(controller.get().supportFragmentManager).filterIsInstance<SpecificationListFragment>().single()
        // Only the Concrete and Doors rows are kept, so other texts such as tab titles or
        // "Formwork" don't affect the order check; the message prints everything shown.
        assertEquals("shown: ${shown()}", listOf("9  Concrete", "10  Doors"), shown().filter { it.endsWith("Concrete") || it.endsWith("Doors") })
        // The sub-section is checked through the view model's childParentMapping, keyed by the
        // parent uid's toString(); !! throws if "s9" has no children entry.
        assertEquals(listOf("Formwork"), list.viewModel.currentState.childParentMapping[SpecUid("s9").toString()]!!.map { it.specName })

        // BottomSheetBehavior.from throws IllegalArgumentException if R.id.drawer's layout params
        // carry no BottomSheetBehavior.
        val sheet = BottomSheetBehavior.from(controller.get().findViewById<View>(R.id.drawer))
        // Hidden before the tap, so the later COLLAPSED state can only come from the tap.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        val buttons = all(((list.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } // back, funnel, ...
        // Picks the topmost button and breaks ties by the rightmost one. For example, back at top
        // 10, right 100 and funnel at top 10, right 400 give keys (10, -100) and (10, -400), so
        // the minimum is the funnel.
        val funnel = buttons.minWith(compareBy({ it.boundsInWindow.top }, { -it.boundsInWindow.right })).boundsInWindow.center
        // One timestamp serves as both down time and event time, so the pair is a tap with no
        // elapsed time.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sent through the decor view, so the touch reaches the funnel by the window's normal
            // hit testing at the funnel's window coordinates.
            controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, funnel.x, funnel.y, 0))
        }
        // Waits up to 5 s of looper time for the sheet's animation and state change.
        repeat(50) { if (sheet.state != BottomSheetBehavior.STATE_COLLAPSED) looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        // The version set is chosen by sending the filter action straight to the filter view
        // model, not by tapping inside the sheet.
        list.specificationsFilterViewModel.dispatch(SpecificationFilterMobius.Action.ChangeVersionSetFilterData("Set B"))
        // Keeps idling only while "Doors" (Set A) is still shown, for at most 5 s.
        repeat(50) { if ("10  Doors" in shown()) looper.idleFor(Duration.ofMillis(100)) }
        assertTrue("shown: ${shown()}", "9  Concrete" in shown() && "10  Doors" !in shown()) // "Concrete" holds Set B's Formwork
        // The activity is torn down inside the test, and the looper is idled so that tasks posted
        // during destruction also run here.
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun pressingBackOnASpecsPdfBeforeItHasLoadedShowsTheListAgainWithoutACrash() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val (app, project) = SignedInProject.open("project-1")
        project.projectContext.objectRepository.specsRepository.upsert(listOf(SpecsModel(SpecUid("s10"),
            null, null, null, null, "10", "Doors", 1, 1, 2, "s10.pdf", null, null, null, null, "Set A", null, 1)))
        // Registers the spec's file as a downloaded SPECS_PDF binary; the returned entries give
        // the relative path where the file is written next.
        val pdfFile = project.binaryResourceDownloader.commitExtractedBinaries(listOf(ExtractedBinary(null, null,
            ProjectBinaryFilePath("s10.pdf"), "s10", type = BinaryType.SPECS_PDF, userCreatedAt = null, status = BinaryDownloadStatus.SUCCESS)))
        // PDFBox writes a real one-page PDF at that path under filesDir, creating the parent
        // folders first; use closes the document even if saving throws.
        PDDocument().use { it.addPage(PDPage()); it.save(File(app.filesDir, pdfFile.single().relativeFilePath).apply { parentFile!!.mkdirs() }) }

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.SPECS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun shown() = texts(controller.get().window.decorView)
        repeat(50) { if ("10  Doors" !in shown()) looper.idleFor(Duration.ofMillis(100)) }
        val list = fragments(controller.get().supportFragmentManager).filterIsInstance<SpecificationListFragment>().single()
        // Finds the first semantics node whose text is exactly the row's text and takes its
        // centre; first throws if the row is absent.
        val doors = all(((list.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "10  Doors" } == true }.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, doors.x, doors.y, 0))
        }
        // Back is pressed as soon as the PDF screen is up, and the screen is left in that same looper turn, so the
        // document's load (on its own thread, posting its result to the looper) ends after the screen is gone.
        var pdf: PdfFragment? = null
        // Runs one looper task at a time, so the looper stops as soon as a PdfFragment has a view.
        // idleFor could instead run the posted load result first. Once pdf is set, the remaining
        // iterations do nothing.
        repeat(5000) {
            if (pdf == null) looper.runOneTask()
            pdf = pdf ?: fragments(controller.get().supportFragmentManager).filterIsInstance<PdfFragment>().firstOrNull { it.view != null }
        }
        controller.get().onBackPressedDispatcher.onBackPressed()
        // pdf!! throws if no PDF screen appeared within 5000 tasks. Running the parent's pending
        // transactions now pops the screen in this same looper turn instead of in a later posted
        // task.
        pdf!!.requireParentFragment().parentFragmentManager.executePendingTransactions()
        looper.idleFor(Duration.ofSeconds(2)) // the loaded document reaches the PDF screen's listener
        // An exception from a task run by the idleFor above would already have failed the test, so
        // reaching this check also shows there was no crash.
        assertTrue("shown: ${shown()}", "10  Doors" in shown())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * Resets RxJavaPlugins so the trampoline I/O handler does not carry over into other tests in
     * the same JVM.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** The texts of the Compose views under [view] (unmerged semantics). */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list: the node itself, then each child's subtree in order.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /**
     * Each fragment is followed by its child fragments, recursively, so nested fragments are found
     * at any depth.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
