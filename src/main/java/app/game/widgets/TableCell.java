/*
 * Holds one widget's layout and behaviour settings: grid row, column, spans and alignment codes,
 * font, padding, a position, and motion values such as speed, rotation and remaining time. Values
 * come from field defaults, from a map of named keys, from explicit constructor arguments, or from
 * a map object read by applyMapObject. applyMapObject also marks the cell laidOut, so the actors
 * use its stored position instead of the grid. The HashMap constructor applies the map object
 * first, so its explicit keys override what the object set.
 */
package app.game.widgets;

import app.util.ObjectPools;
import java.util.HashMap;

public class TableCell {

    /** The table cell's position and size within the table's bounds. */

    public Integer
            row = 1, column = 1,
            colspan = 1, rowspan = 1,
            numColumns = 1;

    public Integer
            alignX = 1,                 // 0 = left, 1 = center, 2 = right, 3 = left edge, 4 = right edge
            alignY = 1,                 // 0, 1 = row center, 3 = top, 4 = bottom
            fontSize = 45;

    public String  fontFace = "title";

    public Integer
            minWidth = 10;

    public Float
            padding = 5f,

            paddingTop = 0f;

    public boolean
            hidden=false,
            laidOut=false,
            hasRemainingTime,
            ended;

    public int
                loopCount = 0,
                vertexIndex=0;

    /**
     * Each cell starts with its own object from ObjectPools.obtainRectangle; applyMapObject and
     * the position-taking constructors replace it.
     */
    public c.b.a.n.j
            position = ObjectPools.obtainRectangle();

    public c.b.a.n.k target;

    public c.b.a.m.g properties;
    public float[] vertices = null;
    public Integer
                    speed = 0;

    /**
     * remainingTime starts at 5, but applyMapObject overwrites it with 0 when the REMAINING_TIME
     * property is absent.
     */
    public float
            remainingTime=5f,
            rotation = 0f;

    public TableCell(){}
    public TableCell(HashMap mapProperties){
        if(mapProperties.containsKey("MapObject")){
            applyMapObject((c.b.a.m.e_2)mapProperties.get("MapObject"));
        }
        // A present key must map to an Integer or the cast throws ClassCastException; an absent
        // key keeps the current value.
        this.row = (mapProperties.containsKey("row"))?(Integer)mapProperties.get("row"):row;
        this.column = (mapProperties.containsKey("column"))?(Integer)mapProperties.get("column"):column;
        this.colspan = (mapProperties.containsKey("colspan"))?(Integer)mapProperties.get("colspan"):colspan;
        this.alignX = (mapProperties.containsKey("alignX"))?(Integer)mapProperties.get("alignX"):alignX;
        this.alignY = (mapProperties.containsKey("alignY"))?(Integer)mapProperties.get("alignY"):alignY;
        this.fontSize = (mapProperties.containsKey("fontSize"))?(Integer)mapProperties.get("fontSize"):fontSize;
        this.numColumns = (mapProperties.containsKey("numColumns"))?(Integer)mapProperties.get("numColumns"):numColumns;
        if(mapProperties.containsKey("position")){
            c.b.a.n.k p = (c.b.a.n.k)mapProperties.get("position");
            // Only the point's a and b are kept; the other two arguments are 0.
            this.position = new c.b.a.n.j(p.a, p.b,0f,0f);
        }
    }
    public TableCell(Integer row, Integer col){
        this.row = row;
        this.column = col;
    }
    public TableCell(Integer row, Integer col, Integer aX, Integer aY, Integer fontSize ){
        this(row,col);
        this.alignX = aX;
        this.alignY = aY;
        this.fontSize = fontSize;
    }

    // Reads position, shape and properties from a map object
    public final void applyMapObject(c.b.a.m.e_2 mapItem){

        this.laidOut = true;

        // A null item matches none of these branches, so position is left unchanged before the
        // return below.
        if(mapItem instanceof c.b.a.m.h.d_2){
            this.position = ((c.b.a.m.h.d_2)mapItem).c;
        }else if(mapItem instanceof c.b.a.m.h.b_2){
            this.position =  new c.b.a.n.j(0f,0f,0f,0f);
        }else if (mapItem instanceof c.b.a.m.h.c_2){
            c.b.a.n.g p = ((c.b.a.m.h.c_2)mapItem).c;
            c.b.a.n.j rect = new c.b.a.n.j(p.c_4, p.d,0,0);
            this.position = rect;

            // The vertices are copied into a new array, so later writes to this.vertices, such as
            // TextLabel.update's centering, land in this cell's own array.
            float[] vertices = p.a();
            this.vertices = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                this.vertices[i]=vertices[i];
            }

        }

        if(mapItem ==null) return;

        properties = mapItem.b;
        String field = (String)properties.a.e("SPEED");
        // Properties are strings; SPEED must parse as an Integer or valueOf throws, and a missing
        // SPEED gives 0.
        this.speed = (field !=null) ?Integer.valueOf(field):0;

        field = (String)properties.a.e("REMAINING_TIME");
        // REMAINING_TIME is parsed as an Integer and widened, so "3" gives 3.0 but "2.5" throws;
        // hasRemainingTime records whether the property was present at all.
        this.remainingTime = (field !=null) ?Integer.valueOf(field):0;
        this.hasRemainingTime = (field !=null);

        field = (String)properties.a.e("ROTATION");
        this.rotation = (field !=null) ?Float.valueOf(field):0f;

        // ALIGN maps LEFT, CENTER and RIGHT to alignX 0, 1 and 2; any other value returns with
        // alignX untouched, and a missing ALIGN sets -1, which no alignment branch in TextLabel or
        // ToggleImage matches.
        field = (String)properties.a.e("ALIGN");
        if (field != null) {
            switch (field){
                case "LEFT":
                    this.alignX = 0;
                break;
                case "CENTER":
                    this.alignX = 1;
                break;
                case "RIGHT":
                    this.alignX = 2;
                break;
                default:
                return;
            }
        }else{
            this.alignX = -1;
        }
    }

    public TableCell(c.b.a.n.k pos){
        this.position = new c.b.a.n.j(pos.a, pos.b, 0 , 0);
    }

    public TableCell(c.b.a.m.e_2 mapItem){
        applyMapObject(mapItem);
    }

    /**
     * Only vertexIndex and ended are cleared. loopCount and the layout fields keep their values.
     */
    public void reset() {
        vertexIndex = 0;
        ended = false;
    }

}
