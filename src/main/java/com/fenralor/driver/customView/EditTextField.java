/*
 * An EditText that paints a tinted clear-button bitmap at its right edge and treats a finger
 * release over that area as a clear tap. init reads the styled attributes into three enum
 * settings, a bitmap and a tint, and records the starting right padding. On each draw,
 * buttonManager decides whether the button shows, getRect computes its bounds and widens or
 * restores the right padding, and drawBitmap paints it. onTouchEvent treats a widened padding as
 * the sign that the button is showing, then clears the error and text and notifies the listener.
 */
package com.fenralor.driver.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.example.admin.fox_jekdriver.R;

public class EditTextField extends AppCompatEditText {

    public enum ClearButtonMode {
        NEVER,
        ALWAYS,
        WHILEEDITING,
        UNLESSEDITING,
    }

    public enum ClearEnable {
        ENABLE,
        DISABLE,
    }

    public enum DividerEnable {
        ENABLE,
        DISABLE,
    }

    private Bitmap mClearButton;
    /**
     * Gap in pixels left on each side of the button. For example, 3dp becomes 9px at density 3.
     */
    private int mButtonPadding = dp2px(3f);

    private Paint mPaint;
    private Context mContext;
    /**
     * Right padding from the layout before any button width is added. The widened padding is
     * always rebuilt from this base, so it does not grow with repeated draws.
     */
    private int mInitPaddingRight;

    private ClearButtonMode mClearButtonMode;
    private ClearEnable mClearEnable;
    private DividerEnable mDividerEnable;
    private EditTextFieldClearButtonClick clearButtonClick;

    public EditTextField(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);

        // Attribute values 1, 2 and 3 map to ALWAYS, WHILEEDITING and UNLESSEDITING. A missing
        // attribute or any other value gives NEVER.
        int clearButtonModeNum = typedArray.getInteger(R.styleable.EditTextField_clearButtonMode, 0);
        switch (clearButtonModeNum) {
            case 1:
                mClearButtonMode = ClearButtonMode.ALWAYS;
                break;
            case 2:
                mClearButtonMode = ClearButtonMode.WHILEEDITING;
                break;
            case 3:
                mClearButtonMode = ClearButtonMode.UNLESSEDITING;
                break;
            default:
                mClearButtonMode = ClearButtonMode.NEVER;
                break;
        }

        int clearEnableNum = typedArray.getInteger(R.styleable.EditTextField_clearEnable, 0);
        // Only the value 1 disables clearing. A missing attribute or any other value leaves it
        // enabled.
        if (clearEnableNum != 1)
            mClearEnable = ClearEnable.ENABLE;
        else
            mClearEnable = ClearEnable.DISABLE;


        int dividerEnableNum = typedArray.getInteger(R.styleable.EditTextField_dividerEnable, 0); //default is 0 i.e no divider line required
        // Only the value 1 turns the divider on, the reverse of how clearEnable is read.
        if (dividerEnableNum != 1)
            mDividerEnable = DividerEnable.DISABLE;
        else
            mDividerEnable = DividerEnable.ENABLE;

        int imgId = typedArray.getResourceId(R.styleable.EditTextField_clearButtonImage, android.R.drawable.ic_delete);
        int colorId = typedArray.getResourceId(R.styleable.EditTextField_clearButtonColor, com.fenralor.driver.R.color.colorPrimaryDark);

        // The values are all copied out above because the TypedArray must not be read after
        // recycle.
        typedArray.recycle();

        Drawable clearDrawable = getDrawableCompat(imgId);
        // The cast requires the resolved drawable to be a BitmapDrawable. Any other drawable type
        // throws ClassCastException here.
        mClearButton = ((BitmapDrawable) clearDrawable).getBitmap();

        mPaint = new Paint();
        // SRC_IN keeps the bitmap's shape and replaces its colours with the tint. Resource ids are
        // positive, so this check skips only a zero id.
        if (colorId > 0) {
            int color = ContextCompat.getColor(context, colorId);
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            mPaint.setColorFilter(filter);
        }
        mPaint.setAntiAlias(true);

