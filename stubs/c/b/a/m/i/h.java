// Stand-in for the engine's TmxMapLoader: reads layers, objects and properties of an internal .tmx file
// (libGDX 1.9 rules with y flipped; tilesets and tile data are not read since nothing is drawn).
package c.b.a.m.i;

import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.m.g;
import c.b.a.m.h.d_2;
import c.b.a.n.f;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class h {
    /**
     * Reads no tilesets, tile data or loader parameters such as a unit scale, so tile layers stay
     * empty, where libGDX's TmxMapLoader loads all of these.
     */
    public b_2 l(String fileName) {
        try (InputStream in = b.e.c.a_2.k.a(fileName).k()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            float heightInPixels = intAttribute(root, "height", 0) * intAttribute(root, "tileheight", 0);
            b_2 map = new b_2();
            for (Element element : children(root, null)) {
                String name = element.getTagName();
                c_2 layer;
                if (name.equals("layer")) {
                    layer = new c.b.a.m.i.e_2();
                } else if (name.equals("objectgroup") || name.equals("imagelayer")) {
                    // An image layer becomes a plain layer with no image here, and no layer's
                    // opacity is read, where libGDX builds a TiledMapImageLayer and keeps the
                    // opacity.
                    layer = new c_2();
                } else {
                    continue;
                }
                layer.a = attribute(element, "name");
                layer.c = intAttribute(element, "visible", 1) == 1;
                if (name.equals("objectgroup")) {
                    for (Element object : children(element, "object")) {
                        layer.j.a.add(loadObject(object, heightInPixels));
                    }
                }
                map.a.a.add(layer);
            }
            return map;
        } catch (Exception ex) {
            throw new RuntimeException("Couldn't load tilemap '" + fileName + "'", ex);
        }
    }

    private e_2 loadObject(Element element, float heightInPixels) {
        float x = floatAttribute(element, "x");
        float y = heightInPixels - floatAttribute(element, "y");
        float width = floatAttribute(element, "width");
        float height = floatAttribute(element, "height");
        e_2 object = null;
        ArrayList<Element> shape;
        if (!(shape = children(element, "polygon")).isEmpty()) {
            f polygon = new f(points(shape.get(0)));
            polygon.x = x;
            polygon.y = y;
            object = new c.b.a.m.h.b_2(polygon);
        } else if (!(shape = children(element, "polyline")).isEmpty()) {
            c.b.a.n.g polyline = new c.b.a.n.g(points(shape.get(0)));
            polyline.c_4 = x;
            polyline.d = y;
            object = new c.b.a.m.h.c_2(polyline);
        } else if (!children(element, "ellipse").isEmpty() || attribute(element, "gid") != null) {
            // Ellipses and tile objects become plain map objects here, where libGDX builds an
            // EllipseMapObject and a TiledMapTileMapObject.
            object = new e_2();
        }
        if (object == null) {
            object = new d_2(x, y - height, width, height);
        }
        object.a = attribute(element, "name");
        g properties = object.b;
        String rotation = attribute(element, "rotation");
        if (rotation != null) properties.a.u("rotation", Float.parseFloat(rotation));
        String type = attribute(element, "type");
        if (type != null) properties.a.u("type", type);
        int id = intAttribute(element, "id", 0);
        if (id != 0) properties.a.u("id", id);
        properties.a.u("x", x);
        properties.a.u("y", attribute(element, "gid") != null ? y - height : y);
        properties.a.u("width", width);
        properties.a.u("height", height);
        for (Element group : children(element, "properties")) {
            for (Element property : children(group, "property")) {
                String value = attribute(property, "value");
                if (value == null) value = property.getTextContent();
                String propertyType = attribute(property, "type");
                Object typed = value;
                if ("int".equals(propertyType)) typed = Integer.valueOf(value);
                else if ("float".equals(propertyType)) typed = Float.valueOf(value);
                else if ("bool".equals(propertyType)) typed = Boolean.valueOf(value);
                properties.a.u(attribute(property, "name"), typed);
            }
        }
        return object;
    }

    private static float[] points(Element shape) {
        String[] points = shape.getAttribute("points").trim().split(" ");
        float[] vertices = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            String[] point = points[i].split(",");
            vertices[i * 2] = Float.parseFloat(point[0]);
            vertices[i * 2 + 1] = -Float.parseFloat(point[1]);
        }
        return vertices;
    }

    private static ArrayList<Element> children(Element parent, String tag) {
        ArrayList<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (tag == null || ((Element) node).getTagName().equals(tag))) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    private static int intAttribute(Element element, String name, int defaultValue) {
        String value = attribute(element, name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    private static float floatAttribute(Element element, String name) {
        String value = attribute(element, name);
        return value == null ? 0 : Float.parseFloat(value);
    }
}
