// Stand-in for the loading-button library's CircularProgressButton (not served here): a plain button
// that shows it is busy by its text and being disabled, and reverts to its own text.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.com.simplepass.loadingbutton.animatedDrawables.ProgressType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CircularProgressButton extends AppCompatButton {

    private CharSequence idleText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the indeterminate kind exists here, so there is nothing to choose.
     */
    public void setProgressType(ProgressType progressType) {
    }

    public void startAnimation(Function0<Unit> onAnimationEnd) {
        if (idleText == null) {
            idleText = getText();
        }
        setEnabled(false);
        setText("…");
        onAnimationEnd.invoke();
    }

    public void revertAnimation(Function0<Unit> onAnimationEnd) {
        if (idleText != null) {
            setText(idleText);
            idleText = null;
        }
        setEnabled(true);
        onAnimationEnd.invoke();
    }
}
