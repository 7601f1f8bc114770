/*
 * Builds feature drawers from injected provider classes, adds them as child fragments of a host
 * fragment, and routes each DrawerProvider call to the drawer that accepts the given content.
 * setupWithFragment must run first: it stores the host and document uid, then registers this
 * object as a lifecycle observer. The host's onCreate then creates and adds every provider whose
 * flag annotations allow it, and onDestroy removes them and drops the host. Between those events
 * the drawers list is the shared state every lookup scans, and all drawers share one back-press
 * callback that closes the viewer.
 */
package com.ixlebex.android.components.elephant

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.compose.drawer.HeaderButton
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.pgfoundation.DocumentUid
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider

/**
 * Handles all of the ElephantDrawerContent and implements the [DrawerProvider] interface for
 * Elephant by delegating to the [ElephantFeatureDrawerProvider] that can handle the given content.
 *
 * A drawer provider handles drawer content in its [canHandleContentType]. Providers annotated with
 * [DrawerEnabledByFlag] or [DrawerEnabledByLocalFlag] are only added when that flag is enabled.
 *
 * Because the [ElephantFeatureDrawerProvider] is a fragment, the lifecycle of each fragment is
 * managed here.
 */
class ElephantFeatureDrawerManager @Inject constructor(
    private val fragmentProviderMap: Map<Class<out ElephantFeatureDrawerProvider>, @JvmSuppressWildcards Provider<ElephantFeatureDrawerProvider>>,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags
) : DefaultLifecycleObserver, DrawerProvider {

    /**
     * Drawers in the order onCreate added them; lookups return the first one that accepts the
     * content, so when two providers match, the earlier one wins. Emptied in onDestroy.
     */
    private val drawers = mutableListOf<ElephantFeatureDrawerProvider>()

    /** Elephant support fragment lives only as long as the viewer, so we use weak refs */
    private lateinit var fragment: WeakReference<Fragment>

    /** passed on to each drawer provider */
    private lateinit var documentUid: DocumentUid

    /** closeViewer is called by the back pressed callback */
    private var closeViewer: () -> Unit = {}
    /**
     * One instance is handed to every drawer, which registers it with the activity's back
     * dispatcher in its own onCreate. Disabling it before closing means it handles a single back
     * press, and later presses skip it and go to other enabled callbacks.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            closeViewer()
        }
    }

    fun setupWithFragment(
        fragment: Fragment,
        documentUid: DocumentUid,
        closeViewer: () -> Unit
    ) {
        this.fragment = WeakReference(fragment)
        this.documentUid = documentUid
        // documentUid is stored before this call because, if the host has already reached CREATED,
        // the lifecycle replays onCreate during addObserver and addDrawer then reads both fields;
        // closeViewer can come after because the callback reads it only when back is pressed.
        fragment.lifecycle.addObserver(this)
        this.closeViewer = closeViewer
    }

    override fun onCreate(owner: LifecycleOwner) {
        fragmentProviderMap.entries
            .forEach {
                val flagAnnotation: DrawerEnabledByFlag? =
                    it.key.getAnnotation(DrawerEnabledByFlag::class.java)

                val localFlagAnnotation: DrawerEnabledByLocalFlag? =
                    it.key.getAnnotation(DrawerEnabledByLocalFlag::class.java)

                // Unannotated providers are always added; with both annotations present, either
                // enabled flag is enough. Example: project flag off and local flag on skips the
                // second branch but matches the third, so the drawer is added.
                if (flagAnnotation == null && localFlagAnnotation == null) {
                    addDrawer(it)
                } else if (flagAnnotation != null && projectFlags.isEnabled(flagAnnotation.flag)) {
                    addDrawer(it)
                } else if (localFlagAnnotation != null && localFlags.isEnabled(localFlagAnnotation.flag)) {
                    addDrawer(it)
                }
            }
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.get()?.let { fragment ->
            fragment.lifecycle.removeObserver(this)

            if(!fragment.childFragmentManager.isDestroyed) {
                // only remove the drawers while the child fragment manager is still alive
                fragment.childFragmentManager.beginTransaction()
                    .apply { drawers.forEach { remove(it) } }
                    .commit()
            }
        }
        // Cleared even when the host was already collected, so afterwards every lookup finds no
        // provider and the DrawerProvider methods fall back to their empty defaults.
        drawers.clear()
        fragment.clear()
        super.onDestroy(owner)
    }

    private fun addDrawer(
        classProviderEntry: Map.Entry<Class<out ElephantFeatureDrawerProvider>, Provider<ElephantFeatureDrawerProvider>>
    ) {
        // Does nothing if the host fragment has already been garbage collected.
        fragment.get()?.let { fragment ->
            val drawer = classProviderEntry.value.get()
            // the drawer gets the host fragment's arguments
            val args = fragment.arguments
            // Must precede the commit: the transaction runs later, and the drawer's onCreate reads
            // the back-press callback set here.
            drawer.setupDocumentId(documentUid, backPressedCallback)
            drawer.arguments = args
            // The tag is the provider class's toString, for example "class " followed by its full
            // name. The commit is asynchronous, so the drawer is listed below before its fragment
            // is actually added.
            fragment.childFragmentManager.beginTransaction()
                .add(drawer, classProviderEntry.key.toString())
                .addToBackStack(null)
                .commit()
            drawers.add(drawer)
        }
    }

    /**
     * Returns the matching provider's own result, or null when no drawer accepts the content; that
     * provider's check runs twice, once inside findProvider and once here.
     */
    fun canHandleContentType(drawerContent: DrawerContent): DrawerContent? =
        findProvider(drawerContent)?.canHandleContentType(drawerContent)

    private fun findProvider(drawerContent: DrawerContent): ElephantFeatureDrawerProvider? =
        drawers.find { it.canHandleContentType(drawerContent) != null }

    @Composable
    override fun DrawerContent(
        state: ElephantState,
        actionReceiver: ActionReceiver<ElephantAction>,
        drawerContent: DrawerContent,
        modifier: Modifier
    ) {
        findProvider(drawerContent)?.DrawerContent(state, actionReceiver, drawerContent, modifier)
    }

    @Composable
    override fun titleForContent(drawerContent: DrawerContent): String {
        return findProvider(drawerContent)?.titleForContent(drawerContent).orEmpty()
    }

    @Composable
    override fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton> {
        return findProvider(drawerContent)?.extraHeaderButtons(drawerContent) ?: emptyList()
    }

    override fun onBackPressed(
        state: ElephantState,
        actionReceiver: ActionReceiver<DrawerAction>
    ): Boolean {
        // Only the top of the content stack picks the provider; an empty stack or no matching
        // drawer yields false, leaving the press unhandled here.
        val contentToBeRemoved = state.drawerState.contentStack.lastOrNull() ?: return false
        val provider = findProvider(contentToBeRemoved)
        return provider?.onBackPressed(state, actionReceiver) ?: false
    }

    /**
     * Same lookup as onBackPressed: the top content's provider decides, and without one the
     * toolbar stays shown.
     */
    override fun shouldHideDrawerToolbar(state: ElephantState): Boolean {
        val contentToBeRemoved = state.drawerState.contentStack.lastOrNull() ?: return false
        val provider = findProvider(contentToBeRemoved)
        return provider?.shouldHideDrawerToolbar(state) ?: false
    }
}
