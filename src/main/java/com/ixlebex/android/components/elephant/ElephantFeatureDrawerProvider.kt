package com.ixlebex.android.components.elephant

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.components.navigation.facades.FragmentFacade
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.pgfoundation.DocumentUid

/**
 * A fragment that provides the drawer content for the [DrawerContent] types it can handle.
 */
abstract class ElephantFeatureDrawerProvider : NavHostFragment(), DrawerProvider, FragmentFacade {

    //Set by ElephantFeatureDrawerManager through setupDocumentId
    protected var documentId: DocumentUid? = null
    /**
     * This must be set through setupDocumentId before onCreate, or reading it there throws.
     */
    protected lateinit var backPressedCallback: OnBackPressedCallback
    internal fun setupDocumentId(documentUid: DocumentUid, backPressedCallback: OnBackPressedCallback) {
        documentId = documentUid
        this.backPressedCallback = backPressedCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with this fragment as owner, so the dispatcher drops the callback when this
        // fragment is destroyed, while other drawers keep theirs.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /** Returns non-null when this provider handles [content]. */
    abstract fun canHandleContentType(content: DrawerContent): DrawerContent?
}
