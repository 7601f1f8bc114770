package com.ixlebex.android.views.stubholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

/**
 * Single place holder for lazy-loaded views.
 * The [inflatedView] can either be created at class instantiation time, if you supply [preInflated],
 * or be lazy inflated just before first use using the [stub] ViewStub.
 */
class ViewStubHolder<T : View> @JvmOverloads constructor(
    private val stub: ViewStub,
    private val preInflated: T? = null
) {
    var hasInflated = false
        private set


    /**
     * First access performs the one-time inflate or swap; show() and hide() trigger it too.
     * hasInflated turns true just before that work runs.
     */
    val inflatedView: T by lazy {
        hasInflated = true
        preInflated?.also { preInflatedView ->
            onInflateListener?.onInflate(stub, preInflatedView)
            replaceSelfWith(preInflatedView)
        } ?: run {
            // ViewStub fires its listener during inflate(), so it is set first. A listener
            // assigned after first access is never called.
            onInflateListener?.let {
                stub.setOnInflateListener(onInflateListener)
            }
            @Suppress("UNCHECKED_CAST")
            stub.inflate() as T
        }
    }

    var onInflateListener: ViewStub.OnInflateListener? = null

    fun show() {
        inflatedView.visibility = View.VISIBLE
    }

    fun hide() {
        inflatedView.visibility = View.GONE
    }

    /**
     * Both views must already sit in a ViewGroup, or the casts throw.
     */
    private fun replaceSelfWith(preInflatedView: T) {
        (preInflatedView.parent as ViewGroup).run {
            // Detach the pre-inflated view from its current parent
            removeView(preInflatedView)
        }

        (stub.parent as ViewGroup).apply {
            // Put the view in the stub's place within the stub's parent
            val index = indexOfChild(stub)

            // The addView that follows requests the layout pass.
            removeViewInLayout(stub)

            // Reusing the stub's layout params gives the view the stub's size and placement.
            addView(preInflatedView, index, stub.layoutParams)
        }
    }
}
