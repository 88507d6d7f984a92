/*
 * Schedules measurement work on two lazily started background threads: a worker thread fed by a
 * priority queue and a network thread fed by a FIFO queue. The posting methods wrap runnables or
 * callables in WorkerTask and add them under the shared lock, then either start the thread on
 * first use or wake it through its queueLock. The thread checks compare the current thread with
 * the stored thread objects. callAndWait blocks a caller on an AtomicReference until a posted task
 * fills it and notifies, or until the timeout passes.
 */
package app.measurement;

import common.connection.Preconditions;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WorkerScheduler extends MeasurementComponent {

    /**
     * Held while a queue is filled and its thread field is checked and set, so two concurrent
     * posts cannot both start a thread for the same queue.
     */
    public final Object lock = new Object();
    public final Semaphore permits;
    public final PriorityBlockingQueue workerQueue;
    public final LinkedBlockingQueue networkQueue;
    public final CrashReportHandler workerExceptionHandler;
    public final CrashReportHandler networkExceptionHandler;

    @Nullable
    public WorkerThread workerThread;
    @Nullable
    public WorkerThread networkThread;

    public final static AtomicLong lastTaskId;

    static {
        lastTaskId = new AtomicLong(Long.MIN_VALUE);
    }

    public WorkerScheduler(AppContainer container) {
        super(container);
        this.permits = new Semaphore(2);
        this.workerQueue = new PriorityBlockingQueue();
        this.networkQueue = new LinkedBlockingQueue();
        this.workerExceptionHandler = new CrashReportHandler(this, "Thread death: Uncaught exception on worker thread");
        this.networkExceptionHandler = new CrashReportHandler(this, "Thread death: Uncaught exception on network thread");
    }

    @Nullable
    public final Object callAndWait(AtomicReference reference, long data, String key, Runnable runnable) {
        AppLogger appLogger;
        synchronized (reference) {
            WorkerScheduler workerScheduler = this.container.scheduler;
            AppContainer.requireInitialized(workerScheduler);
            workerScheduler.postCallback(runnable);
            
            try {
                reference.wait(data);
            } catch (InterruptedException e) {
                appLogger = this.container.logger;
                AppContainer.requireInitialized(appLogger);
                appLogger.warn.log("Interrupted waiting for ".concat(key));
                return null;
            }
        }
        
        // A null here means the timeout passed, or the task stored null; both cases are logged as
        // a timeout.
        Object result = reference.get();
        
        if (result == null) {
            appLogger = this.container.logger;
            AppContainer.requireInitialized(appLogger);
            appLogger.warn.log("Timed out waiting for ".concat(key));
        }
        
        return result;
    }

    /**
     * Differs from postCallback only in passing true to WorkerTask and in skipping the null check
     * on runnable.
     */
    public final void postToWorker(Runnable runnable) {
        checkInitialized();
        this.enqueue(new WorkerTask(this, runnable, true, "Task exception on worker thread"));
    }

    /**
     * Mirrors enqueue for the network queue. The task is added before the thread is started or
     * woken, so a newly started thread finds it already queued.
     */
    public final void postToNetwork(Runnable runnable) {
        this.checkInitialized();
        WorkerTask task = new WorkerTask(this, runnable, false, "Task exception on network thread");
        Object lock = this.lock;
        synchronized (lock) {
            LinkedBlockingQueue queue = this.networkQueue;
            queue.add(task);
            WorkerThread current = this.networkThread;
            if (current == null) {
                WorkerThread thread = new WorkerThread(this, "Measurement Network", this.networkQueue);
                this.networkThread = thread;
                thread.setUncaughtExceptionHandler(this.networkExceptionHandler);
                this.networkThread.start();
            } else {
                // Notifying under the thread's own queueLock wakes it if it is waiting on that
                // lock, so it checks the queue again.
                synchronized (current.queueLock) {
                    current.queueLock.notifyAll();
                }
            }
        }
    }

    /**
     * With no comparator, workerQueue orders tasks by WorkerTask's natural ordering rather than by
     * insertion.
     */
    public final void enqueue(WorkerTask task) {
        Object lock = this.lock;
        synchronized (lock) {
            PriorityBlockingQueue queue = this.workerQueue;
            queue.add(task);
            WorkerThread current = this.workerThread;
            if (current == null) {
                WorkerThread thread = new WorkerThread(this, "Measurement Worker", this.workerQueue);
                this.workerThread = thread;
                thread.setUncaughtExceptionHandler(this.workerExceptionHandler);
                this.workerThread.start();
            } else {
                synchronized (current.queueLock) {
                    current.queueLock.notifyAll();
                }
            }

        }
    }

    public final void assertNetworkThread() {
        // networkThread is null until the first postToNetwork, so before then this throws on every
        // thread.
        if (Thread.currentThread() != this.networkThread) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }

    public final void postCallback(Runnable runnable) {
        checkInitialized();
        Preconditions.checkNotNull(runnable);
        enqueue(new WorkerTask(this, runnable, false, "Task exception on worker thread"));
    }

    public final WorkerTask submit(Callable callable) {
        this.checkInitialized();
        WorkerTask task = new WorkerTask(this, callable, false);
        // On the worker thread the task runs inline before returning and overtakes anything
        // already queued, which the warning reports. On any other thread it is queued, and the
        // returned task completes later.
        if (Thread.currentThread() == workerThread) {
            if (!workerQueue.isEmpty()) {
                AppLogger appLogger = this.container.logger;
                AppContainer.requireInitialized(appLogger);
                appLogger.warn.log("Callable skipped the worker queue.");
            }

            task.run();
        } else {
            enqueue(task);
        }

        return task;
    }

    @Override
    public final void checkOnWorkerThread() {
        // workerThread is null until the first enqueue, so before then this throws on every
        // thread.
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @Override
    public final boolean performInitialization() {
        return false;
    }

    public final boolean isWorkerThread() {
        return Thread.currentThread() == this.workerThread;
    }

}
