/*
 * Runs each media share request on a single worker thread and blocks the caller until the
 * request's call() returns a status. Before submitting, handle() waits until the service manager
 * reports a connection; the wait ends when the registration manager sends an ONLINE event. If the
 * status comes back as 106, which the request's send-failed callback sets on a connection reset,
 * the handler waits for the service again and resubmits the same request. The notifier callbacks
 * only set flags that callers can query.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFNotifier;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class YFMediaShareRequestHandler implements IYFHandler<YFMediaShareRequest>, IYFNotifier, RegManagerEventListener {
	private static final String TAG = "YFMediaShareRequestHandler";
	
	/** Exec serivce to hand requests over to YFMediaShare */
	private ExecutorService executorService;
	
	/** Latch to block until service is available (if its NOT available) */
	private volatile CountDownLatch serviceStatusLatch;
	
	private boolean bDispatcherRunning = false;
	
	private boolean isHandlingRequest = false;
	
	public YFMediaShareRequestHandler() {
		executorService = Executors.newSingleThreadExecutor();
		registerForServiceStatus();
	}
	
	public void handle(YFMediaShareRequest request) {
		// if service is not available BLOCK until service comes up
		if(!isServiceAvailable()) {
			logDebug("service is not available. So waiting...");
			waitForService();
			// waitForService restores the interrupt flag, so an interrupted wait drops this
			// request and leaves the thread marked as interrupted.
			if(Thread.currentThread().isInterrupted()) {
				logError("interrupted while waiting for service, request " + request.requestId + " not dispatched");
				return;
			}
			logDebug("service is NOW available. So dispatching..");
		}
		
		logDebug("mediashare request " + request.requestId + " handling started");
		submitRequest(request);
		logDebug("mediashare request " + request.requestId + " handling completed");
	}
	
	public void submitRequest(YFMediaShareRequest request) {
		try {
			Future<Integer> future = executorService.submit(request);

			// Blocks until call() has waited for the ACK and, on success, the final status. The
			// result is 0 or the reject reason from a send-failed event.
			int status = future.get();
			
			handleStatus(request, status);
		}
		catch (NullPointerException npe) {
			logError("NPE occured when sending request " + request.requestId);
			npe.printStackTrace();
		}
		catch (RejectedExecutionException ree) {
			logError("send request was rejected for request " + request.requestId);
		}
		catch (InterruptedException e) {
			logError("Thread got interrupted when waiting for request completion for request " + request.requestId);
		}
		catch(ExecutionException e) {
			logError("Exception occured when sending request " + request.requestId);
		}
	}
	
	private void registerForServiceStatus() {
		RegManager.getInstance().regEventListener(this);
	}
	
	private boolean isServiceAvailable() {
		return YFServiceManager.getInstance().isServiceConnected();
	}
	
	private void connectServiceIfWarranted() {
		YFLog.i(TAG, "connectServiceIfWarranted called");
		YFServiceManager serviceManager = YFServiceManager.getInstance();
		serviceManager.logRegManagerFineGrainedState();
		serviceManager.connectServiceIfWarranted();			
		
	}
	
	private void waitForService() {
		// A new latch for each wait; an ONLINE event that comes after it is created releases
		// it, and no wait happens if the service is already available once it is created.
		serviceStatusLatch = new CountDownLatch(1);
		try {
			if(!isServiceAvailable()) {
				serviceStatusLatch.await();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			// The flag is restored so that handle() and handleStatus() can see the interrupt and
			// skip dispatching.
			Thread.currentThread().interrupt();
		}
	}
	
	private void onPicServiceAvailable() {
		// Null until the first wait, so an ONLINE event before any wait is ignored. Counting down
		// an already-released latch has no effect.
		if(serviceStatusLatch != null) {
			serviceStatusLatch.countDown();
		}
	}
	
	public void handleEvent(RegManagerEvent event) {
		if(event.equals(RegManagerEvent.ONLINE)) {
			logVerbose("Service is ONLINE");
			onPicServiceAvailable();
		}
		else if(event.equals(RegManagerEvent.OFFLINE)) {
			logVerbose("Service is OFFLINE");
		}
	}
	
	private void logVerbose(String message) {
		YFLog.v("YFMediaShareDispatcher", message);
	}
	
	private void logError(String message) {
		YFLog.e("YFMediaShareDispatcher", message);
	}
	
	private void logDebug(String message) {
		YFLog.d("YFMediaShareDispatcher", message);
	}
	
	public void notifyOnStart() {
		YFLog.v("YFMediaShareDispatcher", Thread.currentThread().getName() + " thread has started");
		bDispatcherRunning = true;
	}
	
	public void notifyOnComplete() {
		YFLog.v("YFMediaShareDispatcher", Thread.currentThread().getName() + " thread has completed");
		bDispatcherRunning = false;
	}
	
	public boolean isDispatcherRunning() {
		return bDispatcherRunning;
	}
	
	private void handleStatus(YFMediaShareRequest request, int status) {
		logDebug("mediashare request - handlestatus: " + status);
		
		// Only 106 is acted on; any other status, including other reject reasons, ends handling
		// here. For example, a reset makes call() return 106, and this branch waits for ONLINE and
		// resubmits. call() resets its latches, so the same object can run again. Each repeated
		// reset nests one more submitRequest call.
		switch (status) {
		   
		// connection reset
		case 106:
			logDebug("got connection reset error, so waiting for service...");
			waitForService();
			if(Thread.currentThread().isInterrupted()) {
				logError("interrupted while waiting for service, request " + request.requestId + " not dispatched");
				break;
			}
			logDebug("service is NOW available after connect was reset. So dispatching...");
			
			submitRequest(request);
			break;
		}
	}
	
	public boolean isHandlingRequest() {
		// Reflects only the notifyOnHandlingStarted/Completed calls, not whether submitRequest is
		// currently blocked.
		YFLog.v("YFMediaShareRequestHandler", " isHandlingRequest " + isHandlingRequest);
		return isHandlingRequest;
	}


	@Override
	public void notifyOnHandlingStarted() {
		isHandlingRequest = true;
		
	}


	@Override
	public void notifyOnHandlingCompleted() {
		isHandlingRequest = false;
		
	}


}
