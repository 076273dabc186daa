package cmcm.com.keyboard.themeapk.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One shared pool for the app's background work. Tasks may block on each other's futures, so it
 * grows as needed instead of queueing them.
 */
public class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();
    /**
     * A cached pool reuses idle threads and drops those idle for 60 seconds, so a quiet pool holds
     * none.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public Future submit(Runnable task) {
        return pool.submit(task);
    }

    public Future submit(Callable task) {
        return pool.submit(task);
    }
}
