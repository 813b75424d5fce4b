package com.lansabex.emm.sdk.audit.local;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ExecutorException;

/**
 * Audit log 송신 Execution
 * <p>ClassName : SerialExecutor.java
 *
 */
 public abstract class SerialExecutor {

    public class OnPostExecute implements Runnable {
        @Override
        public void run() {}

        private OnPostExecute() {}
    }

    public abstract void execute(TaskParams params);


    /**
     * mExecutorService
     * int ThreadPool be initialized as 1 background audit thread
     */


    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    public abstract static class TaskParams {}

    public class SerialTask implements Runnable {
        private final Context mContext;
        private final TaskParams mParams;

        public SerialTask(Context context, TaskParams params) {
            mContext = context;
            mParams = params;
        }
        @Override
        public void run() {
            // run in background thread
            try {
                execute(mParams);
                ((Activity) mContext).runOnUiThread(new OnPostExecute());
            } catch (ExecutorException e) {
            }
        }
    }

    /**
     * Task queueing
     * @param context context
     * @param params params
     */
    public void queue(Context context, TaskParams params) {
        try {
            mExecutorService.submit(new SerialTask(context, params));
        } catch (ExecutorException e) {
        }
    }

    /**
    * This function is called
    * when a threadpool should be destroyed
    */
    public void stop() {
        try {
            mExecutorService.shutdown();
        } catch (ExecutorException e) {
        }
    }
}
