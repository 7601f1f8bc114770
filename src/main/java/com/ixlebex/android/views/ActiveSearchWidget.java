/*
 * Inflates a search bar with a query text and a cancel button, and exposes taps on both as one
 * RxJava 1 stream of booleans. Clicks come from RxBinding's RxJava 2 observables and are bridged
 * to RxJava 1 through RxJavaInterop. interactions() merges the two streams so that true means the
 * query text was tapped and false means cancel was tapped. The shown text is set from outside
 * through setText.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding3.view.RxView;
import com.ixlebex.android.genericviews.R;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.Observable;
import rx.internal.util.UtilityFunctions;

public class ActiveSearchWidget extends ConstraintLayout {

    private TextView queryText;
    private ImageButton cancel;

    public ActiveSearchWidget(Context context) {
        super(context);
        // All three constructors repeat this inflate and lookup; both fields are set only if the
        // layout contains views with these ids.
        inflate(getContext(), R.layout.search_blunt_object_menu, this);
        this.cancel = findViewById(R.id.cancel_button);
        this.queryText = findViewById(R.id.query_text);
    }

    public ActiveSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.search_blunt_object_menu, this);
        this.cancel = findViewById(R.id.cancel_button);
        this.queryText = findViewById(R.id.query_text);
    }

    public ActiveSearchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.search_blunt_object_menu, this);
        this.cancel = findViewById(R.id.cancel_button);
        this.queryText = findViewById(R.id.query_text);
    }

    public void setText(CharSequence text) {
        queryText.setText(text);
    }

    private Observable<Object> onClickSearch() {
        // With LATEST, only the newest click is kept when the subscriber falls behind; the map
        // turns RxBinding's Unit item into a plain Object so the stream type is
        // Observable<Object>.
        return RxJavaInterop.toV1Observable(RxView.clicks(queryText), BackpressureStrategy.LATEST)
                .map(o -> new Object());
    }

    private Observable<Object> onClickCancel() {
        return RxJavaInterop.toV1Observable(RxView.clicks(cancel), BackpressureStrategy.LATEST)
                .map(o -> new Object());
    }

    public Observable<Boolean> interactions() {
        // Each subscription subscribes to both click sources again, and events from the two are
        // passed on in the order they happen.
        return Observable.merge(onClickCancel().map(UtilityFunctions.alwaysFalse()), onClickSearch().map(UtilityFunctions.alwaysTrue()));
    }

}
