/*
 * A bottom sheet that lists annotations overlapping at one spot and reports which one the user
 * taps. newInstance turns DisplayAnnotations into MultiTouchItems and stores them as a Parcelable
 * array in the fragment arguments. setupDialog reads that array back, fills the adapter, and
 * forwards each click's annotation uid to itemClickListener. The listener is not kept in the
 * arguments. After the fragment is recreated it is null until reassigned, and clicks are silently
 * dropped.
 */
package com.ixlebex.android.overlappingannotations

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.annotations.display.DisplayPunch
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.fragments.PGBottomSheet
import com.ixlebex.android.listitem.IconWithTitleSubtitleItem
import com.ixlebex.android.views.PunchViewModel

class OverlappingAnnotationsBottomSheet : PGBottomSheet() {

    val TAG = OverlappingAnnotationsBottomSheet::class.java.simpleName

    interface Listener {
        fun onItemClicked(annotationUid: String)
    }

    var itemClickListener: Listener? = null

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val view = View.inflate(context, R.layout.overlapping_annotations_bottom_sheet, null)
        setContentView(dialog, view!!)

        val overlappingAnnotationsAdapter = OverlappingAnnotationsBottomSheetAdapter()

        // If any element is not an IconWithTitleSubtitleItem, the sheet shows an empty list. A
        // missing array is not caught here, because the !! throws NullPointerException.
        val items = try {
            requireArguments().getParcelableArray(ITEMS_KEY)!!.map { it as IconWithTitleSubtitleItem }.toTypedArray()
        } catch (e: ClassCastException) {
            emptyArray()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.overlapping_annotations_recycler_view)
        recyclerView.adapter = overlappingAnnotationsAdapter
        overlappingAnnotationsAdapter.setItems(items.asList())

        // itemClickListener is read at click time, so assigning it after the dialog is set up
        // still takes effect. A null uid from the adapter throws at the !!.
        overlappingAnnotationsAdapter.setListener {
            itemClickListener?.onItemClicked(it!!)
        }
    }

    companion object {
        const val ITEMS_KEY = "items"

        fun newInstance(
            annotations: List<DisplayAnnotation>,
            resources: Resources
        ): OverlappingAnnotationsBottomSheet {

            val args = Bundle()
            // Each annotation becomes exactly one item, in the same order.
            val items = annotations.map {
                val toolType = AnnotationToolType.getAnnotationToolType(it.annotation.specificType)

                // Punches use their own string as the title (empty if null) and get a
                // PunchViewModel with the same colour. Other annotations take their title from the
                // tool type's description resource. Both use the creation date as the subtitle and
                // carry the uid that clicks report.
                if(it is DisplayPunch) MultiTouchItem(
                    iconRes = toolType.imageResource,
                    iconColorInt = AnnotationColors.getColorValue(it.annotation.color,it.annotation.isPublished),
                    title = it.string ?: "",
                    subtitle = it.annotation.dateCreatedString,
                    annotationUid = it.annotation.uid,
                    punchDrawableModel = PunchViewModel(it.string, status = PunchViewModel.Status.getStatus(it.status),
                        color = AnnotationColors.getColorValue(it.annotation.color, it.annotation.isPublished))
                ) else MultiTouchItem(
                    iconRes = toolType.imageResource,
                    iconColorInt = AnnotationColors.getColorValue(it.annotation.color,it.annotation.isPublished),
                    title = resources.getString(toolType.descriptionResource),
                    subtitle = it.annotation.dateCreatedString,
                    annotationUid = it.annotation.uid
                )
            }.toTypedArray()
            // Stored under ITEMS_KEY, which is the key setupDialog reads back.
            args.putParcelableArray(ITEMS_KEY, items)
            val overlappingAnnotationsBottomSheet = OverlappingAnnotationsBottomSheet()
            overlappingAnnotationsBottomSheet.setArguments(args)

            return overlappingAnnotationsBottomSheet
        }
    }
}
