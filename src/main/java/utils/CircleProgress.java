/*
 * A pie-style progress view: onDraw splits a circle into a finished wedge and an unfinished wedge
 * by the ratio of progress to max, then centers the text over them. Values come from XML
 * attributes with defaults, and setProgress and setTextSize each trigger a redraw.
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
 * Circle filled clockwise from the top as far as the progress goes, with prefix, progress and
 * suffix as text in the middle. A text size of 0 draws no text.
 */
public class CircleProgress extends View {

	private int progress;
	private int max = 100;
	private int finishedColor;
	private int unfinishedColor;
	private int textColor;
	private float textSize;
	private String prefixText;
	private String suffixText;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public CircleProgress(Context context, AttributeSet attrs) {
		// Falls back to the theme's circleProgressStyle attribute for default values.
		this(context, attrs, R.attr.circleProgressStyle);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyle, 0);
		progress = a.getInt(R.styleable.CircleProgress_circle_progress, 0);
		max = a.getInt(R.styleable.CircleProgress_circle_max, 100);
		finishedColor = a.getColor(R.styleable.CircleProgress_circle_finished_color, Color.rgb(66, 145, 241));
		unfinishedColor = a.getColor(R.styleable.CircleProgress_circle_unfinished_color, Color.rgb(72, 106, 176));
		textColor = a.getColor(R.styleable.CircleProgress_circle_text_color, Color.WHITE);
		textSize = a.getDimension(R.styleable.CircleProgress_circle_text_size, 18 * density);
		prefixText = a.getString(R.styleable.CircleProgress_circle_prefix_text);
		suffixText = a.getString(R.styleable.CircleProgress_circle_suffix_text);
		a.recycle();
		// A max of zero or less becomes 100, keeping the division in onDraw defined.
		if (max <= 0) {
			max = 100;
		}
		if (prefixText == null) {
			prefixText = "";
		}
		// With no suffix set, the text ends in a percent sign.
		if (suffixText == null) {
			suffixText = "%";
		}
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		// Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The circle takes the smaller side of the view, centered, so a 200x120 view gets a radius
		// of 60.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// With progress 25 of 100 the sweep is 90 degrees: the finished wedge runs from the top
		// (-90) to three o'clock, and the unfinished wedge covers the other 270 degrees.
		float sweep = 360f * progress / max;
		paint.setColor(unfinishedColor);
		// Passing true for useCenter draws filled wedges rather than outlines.
		canvas.drawArc(oval, -90 + sweep, 360 - sweep, true, paint);
		paint.setColor(finishedColor);
		canvas.drawArc(oval, -90, sweep, true, paint);

		if (textSize > 0) {
			textPaint.setColor(textColor);
			textPaint.setTextSize(textSize);
			// Ascent is negative, so this moves the baseline down by half the text height to
			// center the text.
			float y = cy - (textPaint.descent() + textPaint.ascent()) / 2;
			// The raw progress is shown, not a percentage: progress 30 of max 60 reads 30% with
			// the default suffix.
			canvas.drawText(prefixText + progress + suffixText, cx, y, textPaint);
		}
	}
}
