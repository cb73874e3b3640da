// Stand-in for the NetworkBench APM agent (com.networkbench.agent.impl), written for this project:
// the wrapped call is handed on to the JSONObject constructor.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
