// Stand-in for the engine's TiledMapTileLayer (tiles are not kept: nothing is drawn).
package c.b.a.m.i;

import c.b.a.m.c_2;

public class e_2 extends c_2 {
}
