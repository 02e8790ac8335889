/*
 * Tracks one pointer's down, start and current positions and its dragged mark, and turns the
 * latest movement into a screen-scaled delta.
 */
package app.input;

import app.util.ObjectPools;
import app.util.ScreenMetrics;
import c.b.a.n.k;

public class TouchPointer {

    public k startPos 
    	= ObjectPools.obtainVector2Plain();
    public k downPos 
    	= ObjectPools.obtainVector2Plain();
    public k currentPos 
    	= ObjectPools.obtainVector2Plain();
    public boolean dragged 
    	= false;
    public k delta = ObjectPools.obtainVector2Plain();
    
    public TouchPointer(int x, int y, int button) {
        // pooled vectors taken but not kept
        ObjectPools.obtainVector2Plain();
        ObjectPools.obtainVector2Plain();
        this.startPos.a = this.downPos.a = this.currentPos.a = x;
        this.startPos.b = this.downPos.b = this.currentPos.b = y;
    }

    public k computeDelta() {
    	// Scales each axis step by ScreenMetrics; with current 150, start 100 and scaleX 2,
    	// delta.a is 100. The same delta object is returned and overwritten on every call.
    	delta.a = (currentPos.a - startPos.a) * ScreenMetrics.scaleX;
    	delta.b = (currentPos.b - startPos.b) * ScreenMetrics.scaleY;
    	startPos.a(currentPos);
    	return delta;
    }

}
