/*
 * Collects tracked allocation records in a vector and moves the whole list across processes as one
 * Parcelable. Local code appends records through addLogEntry. writeToParcel emits a count followed
 * by each entry's fields, and readFromParcel reads that count back and appends the same number of
 * rebuilt entries. Its per-entry field order is its own and differs from MemoryAllocationEntry's
 * parcel layout.
 */
package com.qualcomm.yagatta.core.adkservice.memtracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Vector;

public class MemoryAllocationInfo implements Parcelable {

	/**
	 * Only a scratch copy of the entry count, overwritten by each write and each read.
	 */
	private int mMemoryTrackerSize = 0;
	private static final String TAG = MemoryAllocationInfo.class.getSimpleName();
	
	/**
	 * Public and mutable, so callers can change it directly; entries sit in the order they were
	 * added or read.
	 */
	public Vector<MemoryAllocationEntry> mMemoryLeak;

	public MemoryAllocationInfo() {
		mMemoryLeak = new Vector<MemoryAllocationEntry>();
	}


	public static final Parcelable.Creator<MemoryAllocationInfo> CREATOR = new Parcelable.Creator<MemoryAllocationInfo>() {
		public MemoryAllocationInfo createFromParcel(Parcel in) {
			return new MemoryAllocationInfo(in);
		}

		public MemoryAllocationInfo[] newArray(int size) {
			return new MemoryAllocationInfo[size];
		}
	};

	public MemoryAllocationInfo(Parcel in) {
		this();
		readFromParcel(in);
	}

	public void writeToParcel(Parcel out, int flags) {

		// The count is written first so the reader knows how many entries follow; an empty vector
		// writes just 0 and nothing else.
		mMemoryTrackerSize = mMemoryLeak.size();
		out.writeInt(mMemoryTrackerSize);

		for (int i = 0; i <mMemoryTrackerSize ; i++) {
			MemoryAllocationEntry allocEntry = mMemoryLeak.get(i);

			out.writeString(allocEntry.fileName);
			out.writeInt(allocEntry.lineNumber);
			// Here size comes right after lineNumber and before the caller fields, unlike in
			// MemoryAllocationEntry.writeToParcel, so readFromParcel below must match this order.
			out.writeInt(allocEntry.size);
			out.writeString(allocEntry.cFileName);
			out.writeInt(allocEntry.cLineNumber);
			out.writeLong(allocEntry.heapPtr);
			out.writeInt(allocEntry.memoryType);
			out.writeInt(allocEntry.hour);
			out.writeInt(allocEntry.min);
			out.writeInt(allocEntry.sec);
			out.writeInt(allocEntry.mSec);
			out.writeInt(allocEntry.heapType);
		}
	}

	public int describeContents() {
		return 0;
	}

	public void addLogEntry(String filename, int line, int size, String cFilename, int cLine, long heapPtr, int memoryType,int hour, int min, int sec, int msec, boolean bIsAppsMemory) {
		YFLog.d(TAG, "In addLogEntry");
		
		YFLog.d(TAG, "Called addLogEntry with "+filename+", line# "+line);
		MemoryAllocationEntry allocEntry = new MemoryAllocationEntry();
		
		allocEntry.fileName = filename;
		allocEntry.lineNumber = line;
		allocEntry.size = size;
		allocEntry.cFileName = cFilename;
		allocEntry.cLineNumber = cLine;
		allocEntry.heapPtr = heapPtr;
		allocEntry.memoryType = memoryType;
		// The flag maps to a fixed heap type code, 65 when true and 77 when false; the caller
		// never passes a heap type directly.
		if(bIsAppsMemory)
		{
			//Apps heap type
			allocEntry.setHeapType(65);
		}
		else
		{
			//Non-apps heap type
			allocEntry.setHeapType(77);
		}
		
		allocEntry.hour = hour;
		allocEntry.min = min;
		allocEntry.sec = sec;
		allocEntry.mSec = msec;

		YFLog.i(TAG, "Added an entry to memoryLeak vector");
		YFLog.i(TAG, "File="+filename+" line="+line+" Size:"+size+"CallerFile="+cFilename+
				" callerline="+cLine+" HeapPtr:"+Long.toHexString(heapPtr)+
				" Memory_type="+memoryType+ "Hr:"+hour+"Min:"+min+"Sec:"+sec+"MSec:"+msec);
		
		mMemoryLeak.add(allocEntry);
		
	}

	public void readFromParcel(Parcel _reply) {

		// Entries are appended rather than replaced, so calling this on an instance that already
		// holds entries keeps the old ones; through the Parcel constructor the vector starts
		// empty.
		mMemoryTrackerSize  = _reply.readInt();

		for (int i = 0; i < mMemoryTrackerSize; i++) {
			MemoryAllocationEntry allocEntry = new MemoryAllocationEntry();		

			allocEntry.fileName = _reply.readString();
			allocEntry.lineNumber = _reply.readInt();
			allocEntry.size = _reply.readInt();
			allocEntry.cFileName = _reply.readString();
			allocEntry.cLineNumber = _reply.readInt();
			allocEntry.heapPtr = _reply.readLong();
			allocEntry.memoryType = _reply.readInt();
			allocEntry.hour = _reply.readInt();
			allocEntry.min = _reply.readInt();
			allocEntry.sec = _reply.readInt();
			allocEntry.mSec = _reply.readInt();
			allocEntry.heapType = _reply.readInt();

			mMemoryLeak.add(allocEntry);
		}
	}
}
