// Stand-in for com.galmenia.sleeptracker.core.MTCore, which is not in the project: nothing tells what it
// verifies, and it is no licence, purchase, trial or expiry check. It answers that the check holds, so the paths
// the code's comments describe as normal run.
package com.galmenia.sleeptracker.core;

public final class MTCore {
    private MTCore() {}

    public static boolean isn() {
        return true;
    }

    public static void cpc() {
    }
}
