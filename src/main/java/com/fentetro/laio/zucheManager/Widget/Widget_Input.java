/*
 * A compound input row: it inflates a label and an EditText into itself, then sets them up from
 * the android:text, android:hint and android:inputType XML attributes. Afterwards getText, setText
 * and setEnabled act on the EditText.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * Input row with an optional label: android:text gives the label (none: no label), android:hint
 * and android:inputType go to the input.
 */
public class Widget_Input extends LinearLayout {

    private EditText etInput;

    public Widget_Input(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the label and the edit field become children of this layout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_input, this, true);
        TextView tvLabel = (TextView) findViewById(R.id.widget_input_label);
        etInput = (EditText) findViewById(R.id.widget_input_edit);
        // attribute ids in ascending order, as obtainStyledAttributes requires
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        // Index 0 is android:text. With no value, the label is set to GONE, so it takes no space
        // in the row.
        if (a.hasValue(0)) {
            tvLabel.setText(a.getText(0));
        } else {
            tvLabel.setVisibility(GONE);
        }
        // The hint is set unconditionally; when the attribute is absent, getText returns null and
        // the field shows no hint.
        etInput.setHint(a.getText(1));
        if (a.hasValue(2)) {
            // The default of 0 is never used, because hasValue was checked first.
            etInput.setInputType(a.getInt(2, 0));
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();
    }

    public Editable getText() {
        return etInput.getText();
    }

    public void setText(String text) {
        etInput.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // View.setEnabled does not pass down to children, so without this line the EditText would
        // stay editable in a disabled row.
        etInput.setEnabled(enabled);
    }
}
