/*
 * Holds no state; its constructor builds a list that it does not keep.
 */
package app.data;

import java.util.ArrayList;

public class ListHolder {
    public ListHolder() {
        new ArrayList<>();
    }
}
