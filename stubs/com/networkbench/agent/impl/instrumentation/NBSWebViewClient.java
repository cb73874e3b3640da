// Stand-in for the NetworkBench APM agent (com.networkbench.agent.impl), written for this project:
// a plain WebViewClient; it adds nothing to the framework's behaviour.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
