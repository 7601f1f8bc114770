/*
 * A text view that sets its line count to the number of lines its text needs each time its size
 * changes. It also has factories that build padded instances for alert dialogs. The resource-id
 * version resolves the string and calls the CharSequence version, which sets the text and applies
 * the same padding on all four sides.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

/** Modifies {@link AlloyTextView} to wrap tightly against a given block of text */
public class ContentWrappingTextView extends AlloyTextView {
    public static ContentWrappingTextView forAlertDialog(Context context, int textResourceId) {
        return forAlertDialog(context, context.getString(textResourceId));
    }

    public static ContentWrappingTextView forAlertDialog(Context context, CharSequence text) {
        ContentWrappingTextView contentWrappingTextView = new ContentWrappingTextView(context);
        contentWrappingTextView.setText(text);
        // getDimension returns a float, and the int cast drops the fraction, so 16.8 px becomes
        // 16.
        contentWrappingTextView.setPadding(
                (int) context.getResources().getDimension(R.dimen.alert_dialog_padding),
                (int) context.getResources().getDimension(R.dimen.alert_dialog_padding),
                (int) context.getResources().getDimension(R.dimen.alert_dialog_padding),
                (int) context.getResources().getDimension(R.dimen.alert_dialog_padding)
        );
        return contentWrappingTextView;
    }

    public ContentWrappingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentWrappingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentWrappingTextView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // setLines fixes both the minimum and maximum line count to the current one; text that
        // wraps to 3 lines at the new width makes the view exactly 3 lines tall.
        setLines(getLineCount());
    }
}
