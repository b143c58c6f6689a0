// Stand-in (glue) for the NetEase one-key login carrier callback.
package login;

public interface OperatorCallback {
    void onOperator(Operator operator);
}
