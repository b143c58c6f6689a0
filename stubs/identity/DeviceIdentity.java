// Stand-in (glue) for the UT device identity: the utdid string.
package identity;

public class DeviceIdentity {
    public Object utdid;
}
