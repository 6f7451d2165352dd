package com.jalvolio.networkoption.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text shrinks uniformly to fit its size.
 */
public class AutofitTextView extends TextView {

	/**
	 * Only the XML-inflation constructor exists, so create it from layouts.
	 */
	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
	}
}
