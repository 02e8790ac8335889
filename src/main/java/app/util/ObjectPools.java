/*
 * Static stacks of reusable objects. Each obtain method pops a pooled instance when its stack is
 * not empty and constructs a new one otherwise. releaseVectorList is the one method here that
 * pushes an object back. vector2Created and rectangleCreated count the constructions caused by an
 * empty stack.
 */
package app.util;

import app.game.widgets.TableCell;
import c.b.a.n.j;
import c.b.a.n.k;
import c.b.a.n.l;

import java.util.Random;
import java.util.Stack;
import java.util.Vector;

public class ObjectPools {

    public static Stack<k> vector2Pool = new Stack<>();
    public static int vector2Created = 0;
    public static Stack<l> vector3Pool = new Stack<>();
    public static Stack<j> rectanglePool = new Stack<>();
    public static int rectangleCreated = 0;
    public static Stack<Object> objectPool = new Stack<>();
    public static Stack<Object> secondObjectPool = new Stack<>();
    public static Stack<TableCell> entryPool = new Stack<>();
    public static Stack<Random> randomPool = new Stack<>();
    public static Stack<Object> holderPool = new Stack<>();
    public static Stack<Vector> vectorListPool = new Stack<>();

    /**
     * A pooled vector has a and b overwritten, so the caller gets x and y either way.
     */
    public static k obtainVector2(float x, float y) {
        if (vector2Pool.isEmpty()) {
            vector2Created++;
            return new k(x, y);
        }
        k pop = vector2Pool.pop();
        pop.a = x;
        pop.b = y;
        return pop;
    }

    public static l obtainVector3() {
        return vector3Pool.isEmpty() ? new l() : vector3Pool.pop();
    }

    /**
     * Unlike obtainVector2, a pooled vector comes back with whatever values it last held.
     */
    public static k obtainVector2Plain() {
        if (vector2Pool.isEmpty()) {
            vector2Created++;
            return new k();
        }
        return vector2Pool.pop();
    }

    public static j obtainRectangle() {
        if (rectanglePool.isEmpty()) {
            rectangleCreated++;
            return new j();
        }
        return rectanglePool.pop();
    }

    public static Vector obtainVectorList() {
        return vectorListPool.isEmpty() ? new Vector() : vectorListPool.pop();
    }

    /**
     * The list is cleared before it is pushed, so the next obtainVectorList caller gets it empty;
     * a null list is ignored.
     */
    public static void releaseVectorList(Vector vector) {
        if (vectorListPool != null && vector != null) {
            vector.clear();
            vectorListPool.push(vector);
        }
    }

    /**
     * A reused Random carries on its earlier sequence instead of taking a new seed.
     */
    public static Random obtainRandom() {
        return randomPool.isEmpty() ? new Random() : randomPool.pop();
    }
}
