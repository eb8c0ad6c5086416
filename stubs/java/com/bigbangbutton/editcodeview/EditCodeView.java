// Stand-in for the EditCodeView library (not served here): a plain text field for the code.
package com.bigbangbutton.editcodeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCodeView extends AppCompatEditText {

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCode() {
        return String.valueOf(getText());
    }

    public void clearCode() {
        setText("");
    }
}
