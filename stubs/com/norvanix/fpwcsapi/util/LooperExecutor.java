// Stand-in for the client SDK's single-thread executor: a thread with its own Looper that runs posted tasks in order.
package com.norvanix.fpwcsapi.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class LooperExecutor extends Thread implements Executor {
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile Handler handler;

    public LooperExecutor() {
        super("LooperExecutor");
        setDaemon(true);
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        ready.countDown();
        Looper.loop();
    }

    public synchronized void requestStart() {
        if (getState() == State.NEW) {
            start();
        }
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void requestStop() {
        Handler h = handler;
        if (h != null) {
            h.getLooper().quitSafely();
        }
    }

    @Override
    public void execute(Runnable command) {
        Handler h = handler;
        if (h != null) {
            h.post(command);
        }
    }
}
