package app.signals;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * Once registered, this handler replaces the signal's default action, such as termination.
 */
public final class SignalTrap implements SignalHandler {

    // Ignores the received signal.
    @Override
    public void handle(Signal signal) {
    }
}
