// Stand-in for the store SDK's background executor (com.skymobi), written for this project: runs tasks on a small
// pool of daemon threads.
package com.skymobi.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor {
    private static final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "store-task");
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
