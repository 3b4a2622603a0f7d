/*
 * Defines the Binder callback contract through which a remote discovery service reports a
 * discovery result back to a client. The receiving side extends Stub, which registers itself under
 * the descriptor and turns each incoming transaction code into an onSuccess or onFailure call.
 * asInterface hands back the object itself when the binder lives in the same process, and
 * otherwise wraps the binder in a Proxy. The Proxy writes each call into a Parcel in the exact
 * field order the Stub reads it back, and sends it one-way, so the caller never waits for or
 * receives a reply.
 */
package com.qualcomm.yagatta.api.discovery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPFriend;

import java.util.List;

/**
 * Listen for callbacks from the remote Discovery service
 */
public interface IYPDiscoveryListener extends IInterface 
{
	
	/**
	 * Class to Handle Discovery Listener requests
	 */
	public static abstract class Stub extends Binder implements IYPDiscoveryListener 
	{
	    /**
	     * Written as the interface token by the Proxy and checked by enforceInterface in
	     * onTransact, so both ends must use this exact string; it is also the answer to
	     * INTERFACE_TRANSACTION.
	     */
	    private static final String DESCRIPTOR = "com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener";
	    /**
	     * Codes are offsets from FIRST_CALL_TRANSACTION (onSuccess is +0, onFailure is +1), and
	     * the sender and receiver must agree on them.
	     */
	    static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
	    static final int TRANSACTION_onFailure = (IBinder.FIRST_CALL_TRANSACTION + 1);

	    public Stub()
	    {
	        // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
	        // asInterface returns it directly in-process instead of wrapping it in a Proxy.
	        attachInterface(this, DESCRIPTOR);
	    }

	    public static IYPDiscoveryListener asInterface(IBinder binder)
	    {
	        if (binder == null)
	        {
	            return null;
	        }
	        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
	        // The instanceof test guards the cast, because queryLocalInterface can return an
	        // object of another type registered under the same descriptor.
	        if (( iInterface != null) && (iInterface instanceof IYPDiscoveryListener))
	        {
	            return (IYPDiscoveryListener) iInterface;
	        }
	        return new IYPDiscoveryListener.Stub.Proxy(binder);
	    }

	    public IBinder asBinder()
	    {
	        return this;
	    }

	    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	    {
	        switch (code)
	        {
	            case INTERFACE_TRANSACTION: 
	            {
	                reply.writeString(DESCRIPTOR);
	                return true;
	            }
	            
	            case TRANSACTION_onSuccess:
	            {
	                // Rejects a parcel whose interface token is not DESCRIPTOR before any argument
	                // is read.
	                data.enforceInterface(DESCRIPTOR);
	                // The friend list is read first and then the session id, matching the order in
	                // which Proxy.onSuccess writes them.
	                List<YPFriend> friends = data.createTypedArrayList(YPFriend.CREATOR);
	                int sessionId = data.readInt();
	                this.onSuccess(friends, sessionId);
	                return true;
	            }

	            case TRANSACTION_onFailure:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                // The reason is read before the session id, the same order Proxy.onFailure
	                // writes them.
	                int reason = data.readInt();
	                int sessionId = data.readInt();
	                this.onFailure(reason, sessionId);
	                return true;
	            }
	        }
	        // Any code not handled above falls through to Binder's default handling.
	        return super.onTransact(code, data, reply, flags);
	    }

	    private static class Proxy implements IYPDiscoveryListener 
	    {
	        private IBinder mRemote;

	        Proxy(IBinder remote)
	        {
	            mRemote = remote;
	        }

	        public IBinder asBinder()
	        {
	            return mRemote;
	        }

	        public String getInterfaceDescriptor()
	        {
	            return DESCRIPTOR;
	        }
	        
	        public void onSuccess(List<YPFriend> friends, int sessionId) throws RemoteException
	        {
	            Parcel data = Parcel.obtain();
	            try 
	            {
	                data.writeInterfaceToken(DESCRIPTOR);
	                data.writeTypedList(friends);
	                data.writeInt(sessionId);
	                // FLAG_ONEWAY with a null reply parcel means transact returns without waiting
	                // for the remote onSuccess to run, and nothing the remote implementation
	                // throws comes back here.
	                mRemote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
	            } 
	            finally
	            {
	                // Recycling in finally returns the parcel to the pool even when transact
	                // throws.
	                data.recycle();
	            }
	        }

	        public void onFailure(int reason, int sessionId) throws RemoteException
	        {
	            Parcel data = Parcel.obtain();
	            try 
	            {
	                data.writeInterfaceToken(DESCRIPTOR);
	                data.writeInt(reason);
	                data.writeInt(sessionId);
	                mRemote.transact(TRANSACTION_onFailure, data, null, IBinder.FLAG_ONEWAY);
	            } 
	            finally
	            {
	                data.recycle();
	            }
	        }
	    }
	}

	/**
	 * Called on successful discovery from the remote endpoint
	 * 
	 * @param friends - a list of successfully discovered {@link YPFriend}s
	 * @param sessionId - The session id of the discovery request
	 */
	public void onSuccess(List<YPFriend> friends,int sessionId) throws RemoteException; 

	/**
	 * Called on failed discovery from the remote endpoint
	 * 
	 * @param reason - Reason for the failure from {@link YPDiscoveryError}
	 * @param sessionId  - session id of the discovery request
	 */
	public void onFailure(int reason, int sessionId) throws RemoteException; 
}
