/*
 * Runs asynchronous calls on a fixed pool of five threads backed by an unbounded queue.
 */
package app.http;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher {
    private ExecutorService executor;

    Dispatcher() {
        // With an unbounded queue the pool never grows past the core size, so extra tasks wait
        // their turn.
        this.executor =new ThreadPoolExecutor(
                5,
                5,
                10, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>()
        );
    }

    public void shutdown(){
        if(executor !=null){
            executor.shutdown();
            this.executor =null;
        }
    }

    public void execute( Runnable runnable) {
        Executor executor = this.executor;
        // After shutdown the field is null and new tasks are silently ignored; the local copy
        // avoids a second read racing with shutdown.
        if (executor != null)executor.execute(runnable);
    }
}
