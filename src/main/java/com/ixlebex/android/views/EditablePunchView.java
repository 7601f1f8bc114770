/*
 * An editable text field styled as a punch marker. One colour, from the punchColor attribute or
 * from setColor, tints the background and colours the text. The field ignores touches while it is
 * disabled.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ixlebex.android.R;

public class EditablePunchView extends AppCompatEditText {

    public EditablePunchView(Context context, AttributeSet attributes) {
        // punchViewStyle is the default style attribute, so the theme's style for it applies
        // unless the layout overrides it.
        super(context, attributes, R.attr.punchViewStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.PunchView);

        // Without the attribute, no tint is set, and the background and text keep the colours from
        // the style.
        if (typedArray.hasValue(R.styleable.PunchView_punchColor)) {
            setColor(typedArray.getColor(R.styleable.PunchView_punchColor, ContextCompat.getColor(context, R.color.red_500)));
        }
        typedArray.recycle();

        // The background tint set above is stored on the view, so this background is still tinted.
        setBackgroundResource(R.drawable.punch_background_largest);
    }

    public void setColor(int color) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
        setTextColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, false is returned before super runs, so touches give no focus, cursor
        // movement or selection.
        return isEnabled() && super.onTouchEvent(event);
    }
}
