// Stand-in (glue) for Guava's InternalFutureFailureAccess: a future that can tell its failure
// without throwing.
package failureaccess;

public abstract class FailureAccessFuture {
    public abstract Throwable tryInternalFastPathGetFailure();
}
