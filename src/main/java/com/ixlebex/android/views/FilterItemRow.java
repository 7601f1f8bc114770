/*
 * A filter list row with a name, a count, a progress bar, a right icon and three selector widgets.
 * Each use* method shows one selector and hides the other two. The constructor inflates the
 * layout, stores the views in public final fields for callers to use directly, and then applies
 * XML attributes. A label shows the name, rightIcon shows the icon, and selectorStyle 0 or 1 picks
 * the checkbox or the radio button. isToggleSwitch reads the switch's visibility back instead of
 * keeping a separate flag.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.android.R;

public class FilterItemRow extends RelativeLayout {

    public final TextView filterName;
    public final TextView filterCount;
    public final ProgressBar progressBar;
    public final AlloyCheckBox checkBox;
    public final RadioButton radioButton;
    public final AlloyToggleSwitch toggleSwitch;
    public final ImageView rightIcon;

    public FilterItemRow(Context context) {
        // With no attribute set, the attributes come out as their defaults, so the row gets the
        // checkbox selector.
        this(context, null);
    }

    public FilterItemRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.filter_item_row, this);

        filterName = findViewById(R.id.filter_name);
        filterCount = findViewById(R.id.filter_count);
        progressBar = findViewById(R.id.filter_count_progress_bar);
        checkBox = findViewById(R.id.check_box);
        radioButton = findViewById(R.id.radio_button);
        toggleSwitch = findViewById(R.id.toggle_switch);
        rightIcon = findViewById(R.id.filter_right_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterItemRow);

        String label = typedArray.getString(R.styleable.FilterItemRow_label);
        // The name is made visible only when a label is given; otherwise its visibility stays as
        // the layout defines it.
        if (label != null) {
            filterName.setText(label);
            filterName.setVisibility(View.VISIBLE);
        }

        // -1 is the marker for "no icon given" because getResourceId returns it when the attribute
        // is absent.
        int resource = typedArray.getResourceId(R.styleable.FilterItemRow_rightIcon, -1);
        if (-1 != resource) {
            rightIcon.setImageResource(resource);
            rightIcon.setVisibility(View.VISIBLE);
        }

        // An unset selectorStyle reads as 0, so the checkbox is the default.
        int enumId = typedArray.getInt(R.styleable.FilterItemRow_selectorStyle, 0);
        switch (enumId) {
            case 0: //intermediate checkbox
                useIntermediateCheckbox();
                break;
            case 1: //radio button
                useRadioButton();
                break;
            // Other values leave the selectors as inflated; the toggle switch can only be chosen
            // by calling useToggleSwitch from code.
            default: //do nothing
        }

        typedArray.recycle();
    }

    public void useIntermediateCheckbox() {
        checkBox.setVisibility(VISIBLE);
        radioButton.setVisibility(GONE);
        toggleSwitch.setVisibility(GONE);
    }

    public void useRadioButton() {
        checkBox.setVisibility(GONE);
        radioButton.setVisibility(VISIBLE);
        toggleSwitch.setVisibility(GONE);
    }

    public void useToggleSwitch() {
        checkBox.setVisibility(GONE);
        radioButton.setVisibility(GONE);
        toggleSwitch.setVisibility(VISIBLE);
    }

    public boolean isToggleSwitch() {
        // Reflects the last use* call, or the layout's own visibility if none has been called.
        return toggleSwitch.getVisibility() == VISIBLE;
    }
}
