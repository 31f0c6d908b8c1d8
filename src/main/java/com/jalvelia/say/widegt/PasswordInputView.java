/*
 * An EditText that hides its own background and cursor and instead draws a row of equal-width
 * boxes, one per expected letter, with each typed character centred in its box. setPasswordLength
 * sets the number of boxes and redraws. Every text change redraws and hands the whole current text
 * to the listener, whether or not all the boxes are filled.
 */
package com.jalvelia.say.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input drawn as one box per letter, for spelling a word. The listener hears the text after
 * every change.
 */
public class PasswordInputView extends AppCompatEditText {

    public interface OnFinishListener {
        void onFinish(String text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept at 1 or more, so the cell width in onDraw never divides by zero; setPasswordLength
     * turns 0 or a negative value into 1.
     */
    private int passwordLength = 1;
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFF2E7D32);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(getTextSize());
        letterPaint.setColor(0xFF222222);
    }

    public void setPasswordText(String text) {
        setText(text);
        // Moves the cursor to the end so further typing appends. The text must not be null,
        // because its length is read.
        setSelection(text.length());
    }

    public void setPasswordLength(int length) {
        passwordLength = Math.max(1, length);
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public String getOriginText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onFinishListener != null) {
            onFinishListener.onFinish(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) passwordLength;
        float pad = boxPaint.getStrokeWidth() * 2;
        String text = getOriginText();
        // Centres the glyphs vertically: ascent is negative, so subtracting half of descent plus
        // ascent lowers the baseline from the middle by half the glyph height.
        float baseline = getHeight() / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2;
        for (int i = 0; i < passwordLength; i++) {
            canvas.drawRect(i * cell + pad, pad, (i + 1) * cell - pad, getHeight() - pad, boxPaint);
            // Characters beyond the box count are not drawn, and boxes past the end of the text
            // stay empty.
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), i * cell + cell / 2, baseline, letterPaint);
            }
        }
    }
}
