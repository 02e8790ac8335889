// Stand-in for the engine's FileHandle, here a real file (local storage); internal files override the reads.
package c.b.a.k;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Failures here throw plain RuntimeException, where the engine throws its GdxRuntimeException
 * subclass, so catch blocks for that type alone miss them.
 */
public class a_2 {
    protected final File file;
    protected final c.b.a.c_2.a_2 type;

    public a_2(File file, c.b.a.c_2.a_2 type) {
        this.file = file;
        this.type = type;
    }

    public boolean b() {
        return file.exists();
    }

    public File c() {
        return file;
    }

    public void e() {
        if (type == c.b.a.c_2.a_2.Internal || type == c.b.a.c_2.a_2.Classpath) {
            throw new RuntimeException("Cannot mkdirs with an internal file: " + file);
        }
        file.mkdirs();
    }

    public InputStream k() {
        try {
            // Unlike the engine, there is no classpath lookup: classpath handles and missing local
            // files go straight to FileInputStream.
            return new FileInputStream(file);
        } catch (IOException ex) {
            throw new RuntimeException("Error reading file: " + file + " (" + type + ")", ex);
        }
    }

    public String m() {
        return n(null);
    }

    public String n(String charset) {
        try (InputStream in = k()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return charset == null ? bytes.toString(Charset.defaultCharset().name()) : bytes.toString(charset);
        } catch (IOException ex) {
            throw new RuntimeException("Error reading file: " + this, ex);
        }
    }

    public void q(String string, boolean append) {
        if (type == c.b.a.c_2.a_2.Internal || type == c.b.a.c_2.a_2.Classpath) {
            throw new RuntimeException("Cannot write to an internal file: " + file);
        }
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(string.getBytes(Charset.defaultCharset()));
        } catch (IOException ex) {
            throw new RuntimeException("Error writing file: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public String toString() {
        return file.getPath().replace('\\', '/');
    }
}
