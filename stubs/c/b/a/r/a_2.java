// Stand-in for the engine's Array.
package c.b.a.r;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    /**
     * Setting this does not resize the list, unlike the engine's size.
     */
    public int b;
    private final ArrayList<T> items = new ArrayList<>();

    public void add(T value) {
        items.add(value);
        b = items.size();
    }

    public T remove(int index) {
        T value = items.remove(index);
        b = items.size();
        return value;
    }

    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
