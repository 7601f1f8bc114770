/*
 * Static helpers for null-safe equality and ordering, trimming and whitespace tests, merging
 * string arrays and reading a deep link from launch extras, plus builders of user-facing error
 * text. enableSupportLink runs a TextView's current text through getSupportSpannableString and
 * then installs the movement method that the clickable span needs. No method keeps state, so the
 * helpers can be called in any order.
 */
package com.ixlebex.android.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.IllegalLaunchArgsException;

public class Utils {
    /**
     * Two nulls are equal, and a null a never equals a non-null b. Otherwise the result is
     * whatever a.equals(b) returns.
     */
    public static boolean equals( Object a, Object b ){
        return ( a == null && b == null ) || ( a != null && a.equals( b ) );
    }

    /**
     * Fills the support email body with the user's email as the first argument and Build.MODEL as
     * the second. The application must be an IxleBexApp or the cast throws.
     */
    public static String getSupportString( Activity activity ){
        return String.format( activity.getResources().getString( R.string.sync_error_email_body ),
                            ((IxleBexApp)activity.getApplication()).getPreferences().getCurrentUserEmail(),
                            Build.MODEL );
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if(source == null) {
            return "";
        }

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // i now sits on the last non-whitespace character, or on -1. For "ab  " it stops at 1,
        // giving "ab". Null, empty or all-whitespace input yields an empty result, and leading
        // whitespace is kept.
        return source.subSequence(0, i+1);
    }

    public static SpannableString getSupportSpannableString(final Activity activity, CharSequence errorMessage, final Runnable onClick){
        String linkText = activity.getString( R.string.error_contact_support );

        SpannableString ss = new SpannableString(errorMessage);


        if( errorMessage.toString().contains( linkText ) ) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick( View widget ) {
                    onClick.run();
                }

                @Override
                public void updateDrawState( TextPaint ds ) {
                    ds.setColor(ContextCompat.getColor( activity, R.color.autodesk_blue_500 ));
                    ds.setUnderlineText( false );
                }
            };

            // Only the first occurrence is linked. In "Sync failed. Contact support" with link
            // text "Contact support", the span covers 13 to 28.
            int indexOfLink = errorMessage.toString().indexOf( linkText );

            ss.setSpan( clickableSpan, indexOfLink, indexOfLink + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        }

        return ss;
    }

    public static TextView enableSupportLink( final Activity activity, TextView textView, final Runnable onClick ){
        textView.setText( getSupportSpannableString( activity, textView.getText(), onClick ) );
        // ClickableSpan only receives taps through LinkMovementMethod; without it the link renders
        // but does nothing.
        textView.setMovementMethod( LinkMovementMethod.getInstance() );

        return textView;
    }

    /**
     * Sections are separated by "\n \n". They are an optional permissions note, a main sentence
     * chosen by which names are present, optional details and then the fixed closing text.
     */
    public static Spanned getSyncErrorString( Resources resources, String fileName, String projectName, String sheetName, String details, String code ){
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // should we add permission instruction
        if("permission_sync_error".equals(code)) {
            ssb.append(resources.getString(R.string.contact_admin_to_manage_permissions));
            ssb.append("\n \n");
        }

        // construct message base on if we have project and sheet name
        if( TextUtils.isEmpty( projectName ) ){
            // Without a project the sheet name is ignored and this text is appended unparsed; the
            // two messages below go through fromHtml.
            ssb.append(resources.getString( R.string.sync_error_message_upload_no_project, fileName ) );
        }
        else {
            if( TextUtils.isEmpty( sheetName ) ){
                ssb.append(fromHtml( resources.getString( R.string.sync_error_message_upload_no_sheet, fileName, projectName ) ) );
            }
            else {
                ssb.append(fromHtml( resources.getString( R.string.sync_error_message_upload, fileName, sheetName, projectName ) ) );
            }
        }

        // add details
        if( details != null ) {
            // Empty details still add the separator; only null skips it.
            ssb.append( "\n \n" );
            ssb.append( details );
        }

        ssb.append( "\n \n" );
        ssb.append( fromHtml( resources.getString( R.string.sync_error_message_details ) ) );
        ssb.append( '\n' );

        return ssb;
    }

    public static Spanned fromHtml( String html ) {
        // Flag 0 is FROM_HTML_MODE_LEGACY; this two-argument overload exists from API level 24.
        return Html.fromHtml(html, 0);
    }

    public static String stripHtml( String html ) {
        return fromHtml(html).toString();
    }

    /**
     * Orders null before any value: (null, x) gives -1, (x, null) gives 1 and two nulls give 0.
     */
    public static <T> int compare( Comparable<T> lhs, T rhs ){
        if ( lhs == null && rhs == null ){
            return 0;
        }
        else if( lhs == null ) {
            return -1;
        }
        else if( rhs == null ) {
            return 1;
        }
        else {
            return lhs.compareTo( rhs );
        }
    }

    public static Uri getDeepLinkUri( Bundle extras ) throws IllegalLaunchArgsException {
        String deepLinkString = extras.getString( "deep_link_uri" );
        // A missing or empty extra throws. Uri.parse validates nothing, so any other string yields
        // a Uri.
        if(TextUtils.isEmpty( deepLinkString )) {
            throw new IllegalLaunchArgsException( "extras don't contain key: deep_link_uri");
        }
        return Uri.parse(deepLinkString);
    }

    /**
     * Null arrays are skipped and argument order is kept. For example, {"a","b"}, null, {"c"}
     * sizes the output to 3 and gives {"a","b","c"}.
     */
    public static String[] concatArrays( String[]... arrays ) {
        int totalSize = 0;
        for( String[] array : arrays ){
            totalSize += array != null ? array.length : 0;
        }

        String[] outputArray = new String[ totalSize ];
        if( totalSize == 0 ) {
            return outputArray;
        }

        int startPosition = 0;

        for( String[] array : arrays ){
            if( array != null ) {
                System.arraycopy(array, 0, outputArray, startPosition, array.length);
                startPosition += array.length;
            }
        }

        return outputArray;
    }

    public static boolean containsWhiteSpace( String string ) {
        // Empty input gives false. Otherwise any whitespace stops \S+ from matching the whole
        // string, so "a b" gives true. Regex \s covers six ASCII characters, fewer than
        // Character.isWhitespace accepts.
        return string.length() > 0 && !string.matches( "\\S+" );
    }
}
