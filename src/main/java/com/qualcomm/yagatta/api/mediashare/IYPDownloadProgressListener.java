package com.qualcomm.yagatta.api.mediashare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for download progress callbacks. Both calls are one-way, so the sender never
 * waits for the listener or sees its result.
 */
public interface IYPDownloadProgressListener extends IInterface
{
	
	/*
     * <p>Notifies the listener that the download of an item has completed
     * @param itemId is the item id of the item being downloaded
     * @param status is the status of the download
     */
	public void onDownloadComplete ( long itemId, int status) throws RemoteException;
	
	/*
     * <p>Provides the listener of the current progress as regards to download of an item
     * @param itemId is the item id of the item being downloaded
     * @param totalSize is the total size of the given item
     * @param completedSize is the downloaded size of the given item
     */
	public void onDownloadProgress ( long itemId, int totalSize, int completedSize) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IYPDownloadProgressListener 
	{
		private static final String DESCRIPTOR = "com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener";
		
		public Stub()
		{
			this.attachInterface( this, DESCRIPTOR );
		}
		
		/**
		 * A null binder gives null. A binder in this process returns its local object directly;
		 * any other binder is wrapped in a Proxy.
		 */
		public static IYPDownloadProgressListener asInterface( IBinder obj )
		{
			if( obj==null )
				return null;
		
			IInterface iin = obj.queryLocalInterface( DESCRIPTOR );
			
			if( iin!=null && iin instanceof IYPDownloadProgressListener )
			{
				return (IYPDownloadProgressListener) iin;
			}
	
			return new Proxy( obj );
		}
		
		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Stub and Proxy must use the same codes. Changing these numbers breaks callers built
		 * against the current numbering.
		 */
		static final int TRANSACTION_onDownloadComplete = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onDownloadProgress  = IBinder.FIRST_CALL_TRANSACTION + 1;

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
			
				case TRANSACTION_onDownloadComplete:
				{
					// This rejects a parcel whose interface token is not DESCRIPTOR. Reads must
					// follow the Proxy's write order: long id, then the int fields.
					data.enforceInterface( DESCRIPTOR );
					
					long mediaShareId = data.readLong();
					int errorCode = data.readInt();
					
					onDownloadComplete(  mediaShareId, errorCode );
					
					return true;
				}
				case TRANSACTION_onDownloadProgress:
				{
					data.enforceInterface( DESCRIPTOR );
					
					long mediaShareId = data.readLong();
					int totalSize = data.readInt();
					int completedSize = data.readInt();
					onDownloadProgress(  mediaShareId, totalSize, completedSize );
					
					return true;
				}
			}
			
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements IYPDownloadProgressListener 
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
			
			public void onDownloadComplete (long itemId, int status) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeLong( itemId );
					_data.writeInt( status );
					// FLAG_ONEWAY with a null reply makes this return without waiting, and
					// exceptions in the listener do not come back to the caller.
					mRemote.transact(TRANSACTION_onDownloadComplete, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{	
					// Recycling in finally returns the pooled parcel even when transact throws.
					_data.recycle();
				}
			}
			
			public void onDownloadProgress (long itemId, int totalSize, int completedSize) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeLong( itemId );
					_data.writeInt( totalSize );
					_data.writeInt( completedSize );
					mRemote.transact(TRANSACTION_onDownloadProgress, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{	
					_data.recycle();
				}
			}
		}
	}
}
