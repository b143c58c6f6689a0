// Stand-in (glue) for Play services' IAccountAccessor.
package app.account;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
