// Stand-in for the engine's TextureAtlas: reads the libGDX 1.9 text .pack format (no images are decoded).
package c.b.a.l.r;

import c.b.a.k.a_2;
import c.b.a.l.o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class l {
    public final ArrayList<Region> regions = new ArrayList<>();
    private final String[] tuple = new String[4];

    public l(a_2 packFile) {
        ArrayList<Region> read = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.k(), "UTF-8"), 64)) {
            o page = null;
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                if (line.trim().length() == 0) {
                    page = null;
                } else if (page == null) {
                    int width = 0, height = 0;
                    if (readTuple(reader) == 2) {
                        width = Integer.parseInt(tuple[0]);
                        height = Integer.parseInt(tuple[1]);
                        readTuple(reader);
                    }
                    readTuple(reader);
                    // Format, filter and repeat are skipped, and the page image named by line is
                    // never loaded. libGDX loads it as the page texture.
                    readValue(reader);
                    page = new o(width, height);
                } else {
                    String rotateValue = readValue(reader);
                    boolean rotate = rotateValue.equalsIgnoreCase("true") || rotateValue.equals("90");
                    readTuple(reader);
                    int left = Integer.parseInt(tuple[0]);
                    int top = Integer.parseInt(tuple[1]);
                    readTuple(reader);
                    int width = Integer.parseInt(tuple[0]);
                    int height = Integer.parseInt(tuple[1]);
                    if (readTuple(reader) == 4) {
                        if (readTuple(reader) == 4) {
                            readTuple(reader);
                        }
                    }
                    // This reads the offset and leaves the orig size in tuple unused. Splits,
                    // pads, original size and offset are all dropped, while libGDX keeps them on
                    // the region.
                    readTuple(reader);
                    Region region = new Region(page, left, top, rotate ? height : width, rotate ? width : height);
                    region.name = line;
                    region.index = Integer.parseInt(readValue(reader));
                    read.add(region);
                }
            }
        } catch (IOException | RuntimeException ex) {
            throw new RuntimeException("Error reading pack file: " + packFile, ex);
        }
        Collections.sort(read, (r1, r2) -> Integer.compare(r1.index == -1 ? Integer.MAX_VALUE : r1.index,
                r2.index == -1 ? Integer.MAX_VALUE : r2.index));
        regions.addAll(read);
    }

    public Region l(String name) {
        for (Region region : regions) {
            if (region.name.equals(name)) return region;
        }
        return null;
    }

    public Region n(String name, int index) {
        for (Region region : regions) {
            if (region.name.equals(name) && region.index == index) return region;
        }
        return null;
    }

    private String readValue(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1) throw new RuntimeException("Invalid line: " + line);
        return line.substring(colon + 1).trim();
    }

    private int readTuple(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1) throw new RuntimeException("Invalid line: " + line);
        int i, lastMatch = colon + 1;
        for (i = 0; i < 3; i++) {
            int comma = line.indexOf(',', lastMatch);
            if (comma == -1) break;
            tuple[i] = line.substring(lastMatch, comma).trim();
            lastMatch = comma + 1;
        }
        tuple[i] = line.substring(lastMatch).trim();
        return i + 1;
    }

    // An atlas region: a TextureRegion with its name and index.
    public static class Region extends m {
        public String name;
        public int index;

        public Region(o texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }
}
