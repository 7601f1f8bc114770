/*
 * Builds a popup flyout from options collected in a Builder and shows it next to an anchor view or
 * at a fixed location. `build` creates the flyout, whose init inflates the layout binding and sets
 * up the PopupWindow, content, background, pointer, top bar and bottom toolbar in that order.
 * Last, init registers the flyout as a lifecycle observer. Showing is posted to the anchor's
 * message queue, then measures the root view and sizes the window from `measuredWidth` and
 * `measuredHeight` before a placement callback runs. `isWindowShowing` and `isDestroyed` are
 * shared by the show, dismiss and lifecycle paths, and they decide whether a call shows the
 * window, closes it or does nothing.
 */
package com.ixlebex.alloy.widget.flyout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.ixlebex.alloy.utils.getColorCompat
import com.ixlebex.alloy.utils.dp
import com.ixlebex.alloy.utils.setOnSafeClickListener
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyFlyoutLayoutBinding

/**
 * Keeps the builder by reference and reads it both during init and later, at show and touch time.
 * A builder changed after `build` therefore affects placement, size, animation and listeners, but
 * not the views already set up in init.
 */
class AlloyFlyout(
    internal val builder: Builder,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    /**
     * Used for inflation, resources, color lookup and the Activity finishing check in show.
     */
    internal val context = builder.context

    /**
     * Set to true just before the placement callback runs in show, and back to false only in
     * dismissInternal. It stops a second show from stacking and a second window.dismiss from
     * running.
     */
    internal var isWindowShowing = false
    /**
     * Set only on ON_DESTROY. Once it is true, every later show call falls through to dismiss
     * instead of displaying.
     */
    internal var isDestroyed = false

    /**
     * Inflated with no parent and not attached, so its root can become the window's content. Show
     * checks that root's parent to tell whether it is already on screen.
     */
    private val binding = AlloyFlyoutLayoutBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Starts at wrap content. Show overwrites width and height with the measured values before
     * each placement.
     */
    internal val window = PopupWindow(binding.root, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

    /**
     * Resolved on first use in placePointer. It is the pointer's distance along its edge, measured
     * from the nearer corner.
     */
    private val pointerMargin by lazy {
        context.resources.getDimensionPixelSize(R.dimen.grid_x8)
    }

    /**
     * The pointer's distance from the edge it sits on.
     */
    private val pointerOffset by lazy {
        context.resources.getDimensionPixelSize(R.dimen.grid_x2)
    }

    /**
     * Every step reads the builder once, here, so later builder changes don't reach these views.
     * Observer registration comes last, so lifecycle callbacks only arrive once the views are set
     * up.
     */
    init {
        setupWindow()
        setupRootContainer()
        replaceCustomContent()
        setupBackgroundContent()
        setupPointer()
        checkTopNavigation()
        checkBottomToolbar()
        setupLifeCycle()
    }

    /**
     * The transparent drawable keeps the window from painting its own fill, so only curveLayout's
     * rounded background is seen.
     */
    private fun setupWindow() = window.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupDefaultProperties()
        setupTouchListener()
        setupDismissListener()
    }

    /**
     * Runs whenever the PopupWindow closes, by any route. Calling dismiss here goes through
     * dismissInternal, which finds the flag already cleared when the close came from
     * dismissInternal itself. Then the user's dismiss listener runs.
     */
    private fun PopupWindow.setupDismissListener() = apply {
        setOnDismissListener {
            this@AlloyFlyout.dismiss()
            builder.onFlyoutDismissListener?.invoke()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun PopupWindow.setupTouchListener() = apply {
        // ACTION_OUTSIDE arrives here because isOutsideTouchable is always set true. Outside
        // touches are consumed, and the outside listener runs whether or not the flyout dismisses.
        // Every other event returns false, so it reaches the content.
        setTouchInterceptor(View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                if (builder.isDismissOutsideTouch) {
                    this@AlloyFlyout.dismiss()
                }
                builder.onFlyoutOutsideClickListener?.invoke(view)
                return@OnTouchListener true
            } else {
                return@OnTouchListener false
            }
        })
    }

    /**
     * Focusability comes from the builder. setDismissOutsideTouch(false) also forces it off there.
     */
    private fun PopupWindow.setupDefaultProperties() = apply {
        isFocusable = builder.isFocusable
        isOutsideTouchable = true
        elevation = builder.elevation
    }

    /**
     * Called from show before each placement, so isAnimated is read at show time, not at build
     * time.
     */
    internal fun PopupWindow.setupAnimation() = apply {
        animationStyle = when (builder.isAnimated) {
            true -> R.style.FlyoutAnimation
            false -> android.R.style.Animation
        }
    }

    /**
     * The corner radius goes both to curveLayout and to its GradientDrawable, and the color
     * resource is resolved through getColorCompat. Padding is applied only when a rect was given;
     * otherwise the layout's own padding stays.
     */
    private fun setupBackgroundContent() = binding.run {

        curveLayout.run {
            ViewCompat.setElevation(this, builder.elevation)
            setCornerRadius(builder.cornerRadius)
            background = GradientDrawable().apply {
                setColor(context.getColorCompat(builder.backgroundColor))
                this.cornerRadius = builder.cornerRadius
            }
        }

        builder.contentPaddingRect?.let {
            replaceableContent.setPadding(
                it.left,
                it.top,
                it.right,
                it.bottom
            )
        }
    }

    /**
     * The pointer gets the same elevation and background color as the body, so it matches it.
     */
    private fun setupPointer() = binding.pointer.apply {
        placePointer(this)
        visibility = when (builder.isPointerVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        elevation = builder.elevation
        setCardBackgroundColor(context.getColorCompat(builder.backgroundColor))
    }

    /**
     * Each case reads the pointer's current FrameLayout params and replaces only the two margins
     * tied to its edge: pointerOffset from that edge and pointerMargin from the corner. It keeps
     * the other two margins, sets gravity and rotation, then reassigns the params so layout picks
     * up the change. For UP_LEFT that means left = pointerMargin and top = pointerOffset, with
     * right and bottom unchanged. Rotation per edge: top -135, bottom 45, left 135, right -45. The
     * cast requires the pointer's parent to be a FrameLayout.
     */
    private fun placePointer(pointer: View) {
        when (builder.pointerPosition) {
            AlloyPointerPosition.UP_LEFT -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    pointerMargin,
                    pointerOffset,
                    rightMargin,
                    bottomMargin
                )
                gravity = Gravity.TOP or Gravity.START
                pointer.rotation = -135F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.UP_CENTER -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    pointerOffset,
                    rightMargin,
                    bottomMargin
                )
                // With gravity CENTER_HORIZONTAL alone, the vertical position falls back to the
                // top, and the top margin places it there.
                gravity = Gravity.CENTER_HORIZONTAL
                pointer.rotation = -135F
                pointer.layoutParams = this
            }

            AlloyPointerPosition.UP_RIGHT -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    pointerOffset,
                    pointerMargin,
                    bottomMargin
                )
                gravity = Gravity.END or Gravity.TOP
                pointer.rotation = -135F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.BOTTOM_LEFT -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    pointerMargin,
                    topMargin,
                    rightMargin,
                    pointerOffset
                )
                gravity = Gravity.START or Gravity.BOTTOM
                pointer.rotation = 45F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.BOTTOM_CENTER -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    pointerOffset
                )
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                pointer.rotation = 45F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.BOTTOM_RIGHT -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    pointerMargin,
                    pointerOffset
                )
                gravity = Gravity.END or Gravity.BOTTOM
                pointer.rotation = 45F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.LEFT_TOP -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    pointerOffset,
                    pointerMargin,
                    rightMargin,
                    bottomMargin
                )
                // Gravity START alone leaves the vertical default at the top, so the top margin of
                // pointerMargin sets its height.
                gravity = Gravity.START
                pointer.rotation = 135F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.LEFT_CENTER -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    pointerOffset,
                    topMargin,
                    rightMargin,
                    bottomMargin
                )
                // CENTER_VERTICAL alone leaves the horizontal default at the start side, where the
                // left margin of pointerOffset applies.
                gravity = Gravity.CENTER_VERTICAL
                pointer.rotation = 135F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.LEFT_BOTTOM -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    pointerOffset,
                    topMargin,
                    rightMargin,
                    pointerMargin
                )
                gravity = Gravity.START or Gravity.BOTTOM
                pointer.rotation = 135F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.RIGHT_TOP -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    pointerMargin,
                    pointerOffset,
                    bottomMargin
                )
                gravity = Gravity.TOP or Gravity.END
                pointer.rotation = -45F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.RIGHT_CENTER -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    pointerOffset,
                    bottomMargin
                )
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
                pointer.rotation = -45F
                pointer.layoutParams = this
            }
            AlloyPointerPosition.RIGHT_BOTTOM -> (pointer.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    pointerOffset,
                    pointerMargin
                )
                gravity = Gravity.END or Gravity.BOTTOM
                pointer.rotation = -45F
                pointer.layoutParams = this
            }
            else -> {
            }
        }
    }

    /**
     * After this, onPause and onDestroy run for the owner's lifecycle events.
     */
    private fun setupLifeCycle() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Clicks on the content container go to the content listener. When none is set, a click does
     * nothing.
     */
    private fun setupRootContainer() = binding.replaceableContent.apply {
        elevation = builder.elevation
        setOnSafeClickListener { view ->
            builder.onFlyoutContentClickListener?.invoke(view)
        }
    }

    /**
     * The bar and its separator follow the same flag. Icons are replaced only when a resource was
     * set; otherwise the layout's own drawable stays.
     */
    private fun checkTopNavigation() = binding.run {
        navigationBar.root.visibility = when (builder.showTopNavigationBar) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        separator.visibility = when (builder.showTopNavigationBar) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        navigationBar.navBarTitle.text = builder.title

        builder.leftIcon?.let {
            navigationBar.leftIcon.setImageResource(it)
        }
        builder.rightIcon?.let {
            navigationBar.rightIcon.setImageResource(it)
        }

        navigationBar.leftIcon.visibility = when (builder.isLeftIconEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        navigationBar.rightIcon.visibility = when (builder.isRightIconEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Both icons share one listener, so the caller tells them apart by the view passed in.
        navigationBar.leftIcon.setOnSafeClickListener { view ->
            builder.onFlyoutTopNavigationItemListener?.invoke(view)
        }
        navigationBar.rightIcon.setOnSafeClickListener { view ->
            builder.onFlyoutTopNavigationItemListener?.invoke(view)
        }
    }

    /**
     * The bottom toolbar and its separator share the flag. The labels are always assigned, and are
     * empty by default.
     */
    private fun checkBottomToolbar() = binding.run {
        bottomToolbar.root.visibility = when (builder.showBottomToolbar) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        bottomToolbarSeparator.visibility = when (builder.showBottomToolbar) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        bottomToolbar.leftLabel.text = builder.leftLabel
        bottomToolbar.centerLabel.text = builder.centerLabel
        bottomToolbar.rightLabel.text = builder.rightLabel
        // All three labels share one listener, which receives the clicked view.
        bottomToolbar.leftLabel.setOnSafeClickListener {
            builder.onFlyoutBottomNavigationItemListener?.invoke(it)
        }
        bottomToolbar.centerLabel.setOnSafeClickListener {
            builder.onFlyoutBottomNavigationItemListener?.invoke(it)
        }
        bottomToolbar.rightLabel.setOnSafeClickListener {
            builder.onFlyoutBottomNavigationItemListener?.invoke(it)
        }
    }

    /**
     * A layoutResource of 0 means no custom layout, and the layout's default children are kept.
     * Inflating against replaceableContent without attaching gives correct layout params.
     * removeAllViews then leaves the custom view as the only child.
     */
    private fun replaceCustomContent() {
        binding.run {
            if (builder.layoutResource == 0) return
            val layout = LayoutInflater.from(context).inflate(
                builder.layoutResource,
                replaceableContent,
                false
            )
            replaceableContent.run {
                removeAllViews()
                addView(layout)
            }
        }
    }

    /**
     * builder.width picks the rule. Int.MIN_VALUE (the default) gives the content's measured width
     * clamped to [minWidth, maxWidth]. Int.MAX_VALUE gives the screen width. Any other value is
     * capped at the screen width. On a 1080 px screen, 1500 yields 1080, and content measured at
     * 300 with the default bounds yields 300. coerceIn throws if minWidth exceeds maxWidth.
     * Content sizes are only valid after the measure call in show.
     */
    internal val measuredWidth: Int
        get() {
            var width = context.resources.displayMetrics.widthPixels
            when (builder.width) {
                Int.MIN_VALUE -> {
                    width = binding.content.measuredWidth.coerceIn(
                        builder.minWidth,
                        builder.maxWidth
                    )
                }
                Int.MAX_VALUE -> {
                    // No-Op
                }
                else -> {
                    width = builder.width.coerceAtMost(width)
                }

            }
            return width
        }

    /**
     * Int.MIN_VALUE gives the content's measured height and Int.MAX_VALUE the screen height. Any
     * other value is returned as given, with no cap and no minimum applied here.
     */
    internal val measuredHeight: Int
        get() {
            return when (builder.height) {
                Int.MIN_VALUE -> {
                    binding.content.measuredHeight
                }
                Int.MAX_VALUE -> {
                    context.resources.displayMetrics.heightPixels
                }
                else -> {
                    builder.height
                }
            }
        }

    /**
     * The container that holds the custom layout, so callers can find views inside it.
     */
    val innerView: View
        get() = binding.replaceableContent

    /**
     * Gravity from the builder chooses the placement method. All of them work from the anchor's
     * bottom-left corner, which is showAsDropDown's origin.
     */
    fun show(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) {

        // Offsets given here go through dp before use; showAtLocation passes its offsets
        // unchanged.
        val xOffset = xOff.dp
        val yOffset = yOff.dp

        show(anchorView) {
            when (builder.gravity) {
                AlloyFlyoutGravity.TOP -> showOnTopOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
                AlloyFlyoutGravity.TOP_CENTER -> showOnTopCenterOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
                AlloyFlyoutGravity.BOTTOM -> showOnBottomOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
                AlloyFlyoutGravity.BOTTOM_CENTER -> showOnBottomCenterOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
                AlloyFlyoutGravity.LEFT -> showOnLeftOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
                AlloyFlyoutGravity.RIGHT -> showOnRightOf(
                    anchorView,
                    xOffset,
                    yOffset
                )
            }
        }
    }

    /**
     * With NO_GRAVITY, the offsets place the popup's top-left corner relative to the top-left of
     * the window that holds parent.
     */
    fun showAtLocation(parent: View, xOff: Int = 0, yOff: Int = 0) {
        show(parent) {
            window.showAtLocation(parent, Gravity.NO_GRAVITY, xOff, yOff)
        }
    }

    /**
     * Moving up by the popup height plus the anchor height puts the popup's bottom on the anchor's
     * top. For a 48 px anchor, a 200 px popup and yOff 0, y is -248. Because yOff is inside the
     * negation, a positive yOff moves the popup further up.
     */
    internal fun showOnTopOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(
        anchorView,
        xOff,
        -(measuredHeight + (anchorView.measuredHeight + yOff))
    )

    /**
     * Centers over the anchor. A 100 px anchor and a 300 px popup give x = 50 - 150 = -100 before
     * xOff. The vertical rule is the same as showOnTopOf.
     */
    internal fun showOnTopCenterOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(
        anchorView,
        (anchorView.measuredWidth / 2F).toInt() - (measuredWidth / 2F).toInt() + xOff,
        -(measuredHeight + (anchorView.measuredHeight + yOff))
    )

    /**
     * Same horizontal centering using integer division. yOff is added as is, so a positive value
     * moves the popup down.
     */
    internal fun showOnBottomCenterOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(
        anchorView,
        (anchorView.measuredWidth / 2) - (measuredWidth / 2) + xOff,
        yOff
    )

    /**
     * No extra shift: the popup's top-left sits at the anchor's bottom-left, moved by the offsets.
     */
    internal fun showOnBottomOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(anchorView, xOff, yOff)

    /**
     * x = -popupWidth puts the popup's right edge on the anchor's left edge. y = -anchorHeight
     * lifts its top to the anchor's top. A 200 px wide popup by a 48 px anchor gives (-200, -48)
     * before offsets.
     */
    internal fun showOnLeftOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(anchorView, -measuredWidth + xOff, -anchorView.measuredHeight + yOff)

    /**
     * x = anchorWidth puts the popup's left edge on the anchor's right edge, with the top aligned
     * as in showOnLeftOf.
     */
    internal fun showOnRightOf(
        anchorView: View,
        xOff: Int = 0,
        yOff: Int = 0
    ) = window.showAsDropDown(anchorView, anchorView.measuredWidth + xOff, -anchorView.measuredHeight + yOff)

    /**
     * Posted to the anchor so it runs after the anchor has been laid out and has measured sizes. A
     * finishing Activity only dismisses. If the flyout is not destroyed and its content has no
     * parent, it sets the flag, measures, sizes the window and runs the placement callback.
     * Otherwise it falls through to dismiss, so a show call while the flyout is visible closes it.
     */
    private fun show(anchorView: View, callback: () -> Unit) = anchorView.post {
        if (!isWindowShowing) {
            (context as? Activity)?.let {
                if (it.isFinishing) {
                    dismiss()
                    return@post
                }
            }
            // Only show when the popup content is not attached to a parent yet.
            if (!isDestroyed && window.contentView.parent == null) {
                isWindowShowing = true
                // UNSPECIFIED lets the content take its natural size, which measuredWidth and
                // measuredHeight then read from binding.content.
                binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                window.run {
                    width = measuredWidth
                    height = measuredHeight
                    setupAnimation()
                    callback()
                }
                return@post
            }
        }
        dismiss()
    }

    /**
     * With isDelayOnDismiss (the default), closing waits the platform's short animation time on
     * the main looper. Repeated calls are harmless because dismissInternal checks the flag.
     */
    fun dismiss() {
        if (builder.isDelayOnDismiss) {
            Handler(Looper.getMainLooper()).postDelayed({
                dismissInternal()
            }, context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        } else {
            dismissInternal()
        }
    }

    /**
     * The flag is cleared before window.dismiss because that call fires the dismiss listener,
     * which calls dismiss again. With the flag already false, that nested call does nothing.
     */
    private fun dismissInternal() {
        if (isWindowShowing) {
            isWindowShowing = false
            window.dismiss()
        }
    }

    /**
     * The observer is removed only when dismissing on pause. After that, ON_DESTROY is not
     * received, so isDestroyed stays false and show still works later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        if (builder.dismissWhenLifecycleOnPause) {
            lifecycleOwner.lifecycle.removeObserver(this)
            dismiss()
        }
    }

    /**
     * Marks the flyout destroyed, so any later show call dismisses instead of displaying.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        isDestroyed = true
        dismiss()
    }

    /**
     * Fluent setters each return the builder. Most properties can be written only through these
     * setters, while elevation can also be set directly inside the module.
     */
    class Builder(val context: Context) {
        internal var isPointerVisible = true
            private set
        internal var showTopNavigationBar = false
            private set
        internal var showBottomToolbar = false
            private set
        /**
         * Elevation and corner radius default to 4.dp. setElevation and setCornerRadius pass their
         * values through dp, while setCornerRadiusResource uses the dimension as resolved.
         */
        internal var elevation = 4.dp.toFloat()
        internal var dismissWhenLifecycleOnPause = true
            private set
        internal var cornerRadius = 4.dp.toFloat()
            private set
        /**
         * Int.MIN_VALUE (the default) means size from the measured content, and Int.MAX_VALUE
         * means screen size. See measuredWidth and measuredHeight.
         */
        internal var width = Int.MIN_VALUE
            private set
        internal var height = Int.MIN_VALUE
            private set
        internal var gravity = AlloyFlyoutGravity.BOTTOM_CENTER
            private set
        internal var pointerPosition = AlloyPointerPosition.UP_LEFT
            private set
        /**
         * Taken from the screen width when the builder is created.
         */
        internal var maxWidth = context.resources.displayMetrics.widthPixels
            private set
        internal var minWidth = 0
            private set
        internal var minHeight = 0
            private set
        /**
         * 0 means no custom layout; replaceCustomContent then keeps the default children.
         */
        internal var layoutResource = 0
            private set
        internal var contentPaddingRect: Rect? = null
            private set
        /**
         * Off by default, so outside touches only reach the outside listener unless this is
         * enabled.
         */
        internal var isDismissOutsideTouch = false
            private set
        internal var isFocusable = true
            private set
        @ColorRes
        internal var backgroundColor = R.color.colorSurface
            private set
        internal var onFlyoutContentClickListener: ((View) -> Unit)? = null
            private set
        internal var onFlyoutOutsideClickListener: ((View) -> Unit)? = null
            private set
        internal var onFlyoutDismissListener: (() -> Unit)? = null
            private set
        internal var onFlyoutBottomNavigationItemListener: ((View) -> Unit)? = null
            private set
        internal var onFlyoutTopNavigationItemListener: ((View) -> Unit)? = null
            private set
        /**
         * Null keeps the icon drawable defined by the layout.
         */
        internal var leftIcon: Int? = null
            private set
        internal var rightIcon: Int? = null
            private set
        internal var title = ""
            private set
        internal var isLeftIconEnabled = true
            private set
        internal var isRightIconEnabled = true
            private set
        internal var leftLabel = ""
            private set
        internal var centerLabel = ""
            private set
        internal var rightLabel = ""
            private set
        internal var isAnimated = true
            private set
        internal var isDelayOnDismiss = true
            private set

        fun setTopNavigationBarEnabled(enabled: Boolean) = apply {
            showTopNavigationBar = enabled
        }

        fun setBottomToolbarEnabled(enabled: Boolean) = apply {
            showBottomToolbar = enabled
        }

        fun setElevation(elevation: Int) = apply {
            this.elevation = elevation.dp.toFloat()
        }

        fun setContentLayout(@LayoutRes resId: Int) = apply {
            layoutResource = resId
        }

        fun setBackgroundColor(@ColorRes resId: Int) = apply {
            backgroundColor = resId
        }

        /**
         * Accepts any positive value or Int.MIN_VALUE. Zero or any other negative value throws
         * IllegalArgumentException. Int.MAX_VALUE passes as positive and selects the screen-size
         * rule.
         */
        fun setWidth(width: Int) = apply {
            require(width > 0 || width == Int.MIN_VALUE) {
                "The width value must be greater than zero"
            }
            this.width = width
        }

        fun setHeight(height: Int) = apply {
            require(height > 0 || height == Int.MIN_VALUE) {
                "The height value must be greater than zero"
            }
            this.height = height
        }

        fun setMinWidth(minWidth: Int) = apply {
            this.minWidth = minWidth
        }

        fun setMaxWidth(maxWidth: Int) = apply {
            this.maxWidth = maxWidth
        }

        fun setMinHeight(minHeight: Int) = apply {
            this.minHeight = minHeight
        }

        fun setCornerRadius(radius: Int) = apply {
            cornerRadius = radius.dp.toFloat()
        }

        fun setCornerRadiusResource(@DimenRes radius: Int) = apply {
            cornerRadius = context.resources.getDimension(radius)
        }

        fun setFocusable(value: Boolean) = apply {
            isFocusable = value
        }

        /**
         * Disabling also forces isFocusable to false, while enabling leaves focusability
         * unchanged. A later setFocusable(true) turns focus back on.
         */
        fun setDismissOutsideTouch(value: Boolean) = apply {
            isDismissOutsideTouch = value
            if (!value) setFocusable(value)
        }

        fun setPointerVisible(visible: Boolean) = apply {
            isPointerVisible = visible
        }

        fun setGravity(gravity: AlloyFlyoutGravity) = apply {
            this.gravity = gravity
        }

        fun setPointerPosition(position: AlloyPointerPosition) = apply {
            pointerPosition = position
        }

        fun setDismissibleOnPause(value: Boolean) = apply {
            dismissWhenLifecycleOnPause = value
        }

        fun setOnFlyoutContentClickListener(listener: (View) -> Unit) = apply {
            onFlyoutContentClickListener = listener
        }

        /**
         * This clears isDismissOutsideTouch and focusability. To keep closing on outside touches,
         * call setDismissOutsideTouch(true) after this.
         */
        fun setOnFlyoutOutsideClickListener(listener: (View) -> Unit) = apply {
            onFlyoutOutsideClickListener = listener
            setDismissOutsideTouch(false)
        }

        fun setOnFlyoutDismissListener(listener: () -> Unit) = apply {
            onFlyoutDismissListener = listener
        }

        fun setOnFlyoutBottomNavigationItemListener(listener: (View) -> Unit) = apply {
            onFlyoutBottomNavigationItemListener = listener
        }

        fun setOnFlyoutTopNavigationItemListener(listener: (View) -> Unit) = apply {
            onFlyoutTopNavigationItemListener = listener
        }

        fun setTopNavigationLeftIcon(@DrawableRes resId: Int) = apply {
            leftIcon = resId
        }

        fun setTopNavigationRightIcon(@DrawableRes resId: Int) = apply {
            rightIcon = resId
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setTopNavigationLeftIconEnabled(value: Boolean) = apply {
            isLeftIconEnabled = value
        }

        fun setTopNavigationRightIconEnabled(value: Boolean) = apply {
            isRightIconEnabled = value
        }

        fun setBottomNavigationLeftLabel(text: String) = apply {
            leftLabel = text
        }

        fun setBottomNavigationCenterLabel(text: String) = apply {
            centerLabel = text
        }

        fun setBottomNavigationRightLabel(text: String) = apply {
            rightLabel = text
        }

        fun setContentPaddingRect(contentPaddingRect: Rect) = apply {
            this.contentPaddingRect = contentPaddingRect
        }

        fun setAnimated(isAnimated: Boolean) = apply {
            this.isAnimated = isAnimated
        }

        fun setDelayOnDismiss(isDelayOnDismiss: Boolean) = apply {
            this.isDelayOnDismiss = isDelayOnDismiss
        }

        /**
         * Init runs immediately, so all view setup and observer registration happen here. The
         * builder stays referenced by the new flyout.
         */
        fun build(lifecycleOwner: LifecycleOwner) = AlloyFlyout(this, lifecycleOwner)
    }
}
