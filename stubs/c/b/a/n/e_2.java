// Stand-in for the engine's Matrix4 (only handed to the batch, which draws nothing).
package c.b.a.n;

public class e_2 {
    /**
     * Starts all zero, where libGDX's Matrix4 starts as the identity.
     */
    public final float[] val = new float[16];
}
