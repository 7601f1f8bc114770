package com.ixlebex.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 38: a model opened as the document opener starts it shows the viewer's toolbar; its measure tool opens its kinds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ElephantJobTest {

    @Test
    fun theMeasureToolOfTheModelViewerOpensItsKinds() {
        val (app, project) = SignedInProject.open("project-el")
        // as DocumentOpener2 fills it for a model file
        val intent = project.elephantIntentBuilderFactory.builder().projectUid("project-el").documentUid("doc-1")
            .bubblePath(app.filesDir.absolutePath + "/bubble.json").dbPath(app.getDatabasePath("project-el").absolutePath + ".db")
            .texturePath(null).fileTitle("Tower.rvt").viewableGuid(null).boundEntityId(null).preSelectedAssetObjectId(null)
            .build(app)
        val controller = Robolectric.buildActivity(ElephantActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val root = all(controller.get().window.decorView).filterIsInstance<RootForTest>().single().semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Reset camera", "Toggle measurement"), labels(root))

        var button: SemanticsNode? = nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Toggle measurement") }
        while (button!!.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // lets the next frame recompose

        assertEquals(listOf("Reset camera", "Toggle measurement", "Toggle measurement", "Toggle laser measurement"), labels(root))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // Compose's UI dispatcher is shared by the sandbox's tests
    }

    private fun labels(root: SemanticsNode) = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single() }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
