/*
 * Base popup that shows a height-limited list of items just above an anchor view and reports
 * picked items. showAboveView sizes and places the popup, then adds layout listeners on both the
 * content and the anchor, so that updateLocation moves it whenever either one changes. dismiss
 * removes those listeners and completes both subjects, so after a dismiss the popup emits no
 * further clicks or item-state values.
 */
package com.ixlebex.android.comments.mention.popups;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlebex.android.R;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public abstract class PickerPopupWindow<T> extends PopupWindow {

    private final PublishSubject<T> clickSubject = PublishSubject.create();

    protected HeightLimitedRecyclerView recyclerView;

    final BehaviorSubject<Boolean> onLoadAndFilterHasItemsSubject = BehaviorSubject.create(false);

    private View anchor;
    private final int[] anchorLocation = new int[2];
    private View.OnLayoutChangeListener contentLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener anchorLayoutListener;

    PickerPopupWindow(Context context) {
        super(context);

        setLayoutDimensions(context.getResources());

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.picker_popup, null);
        setContentView(view);

        recyclerView = (HeightLimitedRecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        setTouchable(true);
        setOutsideTouchable(true);
        // Not focusable, so the anchor's EditText keeps focus and the keyboard.
        // INPUT_METHOD_NEEDED lets the popup sit alongside the open keyboard.
        setFocusable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    private void setLayoutDimensions(Resources res) {
        // Limits the width to the screen on displays narrower than the configured picker width.
        setWidth(Math.min(res.getDimensionPixelSize(R.dimen.mention_picker_width),
                res.getDisplayMetrics().widthPixels));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void onClick(T item) {
        clickSubject.onNext(item);
        // Emits before dismiss, because dismiss completes clickSubject.
        dismiss();
    }

    public Observable<T> getClickObservable() {
        return clickSubject.asObservable();
    }

    public void showAboveView(View anchor) {
        recyclerView.setMaxHeight(getMaxAvailableHeight(anchor));
        // Clears listeners from an earlier anchor so that repeated calls do not stack them.
        removeLayoutListeners();
        this.anchor = anchor;
        View contentView = getContentView();
        // A negative y offset of the content's measured height lifts the popup from below the
        // anchor to above it.
        PopupWindowCompat.showAsDropDown(this, anchor, 0, -contentView.getMeasuredHeight(), 0);
        contentLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateLocation();
            }
        };
        contentView.addOnLayoutChangeListener(contentLayoutListener);
        anchorLayoutListener = this::updateLocation;
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(anchorLayoutListener);
    }

    private void removeLayoutListeners() {
        if (contentLayoutListener != null) {
            getContentView().removeOnLayoutChangeListener(contentLayoutListener);
            contentLayoutListener = null;
        }
        if (anchor != null && anchorLayoutListener != null) {
            ViewTreeObserver observer = anchor.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws, so a dead observer is
            // skipped.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(anchorLayoutListener);
            }
            anchorLayoutListener = null;
        }
    }

    private void updateLocation() {
        anchor.getLocationInWindow(anchorLocation);
        recyclerView.setMaxHeight(getMaxAvailableHeight(anchor));
        recyclerView.requestLayout();
        recyclerView.invalidate();
        final int x = anchorLocation[0];
        final int height = getContentView().getMeasuredHeight();
        // Places the popup's bottom at the anchor's top, clamped to the window top. With the
        // anchor at y 500 and a height of 300 the popup goes to y 200, while a height of 600
        // clamps to 0. A width of -1 keeps the current width.
        final int y = Math.max(anchorLocation[1] - height, 0);
        update(x, y, -1, height);
    }

    public Observable<Boolean> onLoadAndFilterHasItems() {
        return onLoadAndFilterHasItemsSubject.asObservable();
    }

    public abstract void setFilter(String filter);

    @Override
    public void dismiss() {
        removeLayoutListeners();
        super.dismiss();
        // Completion ends all subscriptions, so this instance should not be shown again.
        onLoadAndFilterHasItemsSubject.onCompleted();
        clickSubject.onCompleted();
    }
}
