// Stand-in for the engine's Android file handle; internal files read from the app's assets.
package c.b.a.j.a;

import android.content.res.AssetManager;
import c.b.a.c_2;
import c.b.a.k.a_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class h extends a_2 {
    private final AssetManager assets;

    public h(AssetManager assets, String fileName, c_2.a_2 type) {
        super(new File(fileName.replace('\\', '/')), type);
        this.assets = assets;
    }

    @Override
    public boolean b() {
        if (type != c_2.a_2.Internal) return super.b();
        String fileName = toString();
        try {
            assets.open(fileName).close();
            return true;
        } catch (Exception ex) {
            try {
                String[] children = assets.list(fileName);
                return children != null && children.length > 0;
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    @Override
    public InputStream k() {
        if (type != c_2.a_2.Internal) return super.k();
        try {
            return assets.open(toString());
        } catch (IOException ex) {
            // Throws plain RuntimeException where the engine throws GdxRuntimeException, so a
            // catch of that engine type alone misses this failure.
            throw new RuntimeException("Error reading file: " + this + " (Internal)", ex);
        }
    }
}
