/*
 * Holds outgoing media share requests in a blocking queue and serves both as the handler that
 * accepts them and as the provider a consumer pulls them from. Producers enter through handle,
 * sendRequest or addRequests, which are synchronized on this object. getNextElement blocks on take
 * until a request arrives. A request whose type is not NORMAL is placed behind earlier non-NORMAL
 * requests but ahead of every NORMAL one, by draining the queue and refilling it.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class  YFMediaShareRequestQueue implements IYFHandler<YFMediaShareRequest>,
IYFProvider<YFMediaShareRequest> {

	private static final String TAG = "YFMediaShareRequestQueue";

	private BlockingQueue<YFMediaShareRequest> blockingQueue = null;

	public YFMediaShareRequestQueue (BlockingQueue<YFMediaShareRequest> queue) {
		blockingQueue = queue;
	}

	/**
	 * Returns 0 when the request is queued, 3002 when the queue refuses an insert, and 1001 when
	 * an exception is thrown. Example: with queue [H1, N1, N2] and a new non-NORMAL H2, the queue
	 * drains to a list, H1 is re-offered, then H2 and N1 when the first NORMAL entry is reached,
	 * then N2, giving [H1, H2, N1, N2].
	 */
	protected synchronized int sendRequest (YFMediaShareRequest newRequest) {
		boolean bAdded = false;

		YFLog.v(TAG, "dispatcher sendRequest");

		try {
			// An empty queue has no order to keep, and NORMAL requests always go to the tail.
			if ((blockingQueue.size() == 0) || (newRequest.getRequestType () == YFMediaShareRequest.MediaShareRequestType.NORMAL)) {
				
				// shortcut when the queue is empty or the request has normal priority
				bAdded = blockingQueue.offer(newRequest);
				
				if (false == bAdded) 
					return 3002;
					
			} else {							
				// a full queue has no room for the new request, so refuse it before draining
				if (blockingQueue.remainingCapacity() == 0) {
					return 3002;
				}
				
				// re-queue everything, putting the new request in front of the first normal priority one
				ArrayList<YFMediaShareRequest> list = new ArrayList<YFMediaShareRequest> ();
				// drainTo moves entries in head-to-tail order, so the refill below keeps their
				// relative order.
				blockingQueue.drainTo(list);
			
				Iterator<YFMediaShareRequest> iter = list.iterator();
				
				boolean bFoundFirstNormalPrio = false;
				
				while (iter.hasNext ()) {
					YFMediaShareRequest queueReq = iter.next();
	
					// The flag inserts the new request only once, before the first NORMAL entry
					// rather than before every one.
					if ((false == bFoundFirstNormalPrio) && (queueReq.getRequestType() == YFMediaShareRequest.MediaShareRequestType.NORMAL)) {
						bFoundFirstNormalPrio = true;
						
						bAdded = blockingQueue.offer (newRequest);
						bAdded = blockingQueue.offer (queueReq);
					} else {
						bAdded = blockingQueue.offer (queueReq);
					
						if (false == bAdded) {
							return 3002;
						}
					}
				}
				
				// No NORMAL entry was queued, so every waiting request ranks with the new one and
				// it goes to the tail.
				if (false == bFoundFirstNormalPrio) {
					bAdded = blockingQueue.offer (newRequest);
					
					if (false == bAdded) {
						return 3002;
					}
				}
			}
			

		} 
		catch (Exception e) {
			YFLog.e(TAG, e.getMessage ());
			e.printStackTrace ();
			
			return 1001;
		}					
		
		YFLog.v(TAG, "media share request got added in dispatcher's queue. total: " + blockingQueue.size());
		
		return 0;
	}

	/**
	 * Applies no priority ordering: each request is appended in list order. An interrupt stops the
	 * loop, so later requests in the list are not added.
	 */
	protected synchronized void  addRequests (List<YFMediaShareRequest> requests) {

		YFLog.v(TAG, "dispatcher addRequests [" + requests.size() + "]");

		Iterator <YFMediaShareRequest> iter = requests.iterator();
		try {
			int i = 0;
			while (iter.hasNext  ()) {
				YFMediaShareRequest request = iter.next();
				blockingQueue.put (request);
				
				YFLog.v (TAG, " added request #" + ++i);
			}
		} catch (InterruptedException e) {
			YFLog.e(TAG, e.getMessage ());
			e.printStackTrace ();
		}
	}

	/**
	 * Returns null instead of a request when the waiting thread is interrupted, so callers must
	 * check for null.
	 */
	@Override
	public YFMediaShareRequest getNextElement() {
		
		YFLog.v(TAG, "waiting for next media share request...");
		
		YFMediaShareRequest request = null;
		try {
			request = blockingQueue.take(); // blocks till next entry arrives 
		} catch (InterruptedException e) {
			e.printStackTrace();
		 	return null;
		}
		
		YFLog.v(TAG, "mediashare request arrived.");

		return request;
	}

	@Override
	public boolean hasElement() {
		return (blockingQueue.size() > 0);
	}

	@Override
	public List<YFMediaShareRequest> getElementList() {

		// Copies a head-first snapshot; later changes to the queue do not show in the returned
		// list.
		Iterator<YFMediaShareRequest> iterator = blockingQueue.iterator();

		List<YFMediaShareRequest> elementList = new ArrayList<YFMediaShareRequest>();
		while (iterator.hasNext ()) {
			elementList.add( iterator.next() );
		}

		return elementList;
	}

	@Override
	public boolean removeElement(YFMediaShareRequest element) {
		// Always reports false and leaves the queue unchanged.
		return false;
	}

	@Override
	public void handle(YFMediaShareRequest element) {
		// sendRequest's status code is not passed back through this void method.
		sendRequest (element);
	}

	public int currentSize () {
		
		return blockingQueue.size ();
	}
}
