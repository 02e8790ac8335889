// Stand-in for the tasks library's Task implementation (created already complete).
package c.c.b.a.l;

import java.util.concurrent.Executor;

public class b0<T> extends h<T> {
    private final T result;
    private final Exception failure;

    public b0(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    @Override
    public T g() {
        if (failure != null) {
            // Wraps the failure in IllegalStateException, where Play services' Task.getResult
            // throws RuntimeExecutionException.
            throw new IllegalStateException(failure);
        }
        return result;
    }

    @Override
    public boolean i() {
        return failure == null;
    }

    /** addOnCompleteListener(executor, listener) */
    public h<T> a(Executor executor, final d_2<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(b0.this);
            }
        });
        return this;
    }
}
