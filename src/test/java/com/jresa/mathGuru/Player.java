/*
 * Wraps one Robolectric-built AndroidLauncher and plays it by input: every touch or key helper
 * dispatches its events and then idles the main looper in 17 ms steps, so the game has run before
 * the caller reads state. until polls the current screen frame by frame. widget, tapWidget and
 * describe all go through game(), which takes the current screen itself or a GameScreen's overlay,
 * and they place widgets in pixels with screenRect. The static helpers seed the games' random
 * generators and place board pieces, and install registers extra VIEW handlers with the shadow
 * package manager.
 */
package com.jresa.mathGuru;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.Game;
import app.game.widgets.MapActor;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the launcher as a player does: frames on the main looper, touches on the game view, the
 * back key on the activity. Screen coordinates are pixels, y down (the design space is 1080 x 1920).
 */
public class Player {

    /**
     * Kept so callers can take the activity through pause, stop and destroy before building a new
     * Player.
     */
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;

    public Player() {
        // setup() takes the activity through create, start and resume, so the launcher is live
        // when the constructor returns.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    public ScreenManager manager() {
        return launcher.gameListener.screenManager;
    }

    public Screen screen() {
        return manager().currentScreen;
    }

    /**
     * Each step advances Robolectric's main-looper clock by 17 ms, about one frame at 60 Hz, and
     * runs whatever falls due in it.
     */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    public void seconds(float seconds) {
        // Rounded to whole frames: 1.5 s gives 1500 / 17 = 88.2, so 88 frames or 1496 ms; zero or
        // negative seconds run no frame.
        frames(Math.round(seconds * 1000 / 17));
    }

