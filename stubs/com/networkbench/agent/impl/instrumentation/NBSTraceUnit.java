// Stand-in for the NetworkBench APM agent (com.networkbench.agent.impl), written for this project:
// the type of the trace field that instrumented classes carry; it holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
