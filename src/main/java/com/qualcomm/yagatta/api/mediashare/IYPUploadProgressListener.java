package com.qualcomm.yagatta.api.mediashare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for upload progress callbacks. Both calls are delivered one-way, so the
 * uploader is never blocked by a slow listener.
 */
public interface IYPUploadProgressListener extends IInterface
{
	
	/*
     * <p>Notifies the listener that the upload of an item has completed
     * @param itemId is the item id of the item being uploaded
     * @param status is the status of the upload
     */
	public void onUploadComplete ( long itemId, int status) throws RemoteException;
	
	/*
     * <p>Provides the listener of the current progress as regards to upload of an item
     * @param itemId is the item id of the item being uploaded
     * @param totalSize is the total size of the given item
     * @param completedSize is the uploaded size of the given item
     */
	public void onUploadProgress ( long itemId, int totalSize, int completedSize) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IYPUploadProgressListener 
	{
		private static final String DESCRIPTOR = "com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener";
		
		public Stub()
		{
			this.attachInterface( this, DESCRIPTOR );
		}
		
		/**
		 * A null binder gives null. A binder in this process returns its local object without
		 * marshalling; any other binder gets a Proxy.
		 */
		public static IYPUploadProgressListener asInterface( IBinder obj )
		{
			if( obj==null )return null;
		
			IInterface iin = obj.queryLocalInterface( DESCRIPTOR );
			
			if( iin!=null && iin instanceof IYPUploadProgressListener )
			{
				return (IYPUploadProgressListener) iin;
			}
	
			return new Proxy( obj );
		}
		
		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * These codes are shared by Stub and Proxy. Renumbering or reordering them breaks
		 * compatibility with existing callers.
		 */
		static final int TRANSACTION_onUploadComplete = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onUploadProgress  = IBinder.FIRST_CALL_TRANSACTION + 1;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch(code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString( DESCRIPTOR );
					return true;
				}
			
				case TRANSACTION_onUploadComplete:
				{
					// A mismatched interface token is rejected before any field is read. The read
					// order mirrors the Proxy: long id, then ints.
					data.enforceInterface( DESCRIPTOR );
					
					long mediaShareId = data.readLong();
					int errorCode = data.readInt();
					
					onUploadComplete(  mediaShareId, errorCode );
					
					return true;
				}
				case TRANSACTION_onUploadProgress:
				{
					data.enforceInterface( DESCRIPTOR );
					
					long mediaShareId = data.readLong();
					int totalSize = data.readInt();
					int completedSize = data.readInt();
					onUploadProgress(  mediaShareId, totalSize, completedSize );
					
					return true;
				}
			}
			
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements IYPUploadProgressListener 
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
			
			public void onUploadComplete (long itemId, int status) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeLong( itemId );
					_data.writeInt( status );
					// One-way with no reply parcel, so the call returns at once and listener
					// failures are not reported back.
					mRemote.transact(TRANSACTION_onUploadComplete, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{	
					// The parcel is recycled in finally so it goes back to the pool on every path.
					_data.recycle();
				}
			}
			
			public void onUploadProgress (long itemId, int totalSize, int completedSize) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeLong( itemId );
					_data.writeInt( totalSize );
					_data.writeInt( completedSize );
					mRemote.transact(TRANSACTION_onUploadProgress, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{	
					_data.recycle();
				}
			}
		}
	}
}
