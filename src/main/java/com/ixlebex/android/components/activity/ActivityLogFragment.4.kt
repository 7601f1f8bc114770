package com.ixlebex.android.components.activity

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

abstract class ActivityLogFragment : Fragment() {

    companion object {
        /**
         * Builds the "reference added" or "reference removed" title for a reference type. ISSUE,
         * ACS_RFI and ASSET use the "_an" template strings, and the other listed types use the
         * plain template. Types not listed fall through to null and get the general title at the
         * end.
         */
        fun getReferenceTitle(referenceType: ReferenceType, isAddReference: Boolean, context: Context): String {
            val referenceTitleRes = if (isAddReference) {
                when (referenceType) {
                    ReferenceType.PHOTO -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_photo))
                    ReferenceType.DOCUMENT -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_document))
                    ReferenceType.ISSUE -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_issue))
                    ReferenceType.ACS_RFI -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_rfi))
                    ReferenceType.MEETING -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_meeting))
                    ReferenceType.MEETING_ITEM -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_meeting_item))
                    ReferenceType.FORM -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_form))
                    ReferenceType.SHEETS -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_sheet))
                    ReferenceType.ASSET -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_asset))
                    ReferenceType.ACS_SUBMITTAL -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_submittal))
                    else -> null
                }
            } else {
                when (referenceType) {
                    ReferenceType.PHOTO -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_photo))
                    ReferenceType.DOCUMENT -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_document))
                    ReferenceType.ISSUE -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_issue))
                    ReferenceType.ACS_RFI -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_rfi))
                    ReferenceType.MEETING -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_meeting))
                    ReferenceType.MEETING_ITEM -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_meeting_item))
                    ReferenceType.FORM -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_form))
                    ReferenceType.SHEETS -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_sheet))
                    ReferenceType.ASSET -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_asset))
                    ReferenceType.ACS_SUBMITTAL -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_submittal))
                    else -> null
                }
            }

            // Reached for any type the when blocks don't list, in both the add and remove cases.
            return referenceTitleRes ?: context.getString(
                if (isAddReference) R.string.acs_activity_log_title_reference_added_general
                else R.string.acs_activity_log_title_reference_removed_general
            )
        }
    }

    /**
     * Epoxy row showing who made a log entry and when. onFirstBind runs once per model instance,
     * not once per bind.
     */
    abstract class MetaInfoModel(
        var userInfo: ActivityLogActor,
        var dateTime: AbsoluteDateTime,
        var onFirstBind: () -> Unit
    ) : EpoxyModelWithHolder<MetaInfoModel.Holder>() {

        private var didCallBind = false

        var user: UserModel.Build? = null

        /**
         * Created once when the model is built, so every bind of this model uses the same
         * formatter.
         */
        private val dateFormat = DateConstants.getDateFormat()

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_meta_info_item
        }

        override fun bind(holder: Holder) {
            val resources = holder.context.resources
            val formattedDate = dateFormat.format(Date(dateTime.unixMillis()))
            // The time is shown in the device's current zone and locale, so the same instant reads
            // differently across devices.
            val formattedTime =
                DateTimeFormatter.ofPattern(DateConstants.getTimeFormatString(holder.context))
                    .withLocale(Locale.getDefault())
                    .withZone(ZoneId.systemDefault())
                    .format(dateTime.instant)

            val userName = when (val user = user) {
                is UserModel.Build.User -> {
                    user.toDisplayStringWithUserStatus(holder.context.resources)
                }
                is UserModel.Build.Company -> {
                    user.name
                }
                is UserModel.Build.Role -> {
                    user.name
                }
                // With no resolved user, the actor's name from the log is put into the "former
                // user" template.
                null -> {
                    resources.getString(R.string.user_name_former_user_template, userInfo.name)
                }
            }

            holder.titleTextView.text = holder.context.getString(
                R.string.activity_log_meta_info_text,
                userName,
                formattedDate,
                formattedTime
            )

            // Epoxy can bind the same model many times, for example when a row scrolls back into
            // view. The flag keeps onFirstBind to the first of those binds.
            if (!didCallBind) {
                didCallBind = true
                onFirstBind()
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
        }
    }

    abstract class ErrorModel(
        var clickHandler: () -> Unit,
    ) : EpoxyModelWithHolder<ErrorModel.Holder>() {

        override fun bind(holder: Holder) {
            // The listener reads clickHandler when tapped, so a handler swapped on the model after
            // binding still gets the click.
            holder.tryAgainButton.setOnClickListener {
                clickHandler.invoke()
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_error_item
        }

        class Holder : KotlinEpoxyHolder() {
            val tryAgainButton by bind<View>(R.id.tryAgainButton)
        }
    }

    abstract class LoadingModel : EpoxyModelWithHolder<LoadingModel.Holder>() {

        override fun bind(holder: LoadingModel.Holder) {
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_loading_item
        }

        class Holder : KotlinEpoxyHolder() {

        }
    }

    /**
     * Draws a vertical timeline in a left gutter. Each title, error or loading row gets an
     * indicator, and lines join neighbouring indicators.
     */
    private class ItemDecorator(
        val context: Context
    ) : RecyclerView.ItemDecoration() {
        val indicatorDrawable: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.activity_log_item_indicator)

        val decorationLeftMargin: Float =
            context.resources.getDimension(R.dimen.activity_log_decoration_left_margin)

        val indicatorLeftMargin: Float =
            context.resources.getDimension(R.dimen.activity_log_indicator_left_margin)

        val paint = Paint().apply {
            strokeWidth =
                context.resources.getDimension(R.dimen.activity_log_stroke_width)
            color = context.getColor(R.color.charcoal_300)
        }

        // dp to px, rounded up
        val Int.px: Int
            get() = ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    this.toFloat(),
                    Resources.getSystem().displayMetrics
                )
            ).toInt()

        /**
         * Rounds up so a fractional dimension is never cut short, for example 16.2f becomes 17.
         */
        val Float.dimenToInt: Int
            get() = ceil(this).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // treat the decoration like margin
            outRect.set(decorationLeftMargin.dimenToInt, 0, 0, 0)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Epoxy uses a model's layout resource as its view type by default, so these layout
            // ids identify entry rows.
            val titleType = R.layout.activity_log_title_item
            val errorType = R.layout.activity_log_error_item
            val loadingType = R.layout.activity_log_loading_item

            fun isEntryViewType(viewType: Int): Boolean {
                return viewType == titleType || viewType == errorType || viewType == loadingType
            }

            // If the indicator drawable can't be loaded, no indicators or lines are drawn.
            indicatorDrawable?.let { drawable ->
                val yPositions: MutableList<Int> = ArrayList()

                parent.children.forEach { view ->
                    val viewHolder = parent.getChildViewHolder(view)
                    if (isEntryViewType(viewHolder.itemViewType)) {
                        // This is the vertical centre of the row. For example, a row with bottom
                        // 300 and height 100 gives 250.
                        val middleY = view.bottom - (view.height / 2)
                        yPositions.add(middleY)
                    }
                }

                val xPos = indicatorLeftMargin.dimenToInt
                // Lines stop half an indicator short of each centre so they meet the indicator's
                // edge. For example, centres 250 and 600 with halfHeight 12 give a line from 262
                // to 588.
                val halfHeight = drawable.minimumHeight / 2
                yPositions.forEach { y ->
                    drawable.setBounds(
                        xPos,
                        y - halfHeight,
                        xPos + drawable.minimumWidth,
                        canvas.height,
                    )
                    drawable.draw(canvas)
                }

                // Centres the line horizontally on the indicator.
                val lineX = (xPos + drawable.minimumWidth / 2).toFloat()

                val firstVisibleChild = parent.children.firstOrNull()
                if (firstVisibleChild != null) {
                    val viewHolder = parent.getChildViewHolder(firstVisibleChild)
                    // if the first child isn't a title, error or loading view then
                    // there will be a stub view at the top of the recyclerview
                    if (!isEntryViewType(viewHolder.itemViewType) && yPositions.isNotEmpty()) {
                        // add a line touching the indicator at the top
                        canvas.drawLine(lineX, 0f, lineX, yPositions[0] - halfHeight.toFloat(), paint)
                    }
                }

                // connect each pair of neighbouring indicators
                yPositions.zipWithNext { y0, y1 ->
                    canvas.drawLine(lineX, y0 + halfHeight.toFloat(), lineX, y1 - halfHeight.toFloat(), paint)
                }

                parent.children.lastOrNull()?.let { lastChild ->
                    parent.adapter?.let { adapter ->
                        val lastItemPos = parent.getChildViewHolder(lastChild).adapterPosition
                        // adapterPosition is negative (NO_POSITION) while the holder is being
                        // removed or its position is not settled. In that case the bottom line is
                        // skipped.
                        if (lastItemPos >= 0) {
                            // Looks at adapter items past the last visible row. Those rows are not
                            // laid out, so only the adapter can tell whether another entry follows
                            // below.
                            val isNextViewEntryHeader = (lastItemPos + 1 until adapter.itemCount)
                                .any { isEntryViewType(adapter.getItemViewType(it)) }

                            if (isNextViewEntryHeader) {
                                // When an entry exists below the screen, the line runs from the
                                // last visible indicator to the bottom edge. If no indicator is
                                // visible at all, the line spans the whole canvas height.
                                yPositions.lastOrNull()?.let { bottomY ->
                                    // add a line touching the last item indicator
                                    canvas.drawLine(
                                        lineX,
                                        bottomY + halfHeight.toFloat(),
                                        lineX,
                                        canvas.height.toFloat(),
                                        paint,
                                    )
                                } ?: canvas.drawLine(
                                    lineX,
                                    0f,
                                    lineX,
                                    canvas.height.toFloat(),
                                    paint,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