        // Read once at construction. Any right padding set later is overwritten by the next draw,
        // which rebuilds it from this value.
        mInitPaddingRight = getPaddingRight();
    }

    private void buttonManager(Canvas canvas) {
        switch (mClearButtonMode) {
            case ALWAYS:
                drawBitmap(canvas, getRect(true));
                break;
            case WHILEEDITING:
                // The button shows only while the field has focus and contains text. Otherwise
                // false restores the base padding.
                boolean shouldDraw = hasFocus() && getText().length() > 0;
                drawBitmap(canvas, getRect(shouldDraw));
                break;
            case UNLESSEDITING:
                // nothing is drawn in this mode
                break;
            case NEVER:
            default:
                // Passing false yields an empty rect and resets the right padding to its base.
                drawBitmap(canvas, getRect(false));
                break;
        }
    }

    /**
     * Reserves room for the bitmap plus a gap on both sides. For example, base 10, bitmap width 48
     * and gap 9 give 10 + 48 + 9 + 9 = 76.
     */
    private void setPadding(boolean shouldDraw) {
        int paddingRight = mInitPaddingRight;
        if (shouldDraw) {
            int imgWidth = mClearButton.getWidth();
            paddingRight = mInitPaddingRight + imgWidth + mButtonPadding + mButtonPadding;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    private Rect getRect(boolean shouldDraw) {
        int right = 0, left = 0, top = 0, bottom = 0;
        if (shouldDraw) {
            // Adding getScrollX keeps the button at the visible right edge when the text scrolls
            // sideways. Example: height 120 and a bitmap height of 48 give top 36 and bottom 84.
            right = getMeasuredWidth() + getScrollX() - mButtonPadding - mButtonPadding;
            left = right - mClearButton.getWidth();
            top = (getMeasuredHeight() - mClearButton.getHeight()) / 2;
            bottom = top + mClearButton.getHeight();
        }
        // Padding changes here as a side effect of drawing, so the text area shrinks while the
        // button is visible.
        setPadding(shouldDraw);
        return new Rect(left, top, right, bottom);
    }

    // Paint the bitmap if rectangle is not null
    private void drawBitmap(Canvas canvas, Rect rect) {
        if (rect != null) {
            canvas.drawBitmap(mClearButton, null, rect, mPaint);
            if (mDividerEnable == DividerEnable.ENABLE) {
                int height = getHeight();
                // The divider sits one view-height left of the visible right edge and spans the
                // full height.
                int x = getWidth() + getScrollX() - height;
                canvas.drawLine(x, 0, x, height, mPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Saving and restoring the canvas keeps drawing state changes from leaking past this draw.
        canvas.save();
        buttonManager(canvas);
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release inside the current right padding counts as a clear tap only while the
            // button is shown, i.e. its width has been added to the original padding.
            float clearWidth = event.getX() - (this.getMeasuredWidth() - this.getPaddingRight());
            if (clearWidth >= 0 && getPaddingRight() > mInitPaddingRight) {
                setError(null);
                if (mClearEnable != null && mClearEnable == ClearEnable.ENABLE) {
                    setText("");
                }
                if (clearButtonClick != null) {
                    clearButtonClick.onClearClick(this);
                    // When a listener exists, false is returned and super is skipped, so the
                    // default handling of this release does not run. Without a listener the event
                    // falls through to super.
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private Drawable getDrawableCompat(int resourseId) {
        // API 22 and above use the overload that resolves the drawable against the context's
        // theme.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resourseId, mContext.getTheme());
        } else {
            return getResources().getDrawable(resourseId);
        }
    }

    /**
     * The value is converted from dp to pixels and takes effect on the next draw, since nothing
     * here invalidates the view.
     */
    public void setButtonPadding(int dp) {
        mButtonPadding = dp2px(dp);
    }

    public void setClearButtonMode(ClearButtonMode mode) {
        mClearButtonMode = mode;
    }

    public void setClearEnable(ClearEnable enable) {
        mClearEnable = enable;
    }

    /**
     * Rounds to the nearest pixel. For example, 3dp at density 2.625 gives 7.875 + 0.5 = 8.375,
     * which becomes 8.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public EditTextField setEditTextFieldButtonClickListener(EditTextFieldClearButtonClick clearButtonClick) {
        this.clearButtonClick = clearButtonClick;
        return this;
    }

    public interface EditTextFieldClearButtonClick {
        void onClearClick(View view);
    }
}
