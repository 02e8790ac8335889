// Stand-in for the tasks library's TaskExecutors.
package c.c.b.a.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j {

    /** MAIN_THREAD: posts to the main looper. */
    public static final Executor a = new Executor() {
        private Handler main;

        @Override
        public void execute(Runnable command) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
            main.post(command);
        }
    };
}
