package com.zenvonia.skatingman.common;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncTask;

/**
 * All instances share one single-thread executor, so tasks run one at a time in submission order.
 */
public class KAsyncTask implements AsyncTask<Void> {

    public static AsyncExecutor exec = new AsyncExecutor(1);

    private volatile boolean isCompleted = false;

    protected volatile float progress = 0;

    private KCallback callback = null;

    /**
     * Each call replaces the callback. If the instance is still pending, it reports to the latest
     * callback.
     */
    public synchronized void exec(KCallback callback) {
        this.callback = callback;
        exec.submit(this);
    }

    @Override
    public Void call() throws Exception {
        // If doSomething throws, complete is skipped: progress stays unchanged and the callback is
        // told of the failure with false.
        try {
            doSomething();
        } catch (Exception e) {
            if (callback != null)
                callback.onCallback(false);
            throw e;
        }
        complete();
        return null;
    }

    public float getProgress() {
        return progress;
    }

    //marks the task finished and notifies the callback on the executor thread
    private void complete() {
        progress = 1;
        isCompleted = true;
        if (callback != null) {
            callback.onCallback(true);
        }
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    //override with the work to run on the executor thread
    protected void doSomething() {

    }
}
