package com.qualcomm.yagatta.core.mediashare.http;

/**
 * Class used to return and pass results of sync between
 * YFNetworkHistory sync manageer and YFMediaShareOverHttpImpl
 */
public class YFMediaShareOverHttpSyncResultPair <L,R> {
	
	/**
	 * Both values are fixed at construction; the generic types leave their content to the caller.
	 */
	private final L historyDbIdList;
	private final R largePayloadDbId;

    public YFMediaShareOverHttpSyncResultPair(L historyId, R largePayloadId){
    	this.historyDbIdList = historyId;
    	this.largePayloadDbId = largePayloadId;
    }

    public L getHistoryId(){ 
    	return historyDbIdList; 
    }
    public R getLargePayloadId(){ 
    	return largePayloadDbId; 
    }

}
