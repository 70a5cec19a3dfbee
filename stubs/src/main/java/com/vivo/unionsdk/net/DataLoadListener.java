// Replacement for the account SDK's network layer: the outcome of a request, on the main thread.
package com.vivo.unionsdk.net;

public interface DataLoadListener {
    void onDataLoadSucceeded(ParsedEntity dataRsp);

    void onDataLoadFailed(DataLoadError dataRsp);
}
