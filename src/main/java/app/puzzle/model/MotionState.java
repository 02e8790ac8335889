/*
 * Builds motion settings from a map-object config. For a c_2 config it copies the path's point
 * array into points. SPEED is read from the config's property map and parsed into speed.
 */
package app.puzzle.model;

import c.b.a.m.e_2;
import c.b.a.m.g;
import c.b.a.m.h.b_2;
import c.b.a.m.h.c_2;
import c.b.a.m.h.d_2;

import java.util.Objects;

public class MotionState {
    public Integer speed = 0;
    public g params;
    public boolean paused = false;
    // set by GameObject.moveTo once the object has reached its target
    public boolean settled = false;

    /**
     * Stays null unless the config is a c_2; otherwise it is a new array filled element by
     * element.
     */
    public float[] points = null;

    public MotionState(e_2 config){
        if (config instanceof d_2) {
            d_2 rectangleObject = (d_2)config;
        } else if (config instanceof b_2) {
            b_2 polygonObject = (b_2)config;

            Objects.requireNonNull(polygonObject.c);
        } else if (config instanceof c_2) {
            c_2 polylineObject = (c_2)config;
            c.b.a.n.g path = polylineObject.c;

            float totalTime = path.c_4;
            float[] pathPoints = polylineObject.c.a();
            points = new float[pathPoints.length];
            for (int i = 0; i < pathPoints.length; i++) {
                points[i] = pathPoints[i];
            }

        }

        String value = null;
        params = config.b;
        // A missing SPEED key leaves speed at 0; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException out of the constructor.
        value = (String)params.a.e("SPEED");
        if (value != null) {
            speed = Integer.valueOf(value);
        } else {
            speed = 0;
        }

        value = (String)params.a.e("REMAINING_TIME");
        if (value != null) {
            Integer number = Integer.valueOf(value);
        }

        value = (String)params.a.e("ROTATION");
        if (value != null) {
            Float number = Float.valueOf(value);
        }

    }
}
