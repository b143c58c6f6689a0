// Stand-in (glue) for Play services' remote-operation builder: collects the call, its features,
// auto-resolve and method key; build() gives the operation.
package app.api.internal;

import com.google.android.gms.common.Feature;

public class OperationBuilder {
    public Object call;
    public Feature[] features;
    public boolean autoResolve = true;
    public int methodKey;

    public static OperationBuilder create() {
        return new OperationBuilder();
    }

    public Object build() {
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        OperationBuilder operation = new OperationBuilder();
        operation.call = call;
        operation.features = features;
        operation.autoResolve = autoResolve;
        operation.methodKey = methodKey;
        return operation;
    }
}