    /** Runs frames until the current screen is of the given type; fails after a few seconds. */
    public <T> T until(Class<T> type) {
        // At most 300 frames, 5.1 s of looper time; the check comes first, so a screen already of
        // the type returns without advancing.
        for (int i = 0; i < 300 && !type.isInstance(screen()); i++) {
            frames(1);
        }
        // Checked again because the loop may have stopped on its count; the error lists the screen
        // that shows and its widgets.
        if (!type.isInstance(screen())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but " + describe());
        }
        return type.cast(screen());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // One pointer, with down time and event time equal and no meta state; the event goes to
        // the game view, not to the activity.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getGameView().dispatchTouchEvent(event);
        // Recycled only after dispatch returns, giving the event back to MotionEvent's pool.
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Two frames between press and release keep them on separate frames, and three after the
        // release let the tap's result run before the caller looks.
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(2);
        for (int step = 1; step <= 8; step++) {
            // Eight equal steps that end exactly on the target: a drag from 0,0 to 80,160 moves
            // through 10,20, then 20,40 and so on to 80,160, one frame apart.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 8, y1 + (y2 - y1) * step / 8);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(3);
    }

    public void back() {
        // The back key goes to the activity's dispatchKeyEvent, with down and up a frame apart and
        // three frames after for the screen change.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(1);
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(3);
    }

    /** The first widget of the current screen (or of a game's HUD) with this id. */
    public MapActor widget(int id) {
        for (MapActor actor : game().widgets) {
            // Ids are boxed and may be null; such widgets are skipped rather than unboxed. Hidden
            // widgets still match, and the first in list order wins.
            if (actor.actorId != null && actor.actorId == id) {
                return actor;
            }
        }
        throw new AssertionError("no widget " + id + " on " + describe());
    }

    /** Taps the middle of the widget's frame. */
    public void tapWidget(int id) {
        float[] rect = screenRect(game(), widget(id));
        // For a frame of left 100, top 200, width 300 and height 80, the tap lands at 250, 240.
        tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    public Game game() {
        Screen screen = screen();
        // A Game screen has its own widgets and a GameScreen takes them from its overlay; any
        // other screen, a null one included, fails.
        if (screen instanceof Game) {
            return (Game) screen;
        }
        if (screen instanceof app.ads.settings.GameScreen) {
            return ((app.ads.settings.GameScreen) screen).overlay;
        }
        throw new AssertionError("no widgets on " + screen);
    }

    /** The widget's frame in screen pixels: left, top, width, height. */
    public static float[] screenRect(Game game, MapActor actor) {
        // The frame is used only when it exists with a positive c_4 and d; otherwise position
        // supplies the rectangle.
        c.b.a.n.j frame = actor.frame != null && actor.frame.c_4 > 0 && actor.frame.d > 0 ? actor.frame : actor.position;
        c.b.a.l.i camera = game.camera;
        float width = b.e.c.a_2.h.b_4;
        float height = b.e.c.a_2.h.c_4;
        // unitX and unitY divide camera.j or camera.k times camera.n by the screen's pixel width
        // or height; offsets and sizes are divided by them to give pixels.
        float unitX = camera.j * camera.n / width;
        float unitY = camera.k * camera.n / height;
        // Left counts from the screen's middle: with width 1080 and unitX 1, a frame whose a
        // equals camera.a.a starts at 540. Top flips the axis: with height 1920, unitY 1 and
        // frame.b + frame.d equal to camera.a.b, it is 960.
        float left = (frame.a - camera.a.a) / unitX + width / 2;
        float top = height / 2 - (frame.b + frame.d - camera.a.b) / unitY;
        return new float[] {left, top, frame.c_4 / unitX, frame.d / unitY};
    }

    public String describe() {
        Screen screen = screen();
        // A null screen gives "no screen" and no widget lines.
        StringBuilder text = new StringBuilder(screen == null ? "no screen" : screen.getClass().getSimpleName());
        if (screen instanceof Game || screen instanceof app.ads.settings.GameScreen) {
            Game game = game();
            for (MapActor actor : game.widgets) {
                text.append("\n  ").append(actor.getClass().getSimpleName()).append(" id=").append(actor.actorId);
                if (actor.state != null && actor.state.hidden) {
                    text.append(" hidden");
                }
                // text wins over label, and newlines become spaces so that each widget stays on
                // one output line.
                String words = actor.text != null ? actor.text : actor.label;
                if (words != null) {
                    text.append(" text=\"").append(words.replace("\n", " ")).append('"');
                }
                if (actor.tag != null) {
                    text.append(" region=").append(actor.tag);
                }
                if (actor.data != null) {
                    text.append(" value=").append(actor.data);
                }
                // A rectangle is printed only when screenRect has a frame or a position to read.
                if ((actor.frame != null || actor.position != null) && (actor.position != null || actor.frame.c_4 > 0)) {
                    float[] rect = screenRect(game, actor);
                    text.append(String.format(" at %.0f,%.0f %.0fx%.0f", rect[0], rect[1], rect[2], rect[3]));
                }
            }
        }
        if (screen instanceof app.ads.settings.GameScreen) {
            describeCards((app.ads.settings.GameScreen) screen, text);
        }
        return text.toString();
    }

    /** The GameScreen's board pieces (cards and drop slots), which the StageScreen draws, not widgets. */
    private static void describeCards(app.ads.settings.GameScreen screen, StringBuilder text) {
        // Pieces follow the scene's child order and are placed with cardRect, not screenRect.
        for (app.puzzle.model.GameObject piece : screen.scene.children) {
            float[] rect = cardRect(piece);
            text.append("\n  ").append(piece.getClass().getSimpleName());
            if (piece instanceof app.puzzle.model.ChoiceButton) {
                text.append(" value=").append(((app.puzzle.model.ChoiceButton) piece).value);
            }
            if (piece.text != null) {
                text.append(" text=\"").append(piece.text).append('"');
            }
            text.append(String.format(" at %.0f,%.0f %.0fx%.0f", rect[0], rect[1], rect[2], rect[3]));
        }
    }

    /** A board piece's rectangle in screen pixels: left, top, width, height (world y is up). */
    public static float[] cardRect(app.puzzle.model.GameObject piece) {
        float height = b.e.c.a_2.h.c_4;
        // Only y is converted: with a screen height of 1920, a piece at positionY 100 with height
        // 200 has its top at 1620. x, width and height are used as they are, with none of
        // screenRect's camera scaling.
        return new float[] {piece.positionX, height - piece.positionY - piece.height, piece.width, piece.height};
    }

    /** Makes the games' draws repeatable: the next generators the pool hands out are seeded from this seed. */
    public static void seedRandoms(long seed) {
        // Operation.RANDOM is reseeded directly. Then 1000 generators go into the pool, seeded
        // from seed+999 first down to seed+0 last, so each differs from the others yet is the same
        // from run to run.
        app.puzzle.model.Operation.RANDOM.setSeed(seed);
        for (int i = 999; i >= 0; i--) {
            app.util.ObjectPools.randomPool.push(new java.util.Random(seed + i));
        }
    }

    /** Puts an app on the phone that opens VIEW links of this scheme (a browser for "https", a mail app for "mailto"). */
    public void install(String name, String scheme) {
        // Made-up package and activity names; only the intent filter decides which VIEW intents
        // resolve to it.
        android.content.ComponentName app = new android.content.ComponentName("example." + name, "example." + name + ".Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The activity is registered before its filter; the IfNotPresent call keeps one activity
        // when the same name is installed again.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
