// Replacement for the account SDK's network layer: why a request failed.
package com.vivo.unionsdk.net;

public class DataLoadError {
    private final String msg;

    public DataLoadError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DataLoadError{" + msg + "}";
    }
}
