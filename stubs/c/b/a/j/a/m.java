// Stand-in for the engine's Android input: queues touches and keys from the UI and hands them to
// the processor I at the start of each frame.
package c.b.a.j.a;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import c.b.a.f;

import java.util.ArrayList;

public class m {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4, KEY_TYPED = 5;

    public f I;
    public Handler w;
    public boolean catchBack;
    View view;
    private int touchX;
    private int touchY;
    private final ArrayList<int[]> events = new ArrayList<>();

    public void g(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public void h(f processor) {
        synchronized (this) {
            this.I = processor;
        }
    }

    public int b() {
        return touchX;
    }

    public int c() {
        return touchY;
    }

    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        synchronized (this) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    events.add(touch(TOUCH_DOWN, event, index));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    events.add(touch(TOUCH_UP, event, index));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        events.add(touch(TOUCH_UP, event, i));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        events.add(touch(TOUCH_DRAGGED, event, i));
                    }
                    break;
            }
        }
    }

    private static int[] touch(int type, MotionEvent event, int index) {
        // The pointer passed on is Android's raw pointer id. libGDX maps each id to the lowest
        // free pointer slot, so the two can differ once several fingers go down and up.
        return new int[]{type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)};
    }

    // Returns true when the event is consumed (BACK with catch-back on).
    boolean onKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        synchronized (this) {
            // Other actions queue nothing, including ACTION_MULTIPLE with a character string.
            // libGDX turns such a string into key-typed events.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                events.add(new int[]{KEY_DOWN, keyCode});
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                char character = keyCode == KeyEvent.KEYCODE_DEL ? 8 : (char) event.getUnicodeChar();
                events.add(new int[]{KEY_UP, keyCode});
                events.add(new int[]{KEY_TYPED, character});
            }
        }
        return catchBack && keyCode == KeyEvent.KEYCODE_BACK;
    }

    void processEvents() {
        synchronized (this) {
            f processor = I;
            for (int[] event : events) {
                if (event[0] <= TOUCH_DRAGGED && event[3] == 0) {
                    touchX = event[1];
                    touchY = event[2];
                }
                if (processor == null) continue;
                switch (event[0]) {
                    case TOUCH_DOWN:
                        processor.a(event[1], event[2], event[3], 0);
                        break;
                    case TOUCH_UP:
                        processor.c(event[1], event[2], event[3], 0);
                        break;
                    case TOUCH_DRAGGED:
                        processor.e(event[1], event[2], event[3]);
                        break;
                    case KEY_DOWN:
                        processor.h(event[1]);
                        break;
                    case KEY_UP:
                        processor.g(event[1]);
                        break;
                    case KEY_TYPED:
                        processor.d((char) event[1]);
                        break;
                }
            }
            events.clear();
        }
    }
}
