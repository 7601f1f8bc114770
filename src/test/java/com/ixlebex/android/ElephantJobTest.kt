package com.ixlebex.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.elephant.R
import com.ixlebex.android.elephant.ui.ElephantFragment
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.StateMachineRenderContextDelegate
import com.ixlebex.elephant.uistate.ViewableState
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Job 38: a model opened as the document opener starts it loads through the renderer (stubs/elephant-native); the
 * viewer's measure menu, drawer and selection act through its view model and show on the screen; a hidden object is
 * shown again by "Show all"; a missing model shows the viewer's error dialog. Every wait is bounded (the viewer's
 * Compose screen animates).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ElephantJobTest {

    @Test
    fun aModelOpensAndTheViewersToolsActOnIt() {
        val (app, project) = SignedInProject.open("project-el")
        val model = File(app.filesDir, "models/doc-1").apply { mkdirs() }
        File(model, "bubble.json").writeText(
            """{"guid":"b-1","type":"design","children":[{"guid":"v-3d","type":"geometry","role":"3d","name":"{3D}",""" +
                """"viewableID":"3d-1","children":[]}]}"""
        )
        val controller = open(app, project, model, "Tower.ifc")
        val fragment = controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val viewModel = ViewModelProvider(fragment as ElephantFragment)[ElephantViewModel::class.java]
        waitFor { viewModel.state.value.viewableState is ViewableState.Loaded }
        controller.visible() // idles to the end: the model is loaded first, so no loading animation runs then
        assertTrue(texts().containsAll(listOf("Tower.ifc", "{3D}")))

        click(labelled("Toggle measurement").single()) // opens the measure menu
        assertEquals(listOf("Reset camera", "Toggle measurement", "Toggle measurement", "Toggle laser measurement"), labels())
        click(labelled("Toggle measurement").last())
        assertTrue(viewModel.state.value.isMeasureEnabled)
        assertEquals(listOf("Reset camera", "Toggle measurement"), labels())

        val headerButtons = screen().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } // close, menu
        click(headerButtons.sortedWith(compareBy<SemanticsNode>({ it.boundsInRoot.top }, { -it.boundsInRoot.right })).first())
        assertTrue(viewModel.state.value.drawerState.isPresented)
        assertTrue(texts().containsAll(listOf("Views", "Viewpoints"))) // the drawer's menu (half the screen high)

        // the renderer reports a tap on object 7 through the delegate that the view model gives it
        val viewer = viewModel.internalState as ElephantViewModel.ViewState.Initialized
        StateMachineRenderContextDelegate(viewModel.actionReceiver, viewer.exceptionHandler).objectSelectionChanged(7, 40f, 60f)
        idle()
        assertTrue(labels().containsAll(listOf("Hide", "Isolate", "Focus"))) // the context menu
        click(labelled("Hide").single())
        assertEquals(true, viewer.renderContext.isObjectHidden(7u))
        assertTrue("Hide" !in labels())
        click(labelled("Show all").single()) // shown once the renderer reports a hidden object
        assertEquals(false, viewer.renderContext.isObjectHidden(7u))
        waitFor { "Show all" !in labels() }
        close(controller)
    }

    @Test
    fun aMissingModelShowsTheViewersError() {
        val (app, project) = SignedInProject.open("project-el")
        val controller = open(app, project, File(app.filesDir, "models/doc-2"), "Gone.ifc")
        waitFor { ShadowDialog.getLatestDialog() != null }
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(app.getString(R.string.elephant_crash_popup_title), title.text.toString())
        close(controller)
    }

    @Test
    fun theStartHelperOpensTheViewerForItsProject() {
        val (app, _) = SignedInProject.open("project-el")
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        val model = File(app.filesDir, "models/doc-3")
        ElephantActivity.startActivity(
            host, "project-el", model.name, model.absolutePath, app.getDatabasePath("project-el").absolutePath + ".db", "Gone.ifc"
        )
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(ElephantActivity::class.java, intent).create().start().postCreate(null).resume()
        waitFor { ShadowDialog.getLatestDialog() != null } // the project's viewer ran: the missing model's error
        close(controller)
    }

    /** As DocumentOpener2 fills the builder for a model; the activity is resumed, not yet drawn. */
    private fun open(app: IxleBexApp, project: ProjectComponent, model: File, title: String): ActivityController<ElephantActivity> {
        val intent = project.elephantIntentBuilderFactory.builder().projectUid("project-el").documentUid(model.name)
            .bubblePath(model.absolutePath).dbPath(app.getDatabasePath("project-el").absolutePath + ".db")
            .texturePath(null).fileTitle(title).viewableGuid(null).boundEntityId(null).preSelectedAssetObjectId(null)
            .build(app)
        return Robolectric.buildActivity(ElephantActivity::class.java, intent).create().start().postCreate(null).resume()
    }

    private fun close(controller: ActivityController<ElephantActivity>) {
        controller.pause().stop().destroy()
        idle() // Compose's UI dispatcher is shared by the sandbox's tests
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(50) // the renderer loads on the viewer's IO threads
            idle(20)
        }
    }

    /**
     * Runs at most [tasks] of the main looper's tasks, each at its time. Not idle()/idleFor(): a running animation asks
     * for frame after frame, and Robolectric's vsync moves the clock on, so they would never end.
     */
    private fun idle(tasks: Int = 500) = repeat(tasks) { shadowOf(Looper.getMainLooper()).runOneTask() }

    private fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable!!.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The semantics of every Compose root in every window (the viewer's and its popups). */
    private fun screen(): List<SemanticsNode> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map { windows.getRootView(it) }.flatMap { views(it) }.filterIsInstance<RootForTest>()
            .onEach { it.measureAndLayoutForTest() } // a device lays Compose's changes out when it draws; Robolectric never draws
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun labelled(label: String) = screen().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) }

    private fun labels() = screen().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single() }

    private fun texts() = screen().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
