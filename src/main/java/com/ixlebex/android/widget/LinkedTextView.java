/*
 * A TextView that behaves as a link. It colors and underlines its text and registers itself as its
 * own click listener, so a tap opens the stored URI with an ACTION_VIEW intent. The URI comes from
 * index 0 of the LinkedTextView attributes, or from setUri.
 */
package com.ixlebex.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixlebex.android.R;

public class LinkedTextView extends TextView implements View.OnClickListener {
	
	public static final String TAG = LinkedTextView.class.getSimpleName();
	
	public LinkedTextView(Context context) {
		super(context, null, 0);
		init();
	}
	
	public LinkedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinkedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(attrs!=null) {
			// The attributes are read after super has applied the XML text, so that text exists
			// when it is wrapped in an underline span.
			setAttrs(attrs);
		}
		init();
	}
	
	private final void setAttrs(AttributeSet attrs) {
		if(attrs!=null) {
			TypedArray mAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.LinkedTextView);
			this.mUri = mAttrs.getString(0);
			if(getText()!=null) {
				SpannableString content = new SpannableString(getText());
				 content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				 setText(content);
			}
			mAttrs.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		// With no URI a click does nothing. Anything thrown while building or starting the intent
		// is caught and ignored.
		if(mUri!=null) {
			try {
				Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
				getContext().startActivity(mIntent);
			} catch(Throwable t) {
				
			}
		}
	}
	
	public void setUri(String uri) {
		this.mUri = uri;
	}
	
	public String getUri() {
		return this.mUri;
	}
	
	private final void init(){
		setOnClickListener(this);
		setTextColor(0xff0099cc);
		// The underline paint flag covers all text, including text set later with setText, which
		// gets no span.
		setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	
	private String mUri;
}
