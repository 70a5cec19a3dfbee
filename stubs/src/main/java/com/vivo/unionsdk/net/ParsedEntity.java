// Replacement for the account SDK's network layer: a parsed answer.
package com.vivo.unionsdk.net;

public class ParsedEntity {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
