/*
 * Binds a ValueViewModel's reactive streams to a recycled Epoxy holder for one question row. On
 * bind it subscribes to the error flag, the editable flag and value updates, and routes the last
 * two to abstract hooks that subclasses implement to update their views. Every subscription goes
 * into the holder's CompositeDisposable, which is cleared in preBind and unbind so that a reused
 * holder stops receiving events from the model it showed before. Helpers reuse tagged child views
 * and format the label.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.views.QuestionWithErrorLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class ValueModel<T : ValueModel.Holder>(var valueViewModel: ValueViewModel) : EpoxyModelWithHolder<T>() {

    override fun preBind(holder: T, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(holder, previouslyBoundModel)
        // Calling clear rather than dispose keeps the CompositeDisposable usable, so bind can add
        // new subscriptions to the same holder.
        holder.valueViewDisposable.clear()
    }

    override fun bind(holder: T) {
        super.bind(holder)

        valueViewModel.shouldShowError.subscribe({ show -> holder.rootLayout.hasError = show }, {
            Timber.e(it)
        }).addTo(holder.valueViewDisposable)

        // distinctUntilChanged skips repeated equal flags, so onIsEditable runs only when
        // editability actually flips.
        valueViewModel.isEditableRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isEditable ->
                onIsEditable(holder, isEditable)
            }, {
                Timber.e(it)
            }).addTo(holder.valueViewDisposable)


        if (valueViewModel.debounceOnValueObjectUpdate) {

            // Equal consecutive values are dropped, and only the last value after 300 ms without a
            // new emission reaches onValueObject, so a burst of updates yields one call.
            valueViewModel.onValueObjectUpdate
                .distinctUntilChanged()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onValueObject(holder, it.toNullable())
                }, {
                    Timber.e(it)
                }).addTo(holder.valueViewDisposable)
        } else {

            // Without debouncing, every emission reaches onValueObject, repeats included.
            valueViewModel.onValueObjectUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onValueObject(holder, it.toNullable())
                }, {
                    Timber.e(it)
                }).addTo(holder.valueViewDisposable)
        }
    }

    abstract fun onIsEditable(holder: T, isEditable: Boolean)

    abstract fun onValueObject(holder: T, resolvedValue: Any?)

    override fun unbind(holder: T) {
        holder.valueViewDisposable.clear()
        super.unbind(holder)
    }

    abstract class Holder : KotlinEpoxyHolder() {
        abstract val rootLayout: QuestionWithErrorLayout

        /**
         * Shared by all subscriptions made in bind; it lives as long as the holder and outlasts
         * each model bound to it.
         */
        val valueViewDisposable = CompositeDisposable()
    }

    // Reuses the child view tagged with the given view model, inflating and attaching it when absent
    protected inline fun <reified V : View> getChildViews(holder: T,
                                                          @LayoutRes layoutRes: Int, parentView: ViewGroup,
                                                          tag: ChildSelectableViewModel<*>): V {
        var view = parentView.findViewWithTag<V>(tag)
        if (view == null) {
            // attachToRoot is false, so inflate returns the child itself, which is tagged before
            // addView; a later call with the same tag then finds it instead of inflating again.
            view = LayoutInflater.from(holder.context).inflate(layoutRes, parentView, false) as V
            view.tag = tag
            parentView.addView(view)
        }
        return view
    }

    protected fun setTitleFormat(textView: TextView) {
        if (valueViewModel.isRequired) {
            val spannableString = SpannableString(valueViewModel.formattedLabel())
            // Colors only the last character red: a label "Name*" (length 5) gets a span from 4 to
            // 5, and Math.max keeps the start at 0 for an empty label, giving an empty 0..0 span.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.red_500)), Math.max(valueViewModel.formattedLabel().length - 1, 0),
                valueViewModel.formattedLabel().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        } else {
            textView.text = valueViewModel.formattedLabel()
        }
    }
}
