/*
 * Runs one database query for three captured strings. It first makes the processor initialize
 * storage, then reads the processor's database, checks it with checkDatabaseReady and returns what
 * db.query gives back.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final MeasurementServiceImpl owner;

    public QueryCallable(MeasurementServiceImpl measurementServiceImpl, String str, String str2, String str3) {
        this.owner = measurementServiceImpl;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg3 = str3;
    }

    @Override
    public final Object call() {
        BundleProcessor bundleProcessor = this.owner.processor;
        bundleProcessor.initializeStorage();
        EventDatabase db = bundleProcessor.database;
        BundleProcessor.checkDatabaseReady(db);
        return db.query(this.arg1, this.arg2, this.arg3);
    }
}
