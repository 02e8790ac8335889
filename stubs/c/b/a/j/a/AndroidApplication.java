// Stand-in for the engine's Android application: sets the engine globals, calls create(), then
// render() about every 16 ms on the main looper, and pause/resume/dispose with the activity.
package c.b.a.j.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import c.b.a.ApplicationListener;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    protected FrameLayout layout;
    protected ApplicationListener listener;
    protected l graphics;
    protected m input;
    protected i files;
    private View gameView;
    private Handler handler;
    private boolean running;
    private boolean paused;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (isFinishing()) {
                running = false;
                return;
            }
            long now = SystemClock.uptimeMillis();
            graphics.deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            input.processEvents();
            // render() runs here on the main thread with no GL surface. libGDX calls it on the GL
            // rendering thread.
            listener.render();
            if (running) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    protected void initialize(ApplicationListener listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        graphics = new l();
        // The screen size comes from the display metrics, or 1080 by 1920 when those read zero,
        // and is set only once. libGDX takes the size from the GL surface and updates it on
        // resize.
        graphics.b_4 = metrics.widthPixels > 0 ? metrics.widthPixels : 1080;
        graphics.c_4 = metrics.heightPixels > 0 ? metrics.heightPixels : 1920;
        input = new m();
        input.w = handler;
        files = new i(getAssets(), getFilesDir());
        gameView = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                input.onTouch(event);
                return true;
            }
        };
        gameView.setFocusable(true);
        gameView.setFocusableInTouchMode(true);
        input.view = gameView;
        layout = new FrameLayout(this);
        layout.addView(gameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        b.e.c.a_2.g = () -> {
            stopFrames();
            finish();
        };
        b.e.c.a_2.h = graphics;
        b.e.c.a_2.j_2 = input;
        b.e.c.a_2.k = files;
        listener.create();
        startFrames();
    }

    public View getGameView() {
        return gameView;
    }

    private void startFrames() {
        if (running || isFinishing()) return;
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void stopFrames() {
        running = false;
        if (handler != null) handler.removeCallbacks(frame);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (input != null && input.onKey(event)) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (input != null && input.catchBack) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null && !paused) {
            paused = true;
            stopFrames();
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused && !isFinishing()) {
            paused = false;
            listener.resume();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        stopFrames();
        if (listener != null) {
            listener.dispose();
            listener = null;
        }
        super.onDestroy();
    }
}
