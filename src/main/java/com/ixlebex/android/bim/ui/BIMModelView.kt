/*
 * Hosts a WebView that loads the index page from ResourceManager, exposes the NativeBridge object
 * to page scripts under the name "NativeBridge", and runs script strings from native code through
 * executeJS. The view fades itself in and out with one ValueAnimator kept in currentAnimator. Both
 * show and hide bump visibilityRequest, so a hide that is waiting to run gives way to any later
 * show or hide. The binding is only set in onFinishInflate, so initializeWebView and executeJS
 * must not run before inflation finishes.
 */
package com.ixlebex.android.bim.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import com.ixlebex.android.bim.bridge.JS
import com.ixlebex.android.bim.bridge.NativeBridge
import com.ixlebex.android.bim.databinding.ViewBimModelBinding
import com.ixlebex.android.bim.resources.BIMWebViewClient
import com.ixlebex.android.bim.resources.LoggingWebChromeClient
import com.ixlebex.android.bim.resources.ResourceManager
import timber.log.Timber

class BIMModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), JS.Executor {

    companion object {
        const val FADE_DURATION = 300L
        const val TRANSPARENT = 0f
        const val OPAQUE = 1f
    }

    /**
     * The fade that is running now. Each new fade cancels it first, so two animators never write
     * alpha at the same time.
     */
    private var currentAnimator: ValueAnimator? = null
    /**
     * Generation counter. hide records its value before posting and drops its work if the value
     * has moved on. For example, hide sets it to 5, then show runs before the post and sets it to
     * 6, so the posted block sees 5 != 6 and returns.
     */
    private var visibilityRequest = 0
    private lateinit var binding: ViewBimModelBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewBimModelBinding.bind(this)
    }

    internal fun initializeWebView(
        bimWebViewClient: BIMWebViewClient,
        nativeBridge: NativeBridge,
        resourceManager: ResourceManager
    ) {
        // This static switch applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Registered before loadUrl so that the index page can reach the bridge on its first
            // load.
            addJavascriptInterface(nativeBridge, "NativeBridge")
            webViewClient = bimWebViewClient
            webChromeClient = LoggingWebChromeClient
        }
        loadUrl(resourceManager.indexPage)
    }

    internal fun showImmediate() {
        Timber.d("Show immediate")
        visibility = VISIBLE
        alpha = OPAQUE
    }

    internal fun show(onFinished: () -> Unit = {}) {
        Timber.d("show: ${visibility == VISIBLE} alpha: $alpha")
        // Counted even when the view is already shown, so a hide that is still waiting is
        // cancelled.
        visibilityRequest++
        if (visibility == VISIBLE && alpha == OPAQUE) {
            onFinished()
            return
        }

        currentAnimator?.cancel()

        // Always restarts from transparent, so a show that interrupts a half-finished hide drops
        // alpha to 0 and fades in from there.
        currentAnimator = ValueAnimator.ofFloat(TRANSPARENT, OPAQUE).apply {
            duration = FADE_DURATION
            addUpdateListener {
                Timber.d("Updating alpha: ${it.animatedValue as Float}")
                alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // Android calls onAnimationEnd after a cancel, so onFinished still runs when a
                // later show or hide cancels this fade.
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    Timber.d("Ending animation")
                    onFinished()
                }

                override fun onAnimationStart(animation: Animator) {
                    Timber.d("Starting animation")
                    // Visibility becomes VISIBLE only when the fade starts. If a hide's doOnEnd
                    // ran during the cancel just before, that hide's GONE is overridden here.
                    visibility = VISIBLE
                }

            })
            start()
        }
    }

    internal fun hide() {
        val request = ++visibilityRequest
        // Posted to run on a later pass of the UI thread, and any show or hide called in between
        // makes it a no-op.
        post {
            if (request != visibilityRequest) return@post
            currentAnimator?.cancel()

            currentAnimator = ValueAnimator.ofFloat(OPAQUE, TRANSPARENT).apply {
                duration = FADE_DURATION
                addUpdateListener { valueAnimator ->
                    alpha = valueAnimator.animatedValue as Float
                }
                // doOnEnd also fires on cancel. When show interrupts this fade, the view is set to
                // GONE and then set to VISIBLE again by show's onAnimationStart.
                doOnEnd { visibility = GONE }
                start()
            }
        }
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * No result callback is passed, so whatever the script returns is discarded.
     */
    override fun executeJS(js: String) {
        Timber.d("Instance: ${hashCode()} Executing js: $js")
        binding.webView.evaluateJavascript(js, null)
    }
}
