/*
 * The single analytics call: an event name with JSON parameters.
 */
package com.calsanex.sdk_module_i;

import org.json.JSONObject;

public interface IAnaly {
    void AnalysisLog(String eventName, JSONObject paramJson);
}
