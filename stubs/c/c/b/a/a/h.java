// Stand-in for the ads SDK's banner AdView (a plain view that shows nothing).
package c.c.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {
    public h(Context context) {
        super(context);
    }
}
