// Stand-in for the ads SDK's internal interstitial delegate.
package c.c.b.a.g.a;

import android.os.RemoteException;

public class do2 {
    /** remote ad manager, null until a load starts */
    public Remote e;

    public static class Remote {
        public boolean loading;

        /** isLoading() */
        public boolean C() throws RemoteException {
            return loading;
        }
    }
}
