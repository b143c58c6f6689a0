// Stand-in (glue) for Guava's Futures.getDone: the value of a done future, waiting through
// interrupts.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureValues {
    public static Object getValue(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
