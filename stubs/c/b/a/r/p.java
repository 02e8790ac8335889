// Stand-in for the engine's JsonWriter, kept for its OutputType enum.
package c.b.a.r;

public class p {
    public enum b_2 {
        json, javascript, minimal
    }
}
