/*
 * A popup offering clear, paste and paste-in-place actions. Each button emits on its own subject
 * and then dismisses the popup. Callers set sheetTouch before showing it, because both paste
 * actions emit whatever point that field holds at click time. Subscribers see only clicks made
 * after they subscribe, since a PublishSubject does not replay.
 */
package com.ixlebex.android.views.popup

import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.ixlebex.android.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AnnotationCopyPastePopup(val context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private val clearPublisher: PublishSubject<Boolean> = PublishSubject.create()
    val onClear: Observable<Boolean> = clearPublisher

    private val pastePublisher: PublishSubject<PointF> = PublishSubject.create()
    val onPaste: Observable<PointF> = pastePublisher
    private val pasteInPlacePublisher: PublishSubject<PointF> = PublishSubject.create()
    val onPasteInPlace: Observable<PointF> = pasteInPlacePublisher

    /**
     * Stays (0,0) until a caller assigns it. The same PointF instance is emitted, so mutating it
     * later also changes the value subscribers already hold.
     */
    var sheetTouch: PointF = PointF()

    init {
        isOutsideTouchable = true
        isClippingEnabled = true
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.toolbar_background))

        contentView =
            LayoutInflater.from(context).inflate(R.layout.annotation_copy_paste_popup, null)

        contentView.findViewById<View>(R.id.clear).setOnClickListener {
            // The emitted value is always true, so the emission itself is the signal.
            clearPublisher.onNext(true)
            dismiss()
        }

        contentView.findViewById<View>(R.id.paste).setOnClickListener {
            // Emission happens before dismiss, so subscribers run while the popup is still
            // showing.
            pastePublisher.onNext(sheetTouch)
            dismiss()
        }

        contentView.findViewById<View>(R.id.paste_in_place).setOnClickListener {
            pasteInPlacePublisher.onNext(sheetTouch)
            dismiss()
        }
    }
}
