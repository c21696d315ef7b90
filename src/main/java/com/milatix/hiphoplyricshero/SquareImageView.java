/*
 * An ImageView whose measured size is forced to a square, two thirds of the width the normal
 * measuring pass gives it.
 */
package com.milatix.hiphoplyricshero;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{
	
	public SquareImageView(Context context) {
	    super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    int width = this.getMeasuredWidth();
	    // Height also takes the measured width, which is what makes the view square: a measured
	    // width of 300 px becomes 200 x 200.
	    int height = this.getMeasuredWidth();
	    this.setMeasuredDimension((int) (width/1.5), (int) (height/1.5));
	}
}
