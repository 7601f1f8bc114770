/*
 * Checks under Robolectric, with android.app.Application in place of the manifest's application
 * class, that strings, layouts, theme attributes, view bindings, the launcher entry and a bounded
 * layout resolve from the app's resources. Views are built on the AppTheme context from themed().
 * The launcher check uses the bare application.
 */
package com.ixlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.ixlebex.android.alloy.databinding.AlloyAppBarBinding;
import com.ixlebex.android.databinding.CalibrationInputDialogBinding;
import com.ixlebex.android.databinding.DialogEditPhotoTitleBinding;
import com.ixlebex.android.databinding.InviteUserDialogFragmentBinding;
import com.ixlebex.android.widget.BoundedLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's manifest and resources (aapt's R classes and target/resources.ap_) as Robolectric sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    private Context themed() {
        // Wraps the test application in R.style.AppTheme so inflation and attribute lookups see
        // the app theme; each call makes a new wrapper.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void stringsLayoutsAndTheMaterialThemeResolveThroughR() {
        Context context = themed();
        assertEquals("IxleBex", context.getString(R.string.app_name));

        // Inflated with no parent, so root layout params are dropped; only a child lookup by id is
        // checked.
        View login = LayoutInflater.from(context).inflate(R.layout.activity_login, null);
        assertNotNull(login.findViewById(R.id.login_password));

        TypedValue value = new TypedValue();
        // resolveAttribute returns true only if colorSurface is defined somewhere in AppTheme's
        // chain of parents.
        assertTrue(context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true));
    }

    @Test
    public void bindingClassesBindTheViewsOfTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(themed());

        InviteUserDialogFragmentBinding invite = InviteUserDialogFragmentBinding.inflate(inflater);
        // assertSame requires the binding field to be the very view found in its inflated root,
        // not an equal one.
        assertSame(invite.getRoot().findViewById(R.id.email), invite.email);

        CalibrationInputDialogBinding calibration = CalibrationInputDialogBinding.inflate(inflater);
        assertSame(calibration.getRoot().findViewById(R.id.radioMetric), calibration.radioMetric);

        DialogEditPhotoTitleBinding photoTitle = DialogEditPhotoTitleBinding.inflate(inflater);
        assertSame(photoTitle.getRoot().findViewById(R.id.title_input), photoTitle.titleInput);

        // AlloyToolbar's merge layout holds its title in the LinearLayoutCompat that its constructor casts to
        AlloyAppBarBinding appBar = AlloyAppBarBinding.inflate(inflater, new FrameLayout(themed()));
        // Setting then reading the title checks that the toolbar built from the merge layout under
        // the FrameLayout parent carries it.
        appBar.toolbar.setTitle("Issues");
        assertEquals("Issues", appBar.toolbar.getTitle().toString());
    }

    @Test
    public void manifestLaunchesTheHomeActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when no activity declares MAIN with LAUNCHER, which would make the next
        // line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("com.ixlebex.android.activities.HomeActivity", launch.getComponent().getClassName());
    }

    @Test
    public void boundedViewReadsItsWidthBoundAtPositionZero() {
        // Pixel units make the bounds 100 and 40 pixels whatever the density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxWidth, "100px")
                .addAttribute(android.R.attr.maxHeight, "40px")
                .build();
        BoundedLinearLayout layout = new BoundedLinearLayout(themed(), attrs);

        // Each AT_MOST spec offers 500 px; the asserts expect the measured size to be exactly the
        // 100 by 40 bounds.
        layout.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));

        assertEquals(100, layout.getMeasuredWidth());
        assertEquals(40, layout.getMeasuredHeight());
    }
}
