// Stand-in for the engine's Runnable behind setOnscreenKeyboardVisible.
package c.b.a.j.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class n implements Runnable {
    private final m input;
    private final boolean visible;

    public n(m input, boolean visible) {
        this.input = input;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (input.view == null) return;
        InputMethodManager manager = (InputMethodManager) input.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            // Unlike the engine, the view is not made focusable first.
            manager.showSoftInput(input.view, 0);
        } else {
            manager.hideSoftInputFromWindow(input.view.getWindowToken(), 0);
        }
    }
}
