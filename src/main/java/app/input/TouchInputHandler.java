/*
 * Turns pointer, key and character events into state that game code polls: a map of tracked
 * pointers, a list of held keys, a text buffer, and one-shot flags for tap, drag end and back.
 * Events set the flags, and the consume methods read and clear them so each event is reported
 * once. The dragging flag is one value shared by all pointers, while each TouchPointer carries its
 * own dragged mark.
 */
package app.input;

import app.core.GameContext;
import app.util.ObjectPools;
import app.util.TextUtils2;
import c.b.a.f;
import c.b.a.j.a.n;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

public class TouchInputHandler implements f {
    /**
     * Keyed by pointer id; insertion order sets the order returned by getDraggedPointers.
     */
    public LinkedHashMap<Integer, TouchPointer> pointers = new LinkedHashMap<>();
    public ArrayList<Integer> pressedKeys = new ArrayList<>();
    public boolean backKeyDown;
    public boolean touchDown = false;
    public boolean tapped = false;
    public boolean dragging = false;
    public boolean dragEnded = false;

    public int lastX = 0;
    public int lastY = 0;

    public String textBuffer = "";

    public Vector<TouchPointer> downPointers = new Vector<>();
    public Vector<TouchPointer> draggedPointers = new Vector<>();

    /**
     * Registers itself as GameContext.input.I while holding the lock on GameContext.input, then
     * passes yDown to g.
     */
    public TouchInputHandler(boolean yDown) {
        ObjectPools.obtainVector2Plain();
        backKeyDown = false;
        synchronized (GameContext.input) {
            GameContext.input.I = this;
        }
        GameContext.input.g(yDown);
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        // A pointer id that is used again gets a fresh TouchPointer, so its old positions and
        // dragged state are discarded.
        this.pointers.put(pointer, new TouchPointer(x, y, button));
        lastX = x;
        lastY = y;
        touchDown = true;
        return false;
    }

    @Override
    public boolean b(int x, int y) {
        return false;
    }

    @Override
    public boolean c(int x, int y, int pointer, int button) {
        if (this.pointers.containsKey(pointer)) {
            TouchPointer tp = this.pointers.get(pointer);
            boolean wasDragged = tp.dragged;
            tp.dragged = false;
        }
        lastX = x;
        lastY = y;
        // A release with no drag in progress counts as a tap; after a drag it sets dragEnded
        // instead, and then dragging is cleared for the next gesture.
        tapped =  !dragging;
        touchDown = false;
        dragEnded = dragging;
        dragging = false;
        return false;
    }

    @Override
    public boolean e(int x, int y, int pointer) {
        // lastX and lastY change only on press and release, so a move that shares either
        // coordinate with that point counts as no movement and keeps the drag state.
        if (lastX == x || lastY == y) {
            if (pointers.containsKey(pointer)) {
                TouchPointer touchEvent = pointers.get(pointer);
                touchEvent.startPos.a(touchEvent.currentPos);
            }
            return dragging;
        }
        if (pointers.containsKey(pointer)) {
            TouchPointer onTouched = pointers.get(pointer);
            if (!dragging) {
                // A drag starts once the pointer moves more than 30 units from its down position
                // on either axis: down at (100, 200), a move to (140, 205) is 40 off in x and
                // starts one.
                if (onTouched.downPos == null || (TextUtils2.isNear(onTouched.downPos.a, x, 30f) && TextUtils2.isNear(onTouched.downPos.b, y, 30f))) {
                    onTouched.dragged = false;
                    dragging = false;
                } else {
                    onTouched.dragged = true;
                    dragging = true;
                }
            } else {
                onTouched.dragged = true;
                dragging = true;
            }
            dragEnded = false;
            if (onTouched.startPos == null) {
                onTouched.startPos = ObjectPools.obtainVector2(x, y);
                onTouched.downPos = ObjectPools.obtainVector2(x, y);
            } else {
                // startPos takes the previous position and currentPos the new one, so the pair
                // spans only the latest move step for computeDelta.
                onTouched.startPos.a = onTouched.currentPos.a;
                onTouched.startPos.b = onTouched.currentPos.b;
            }
            onTouched.currentPos = ObjectPools.obtainVector2(x, y);
        }
        return dragging;
    }

    @Override
    public boolean f(int amount) {
        return false;
    }

    @Override
    public boolean g(int keycode) {
        if (pressedKeys.contains(keycode))
            pressedKeys.remove(pressedKeys.indexOf(keycode));
        if (keycode == 4) {
            backKeyDown = false;
        }
        return false;
    }

    @Override
    public boolean h(int keycode) {
        pressedKeys.add(keycode);
        // Either keycode 4 or 131 sets the back flag, but on release only keycode 4 clears it;
        // consumeBackPressed also clears it.
        if ((keycode == 4) || (keycode == 131)) {
            backKeyDown = true;
        }
        return false;
    }

    @Override
    public boolean d(char character) {
        String text = textBuffer;
        if (character == '\n') {
            textBuffer += character;
            GameContext.input
                    .w
                    .post(
                            new n(GameContext.input,
                                    false));
        }
        else if (character == '\b') {
            // A backspace on an empty buffer leaves the buffer unchanged.
            if (text.length() > 0) {
                textBuffer = text.substring(0,
                        text.length() - 1);
            } else {
                return false;
            }
        }
        else {
            textBuffer += character;
        }
        return false;
    }

    public Vector<TouchPointer> getDraggedPointers() {
        // The same Vector is cleared and refilled on each call, so a list returned earlier changes
        // too.
        draggedPointers.clear();
        for (TouchPointer t : pointers.values()) {
            if (t.dragged) {
                draggedPointers.add(t);
            }
        }
        return draggedPointers;
    }

    public boolean consumeBackPressed() {
        boolean keyDown = backKeyDown;
        backKeyDown = false;
        return keyDown;
    }

    public boolean consumeTap() {
        boolean isTap = this.tapped;
        this.tapped = false;
        return isTap;
    }

    public boolean consumeDragEnded() {
        boolean dragEnded = this.dragEnded;
        this.dragEnded = false;
        return dragEnded;
    }
}
