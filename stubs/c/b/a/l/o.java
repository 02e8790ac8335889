// Stand-in for the engine's Texture: only its pixel size (from the atlas page's size: line).
package c.b.a.l;

public class o {
    public final int width;
    public final int height;

    public o(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int u() {
        return width;
    }
}
