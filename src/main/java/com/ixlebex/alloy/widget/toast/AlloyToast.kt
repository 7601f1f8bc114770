package com.ixlebex.alloy.widget.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixlebex.alloy.utils.getDrawableCompat
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyToastViewBinding

@Suppress("MemberVisibilityCanBePrivate")
class AlloyToast private constructor(
    parent: ViewGroup,
    private val content: AlloyToastView,
    private val config: Config
) : BaseTransientBottomBar<AlloyToast>(
    parent,
    content, content
) {

    companion object {
        /**
         * Milliseconds between progress completing and the automatic dismiss of a non-dismissible
         * toast.
         */
        const val DEFAULT_DELAY = 1500L
        /**
         * Creates and returns a [AlloyToast] object. The [AlloyToast] will be added to the
         * [ViewGroup][CoordinatorLayout] from the `view`'s ancestors as source of any Toast. If
         * the `view` doesn't belong to a [ViewGroup][CoordinatorLayout] the AlloyToast is added to
         * the Android's content view or the last [FrameLayout] found among the `view`'s ancestors.
         *
         * @param view View used to find a parent for the AlloyToast. The AlloyToast will be placed at the bottom
         * of the `parent` view.
         *
         * @param configuration [Config] for the AlloyToast.
         *
         * @param duration Duration in milliseconds from the moment that the AlloyToast becomes visible.
         * Can be any positive integer, [BaseTransientBottomBar.LENGTH_INDEFINITE] or
         * [BaseTransientBottomBar.LENGTH_LONG]or [BaseTransientBottomBar.LENGTH_SHORT].
         */
        @JvmStatic
        fun make(view: View, configuration: Config, duration: Int): AlloyToast =
            makeInternal(
                null,
                view, configuration, getDuration(configuration, duration)
            )

        /**
         * See [make] to get more details regarding the `parent` parameter. In addition, the
         * duration is defaulted to `LENGTH_SHORT` OR `LENGTH_INDEFINITE` depending on the
         * configuration passed.
         */
        @JvmStatic
        fun make(view: View, configuration: Config): AlloyToast =
            makeInternal(
                null,
                view, configuration, getDuration(configuration)
            )

        /**
         * Similar to [make] method described above, but with a `context`. This context will
         * be used to inflate [AlloyToast] layout.
         */
        @JvmStatic
        fun make(context: Context, view: View, configuration: Config): AlloyToast =
            makeInternal(
                context,
                view, configuration, getDuration(configuration)
            )

        /**
         * See [make] to get more details regarding the `parent` parameter. In addition, this Toast
         * supports a subtitle link.
         *
         * @param onClickSubtitle lambda to be executed on clicking
         */
        @JvmStatic
        fun make(
            view: View,
            configuration: Config,
            duration: Int,
            onClickSubtitle: () -> Unit
        ): AlloyToast =
            makeInternal(
                null,
                view, configuration, getDuration(
                    configuration, duration
                ), onClickSubtitle
            )

        /**
         * Progress toasts always get LENGTH_INDEFINITE, and so do dismissible ones, which stay
         * until the close icon is tapped. Only a non-dismissible toast uses the caller's duration.
         * The default of -1 equals BaseTransientBottomBar.LENGTH_SHORT.
         */
        private fun getDuration(config: Config, duration: Int = -1): Int =
            if (config.isProgressEnabled) LENGTH_INDEFINITE
            else if (!config.isDismissible) duration
            else LENGTH_INDEFINITE

        /**
         * Walks up the ancestors. The first CoordinatorLayout wins, and the decor content view
         * stops the search. Otherwise the outermost FrameLayout seen is returned, or null if there
         * was none.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var fallback: ViewGroup? = null
            var currentView = view
            do {
                if (currentView is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL exactly.
                        // Callers will need to anchor and/or manage manually
                        return currentView
                    } else {
                        // Save the last FrameLayout we found for now
                        fallback = currentView
                    }
                }

                // The loop ends at the first ancestor that is not a View, such as the view root.
                if (currentView != null) {
                    val parent = currentView.parent
                    currentView = if (parent is View) parent else null
                }
            } while (currentView != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        private fun makeInternal(
            context: Context?,
            view: View,
            config: Config,
            duration: Int,
            onClickSubtitle: (()->Unit)? = null
        ): AlloyToast {
            // A view with no CoordinatorLayout or FrameLayout ancestor cannot host a toast, so
            // creation fails here.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view."
            )
            val container = parent.context
            // A caller-supplied context lets the layout inflate with a different theme than the
            // parent's.
            val inflater = context?.let { LayoutInflater.from(it) } ?: LayoutInflater.from(container)
            // attachToRoot is false because BaseTransientBottomBar adds the content to its own
            // wrapper view.
            val content = AlloyToastViewBinding.inflate(
                inflater,
                parent, false
            ).root

            // The content is laid out from the config before the bar wraps it.
            content.setupInternalLayout(config)
            val alloyPopup = AlloyToast(parent, content, config)
            // A subtitle listener is added only when a callback is given and
            // config.hasSubtitleLink is true.
            if (onClickSubtitle != null) alloyPopup.createSubtitleClickListener(onClickSubtitle)
            alloyPopup.duration = duration
            // Runs after duration is set. It only wires the close icon, and only for dismissible
            // configs.
            alloyPopup.createListener()
            alloyPopup.updateView()
            return alloyPopup
        }
    }

    /**
     * Configuration data class for Toast creation. `isDismissible` is required.
     *
     * @property title String for the title of the `Toast`. It can be changed after initialize by
     * updating the content's properties.
     *
     * @property iconRes Drawable resource Id posted in the AlloyToast's `ImageView`. It can be
     * changed after initialize by updating the content's properties.
     *
     * @property subtitle String for the subtitle of the `Toast`. It can be changed after initialize
     * by updating the content's properties.
     *
     * @property isDismissible Whether this `Toast` can be dismissed by the user through its close
     * icon. A dismissible `Toast` stays until it is closed; otherwise it uses the given duration,
     * or is dismissed after [DEFAULT_DELAY] once its progress is completed.
     *
     * @property isProgressEnabled Whether this `Toast` should show a progress indicator.
     *
     * @property hasSubtitleLink Whether this `Toast` should has subtitleLink enable or not
     */
    data class Config @JvmOverloads constructor(
        var title: String? = null,
        val isDismissible: Boolean,
        var iconRes: Int? = null,
        var iconColor: AlloyImageView.Tint? = null,
        var subtitle: String? = null,
        var isProgressEnabled: Boolean = false,
        val autoFormat: Boolean = true,
        var hasSubtitleLink: Boolean? = null
    )

    /**
     * Sets the maximum progress value that needs to be reached to complete this [AlloyToast].
     *
     * @param maxProgress unsigned [Int] value for the progress.
     */
    fun setMaxProgress(maxProgress: Int): AlloyToast = this.apply {
        content.setMaxProgress(maxProgress)
    }

    /**
     * Sets the current progress of this [AlloyToast].
     *
     * If the progress is completed and the [Config] is not dismissible, this [AlloyToast] is
     * dismissed after [DEFAULT_DELAY].
     *
     * @param progress the progress that needs to be set in this [AlloyToast].
     */
    fun setProgress(progress: Int): AlloyToast = this.apply {
        // Update current progress
        content.updateCurrentProgress(progress)
        // Dismiss if needed
        if (content.isProgressCompleted && !config.isDismissible) dismissDelay()
    }

    /**
     * Sets the current progress of this [AlloyToast] using [progress]/[maxProgress].
     *
     * If the progress is completed and the [Config] is not dismissible, this [AlloyToast] is
     * dismissed after [DEFAULT_DELAY].
     *
     * @param progress the progress that needs to be set in this [AlloyToast].
     * @param maxProgress the maximum progress possible.
     */
    fun setProgress(progress: Int, maxProgress: Int): AlloyToast = this.apply {
        // Update current progress
        content.updateCurrentWithMaxProgress(progress, maxProgress)
        // Dismiss if needed
        if (content.isProgressCompleted && !config.isDismissible) dismissDelay()
    }

    /**
     * Private method to dismiss the AlloyToast after [DEFAULT_DELAY] when called
     */
    private fun dismissDelay() {
        // This posts on the main looper and is never cancelled. Each completed setProgress call
        // posts another dismiss.
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, DEFAULT_DELAY)
    }

    /**
     * Private method that sets up the internal dismiss listener, if needed.
     */
    private fun createListener() {
        if (config.isDismissible) {
            // DISMISS_EVENT_ACTION is the event passed to callbacks, the same as a snackbar action
            // tap.
            content.closeIcon.setOnClickListener { dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION) }
        }
    }

    private fun createSubtitleClickListener(onClickSubtitle: () -> Unit) {
        if (config.hasSubtitleLink == true) {
            content.subtitle.setOnClickListener {
                onClickSubtitle()
                // The callback runs before the dismiss is dispatched.
                dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION)
            }
        }
    }

    /*
    * Keep in mind that the custom AlloyToast layout (the ConstraintLayout in this case),
    * is wrapped by a Snackbar layout. We want AlloyToast to match the screen to the most
    * possible; hence removing all paddings and customizing white background
    */
    private fun updateView() = this.view.apply {
        // this.view is the snackbar wrapper around the content. Its default padding would keep the
        // toast from spanning the width.
        setPadding(0, 0, 0, 0)
        background = context.getDrawableCompat(R.drawable.alloy_toast_bg)

        // Set height equals to wrapContent
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning layoutParams back makes the new width and height take effect.
        layoutParams = params
    }
}
