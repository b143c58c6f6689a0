// Stand-in (glue) for Play services' account accessor.
package account;

public interface AccountAccessor {
}
