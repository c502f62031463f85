/*
 * Draws in onDraw with four paints set up once in init(): a filled white disc, a grey ring, a
 * round-capped arc in the primary colour with the same stroke width, and centred text in the same
 * colour. onSizeChanged computes the square bounds that all four share, so nothing shows until the
 * view has been laid out. setProgress and setText only store the value and call invalidate, so
 * calling them often, for example on every timer tick, just schedules redraws.
 */
package com.fenralor.driver.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenralor.driver.R;

/**
 * A circular countdown: a white disc with a grey ring, an arc over the ring that grows clockwise
 * from the top, and a line of text in the middle. The disc keeps the text readable over a map. The progress is an angle in degrees, 0 to 360.
 */
public class ProgressWheel extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recomputed only in onSizeChanged; before the first layout it is all zeros and every shape is
     * drawn with no size.
     */
    private final RectF circleBounds = new RectF();

    /**
     * A sweep angle in degrees, not a fraction: 180 fills half the ring. It is drawn exactly as
     * set, with no clamping.
     */
    private float progress = 0;
    private String text = "";

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Six density-independent pixels converted to pixels; the ring and the arc share this
        // width, so the arc covers the ring exactly.
        float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(Color.LTGRAY);

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        // Round caps extend each end of the arc by half the stroke width, so the arc looks
        // slightly longer than its angle.
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(primary);

        textPaint.setColor(primary);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets how much of the ring is filled, in degrees: 0 is empty, 360 is a full circle.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets the text drawn in the centre, for example the time left.
     */
    public void setText(String text) {
        // null is turned into an empty string, so onDraw never passes null to drawText.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The largest centred square that fits, inset by half the stroke so the ring is not clipped.
        float inset = barPaint.getStrokeWidth() / 2;
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // Example: a 200x120 view with no padding gives size 120, left 40 and top 0; at density 3
        // the stroke is 18px and the inset 9, so the bounds are (49, 9, 151, 111).
        float size = Math.min(contentW, contentH);
        float left = getPaddingLeft() + (contentW - size) / 2;
        float top = getPaddingTop() + (contentH - size) / 2;
        circleBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: disc, then the grey ring, then the arc over the ring, then the text on
        // top of everything.
        canvas.drawOval(circleBounds, circlePaint);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        // -90 starts the arc at twelve o'clock.
        canvas.drawArc(circleBounds, -90, progress, false, barPaint);
        // Shifted by half the font's ascent and descent so the text sits centred vertically.
        float textY = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, circleBounds.centerX(), textY, textPaint);
    }
}
