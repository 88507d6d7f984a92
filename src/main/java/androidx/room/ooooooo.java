package androidx.room;

import jobs.JobFinisher;

public final class ooooooo implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;

    public ooooooo(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.OOOOooo;
        // Tag 0 is the only client case; every other value is cast to JobFinisher, which then gets
        // finish(false).
        switch (i) {
            case 0:
                MultiInstanceInvalidationClient.ooooooo((MultiInstanceInvalidationClient) obj);
                return;
            default:
                JobFinisher jobFinisher = (JobFinisher) obj;
                Object obj2 = JobFinisher.LOCK;
                jobFinisher.finish(false);
                return;
        }
    }
}
