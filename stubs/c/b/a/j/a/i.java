// Stand-in for the engine's Android Files: internal = the activity's assets, local = files under getFilesDir().
// (Inside this class the simple name a_2 is the inherited FileType, hence the qualified FileHandle.)
package c.b.a.j.a;

import android.content.res.AssetManager;
import c.b.a.c_2;

import java.io.File;

public class i implements c_2 {
    public final AssetManager c_4;
    public final File localRoot;

    public i(AssetManager assets, File localRoot) {
        this.c_4 = assets;
        this.localRoot = localRoot;
    }

    public c.b.a.k.a_2 a(String path) {
        return new h(c_4, path, c_2.a_2.Internal);
    }

    public c.b.a.k.a_2 c(String path) {
        return new c.b.a.k.a_2(new File(localRoot, path), c_2.a_2.Local);
    }
}
