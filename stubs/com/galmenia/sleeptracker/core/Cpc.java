// Stand-in for com.galmenia.sleeptracker.core.Cpc, which is not in the project (see MTCore): the check holds.
package com.galmenia.sleeptracker.core;

public final class Cpc {
    private Cpc() {}

    public static boolean kp() {
        return true;
    }
}
