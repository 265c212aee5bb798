// Stand-in for the Smaato SDK's ad settings: it keeps the ids, and no ad network is reached here.
package com.smaato.soma;

public class AdSettings {

    private long publisherId;

    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }
}
