// Stand-in for the NetworkBench APM agent (com.networkbench.agent.impl), written for this project:
// the method trace hooks record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void exitMethod() {
    }
}
