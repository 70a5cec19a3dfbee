// Replacement for the account SDK's network layer: turns an answer's JSON body into an entity.
package com.vivo.unionsdk.net;

import org.json.JSONObject;

public abstract class DataParser {

    /**
     * json is null when the body is empty.
     */
    protected abstract ParsedEntity parseData(JSONObject json);
}
