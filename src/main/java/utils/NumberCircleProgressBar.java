/*
 * A ring-style progress view: onDraw strokes the unreached and reached arcs of a circle and writes
 * progress as a whole percentage of max in the middle. Colors, text size, radius and text
 * visibility come from XML attributes with defaults. setMax, setProgress and
 * setProgressTextVisibility each trigger a redraw.
 */
package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalnozo.R;

/**
 * Circular progress: the reached part of a ring is drawn as an arc from the top, clockwise,
 * with the percentage in the middle unless the text is set invisible.
 */
public class NumberCircleProgressBar extends View {

	/**
	 * Only Visible draws the percentage text.
	 */
	public enum ProgressTextVisibility {
		Visible, Invisible
	}

	private int progress;
	private int max = 100;
	private int reachedColor;
	private int unreachedColor;
	private int textColor;
	private float textSize;
	private float circleRadius;
	private ProgressTextVisibility textVisibility = ProgressTextVisibility.Visible;

	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public NumberCircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.numberProgressBarStyle);
	}

	public NumberCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberCircleProgressBar, defStyle, 0);
		progress = a.getInt(R.styleable.NumberCircleProgressBar_progress, 0);
		max = a.getInt(R.styleable.NumberCircleProgressBar_max, 100);
		reachedColor = a.getColor(R.styleable.NumberCircleProgressBar_progress_reached_color, Color.rgb(66, 145, 241));
		unreachedColor = a.getColor(R.styleable.NumberCircleProgressBar_progress_unreached_color, Color.rgb(204, 204, 204));
		// Text color defaults to the reached color.
		textColor = a.getColor(R.styleable.NumberCircleProgressBar_progress_text_color, reachedColor);
		textSize = a.getDimension(R.styleable.NumberCircleProgressBar_progress_text_size, 14 * density);
		// A radius of 0 means the ring is fitted to the view in onDraw.
		circleRadius = a.getDimension(R.styleable.NumberCircleProgressBar_progress_circle_radius, 0);
		// Any nonzero value of the visibility attribute hides the text.
		if (a.getInt(R.styleable.NumberCircleProgressBar_progress_text_visibility, 0) != 0) {
			textVisibility = ProgressTextVisibility.Invisible;
		}
		a.recycle();

		ringPaint.setStyle(Paint.Style.STROKE);
		// Stroke width is 4 dp, e.g. 8 px at density 2.
		ringPaint.setStrokeWidth(4 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		// A max of zero or less is ignored, so the divisor in onDraw stays positive for values set
		// through here.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		// Clamped to the range 0 to the current max.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public void setProgressTextVisibility(ProgressTextVisibility visibility) {
		textVisibility = visibility;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Without a set radius the ring fits the smaller side less one stroke width: a 100 px
		// square at density 2 gives 50 - 8 = 42 px.
		float radius = circleRadius > 0 ? circleRadius
				: Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		float sweep = 360f * progress / max;
		ringPaint.setColor(unreachedColor);
		// useCenter false with a stroke paint draws open arcs, which together form the ring.
		canvas.drawArc(oval, -90 + sweep, 360 - sweep, false, ringPaint);
		ringPaint.setColor(reachedColor);
		canvas.drawArc(oval, -90, sweep, false, ringPaint);

		if (textVisibility == ProgressTextVisibility.Visible) {
			textPaint.setColor(textColor);
			textPaint.setTextSize(textSize);
			float y = cy - (textPaint.descent() + textPaint.ascent()) / 2;
			// Integer division gives a whole percentage: progress 1 of max 3 shows 33%.
			canvas.drawText(progress * 100 / max + "%", cx, y, textPaint);
		}
	}
}
