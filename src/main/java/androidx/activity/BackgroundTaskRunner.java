/*
 * Runnable holding a target object and an integer kind chosen at construction; run switches on
 * that kind.
 */
package androidx.activity;

public final class BackgroundTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
        }
    }

    public BackgroundTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
