// Stand-in for the engine's AssetManager: queue, tasks, progress counters and reference counts;
// loads TextureAtlas (c.b.a.l.r.l) from internal files.
package c.b.a.h;

import c.b.a.r.a_2;

import java.util.HashMap;
import java.util.Stack;

public class e_2 {
    public final a_2<Asset> f = new a_2<>();
    public final Stack<Asset> h = new Stack<>();
    public int j;
    public int k;
    public int l;
    private final HashMap<String, Asset> assets = new HashMap<>();

    public synchronized <T> void x(String fileName, Class<T> type, Object parameter) {
        for (Asset queued : f) {
            if (queued.fileName.equals(fileName) && queued.type != type) throw mismatch(fileName, type, queued.type);
        }
        for (Asset task : h) {
            if (task.fileName.equals(fileName) && task.type != type) throw mismatch(fileName, type, task.type);
        }
        Asset loaded = assets.get(fileName);
        if (loaded != null && loaded.type != type) throw mismatch(fileName, type, loaded.type);
        if (f.b == 0) {
            j = 0;
            k = 0;
            l = 0;
        }
        k++;
        f.add(new Asset(fileName, type));
    }

    public synchronized boolean C() {
        if (h.size() == 0) {
            while (f.b != 0 && h.size() == 0) {
                Asset next = f.remove(0);
                Asset loaded = assets.get(next.fileName);
                if (loaded != null) {
                    loaded.references++;
                    j++;
                } else {
                    h.push(next);
                    l++;
                }
            }
            if (h.size() == 0) return true;
        }
        Asset task = h.peek();
        // The whole atlas is parsed here, on the calling thread, within this one C() call. libGDX
        // instead loads the atlas's page textures as dependency tasks over several updates, and
        // this stub creates no Texture assets.
        task.value = load(task);
        task.references = 1;
        assets.put(task.fileName, task);
        if (h.size() == 1) {
            j++;
            l = 0;
        }
        h.pop();
        return f.b == 0 && h.size() == 0;
    }

    public synchronized void p() {
        while (!C()) {
            Thread.yield();
        }
    }

    public synchronized <T> T q(String fileName, Class<T> type) {
        Asset asset = assets.get(fileName);
        if (asset == null || asset.type != type) throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset.value);
    }

    public synchronized boolean w(String fileName) {
        return fileName != null && assets.containsKey(fileName);
    }

    public synchronized void B(String fileName) {
        for (int i = 0; i < f.b; i++) {
            if (f.get(i).fileName.equals(fileName)) {
                f.remove(i);
                k--;
                return;
            }
        }
        Asset asset = assets.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        asset.references--;
        if (asset.references <= 0) {
            // The removed atlas is not disposed, unlike libGDX, which disposes an asset once its
            // reference count reaches zero.
            assets.remove(fileName);
        }
    }

    private Object load(Asset asset) {
        if (asset.type == c.b.a.l.r.l.class) {
            return new c.b.a.l.r.l(b.e.c.a_2.k.a(asset.fileName));
        }
        throw new RuntimeException("No loader for type: " + asset.type.getSimpleName());
    }

    private static RuntimeException mismatch(String fileName, Class<?> type, Class<?> other) {
        return new RuntimeException("Asset with name '" + fileName + "' already in preload queue, but has different type (expected: "
                + type.getSimpleName() + ", found: " + other.getSimpleName() + ")");
    }

    // A queued, loading or loaded asset.
    public static class Asset {
        final String fileName;
        final Class<?> type;
        Object value;
        int references;

        Asset(String fileName, Class<?> type) {
            this.fileName = fileName;
            this.type = type;
        }
    }
}
