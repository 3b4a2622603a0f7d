/*
 * Holds one tracked memory allocation record: a file and line, a caller file and line, a size, a
 * heap pointer, a time split into hour, minute, second and millisecond, plus memory and heap type
 * codes. It crosses process boundaries as a Parcelable, where writeToParcel and readFromParcel
 * must keep the same field order, and CREATOR rebuilds instances through the Parcel constructor.
 * The fields are package-private, so MemoryAllocationInfo reads and writes them directly, using
 * its own and different layout.
 */
package com.qualcomm.yagatta.core.adkservice.memtracker;

import android.os.Parcel;
import android.os.Parcelable;

public class MemoryAllocationEntry implements Parcelable {

	/**
	 * Package-private rather than private because MemoryAllocationInfo assigns and serializes
	 * these fields without going through the setters.
	 */
	String fileName;
	int lineNumber;
	String cFileName;
	int cLineNumber;
	int size;
	long heapPtr;
	int memoryType;        //Memory Type
	int hour;
	int min;
	int sec;
	int mSec;
	int heapType;		//Heap Type
	
	public MemoryAllocationEntry() {
	}	
		
	/**
	 * Fills every field from the parcel, which must have been written by this class's
	 * writeToParcel and not by MemoryAllocationInfo, whose field order differs.
	 */
	public MemoryAllocationEntry(Parcel in) {
		this();
		readFromParcel(in);
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: heapPtr is the only long, and memoryType
	 * and heapType come after the time fields, so reordering either side shifts every later value.
	 */
	public void readFromParcel(Parcel in) {
		setFileName(in.readString());
		setLineNumber(in.readInt());
		setcFileName(in.readString());
		setcLineNumber(in.readInt());
		setSize(in.readInt());
		setHeapPtr(in.readLong());
		setHour(in.readInt());
		setMin(in.readInt());
		setSec(in.readInt());
		setMSec(in.readInt());
		setMemoryType(in.readInt());
		setHeapType(in.readInt());
	}
	
	public void setHeapType(int heapType) {
		this.heapType = heapType;
	}
	
	public int getHeapType() {
		return heapType;
	}
	
	public MemoryAllocationEntry(String fileName, int lineNumber, String cfileName, int cLineNumber, int size, long heapPtr, int hour, int min, int sec, int msec, int memoryType, int heapType) {
	
		this.setFileName(fileName);
		this.setLineNumber(lineNumber);
		this.setcFileName(cfileName);
		this.setcLineNumber(cLineNumber);
		this.setSize(size);
		this.setHeapPtr(heapPtr);
		this.setHour(hour);
		this.setMin(min);
		this.setSec(sec);
		this.setMSec(msec);
		this.setMemoryType(memoryType);
		this.setHeapType(heapType);
	}

	/**
	 * Private, yet it assigns the same field as the public setmSec below, and the constructors go
	 * through this one.
	 */
	private void setMSec(int msec) {
		this.mSec = msec;
		
	}

	public void setSec(int sec) {
		this.sec = sec;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setHour(int hour) {
		this.hour = hour;
		
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(fileName);
		out.writeInt(lineNumber);
		out.writeString(cFileName);
		out.writeInt(cLineNumber);
		out.writeInt(size);
		out.writeLong(heapPtr);
		out.writeInt(hour);
		out.writeInt(min);
		out.writeInt(sec);
		out.writeInt(mSec);
		out.writeInt(memoryType);
		out.writeInt(heapType);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getcFileName() {
		return cFileName;
	}

	public void setcFileName(String cFileName) {
		this.cFileName = cFileName;
	}

	public int getcLineNumber() {
		return cLineNumber;
	}

	public void setcLineNumber(int cLineNumber) {
		this.cLineNumber = cLineNumber;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getHeapPtr() {
		return heapPtr;
	}

	public void setHeapPtr(long heapPtr) {
		this.heapPtr = heapPtr;
	}

	public int getMemoryType() {
		return memoryType;
	}

	public void setMemoryType(int memType) {
		this.memoryType = memType;
	}
	
	public int getmSec() {
		return mSec;
	}

	public void setmSec(int mSec) {
		this.mSec = mSec;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	public int getSec() {
		return sec;
	}

	/**
	 * Required by Parcelable: createFromParcel defers to the Parcel constructor, and newArray
	 * returns an array of nulls of the given size.
	 */
	public static final Parcelable.Creator<MemoryAllocationEntry> CREATOR = new Parcelable.Creator<MemoryAllocationEntry>() {
        public MemoryAllocationEntry createFromParcel(Parcel in) {
            return new MemoryAllocationEntry(in);
        }

        public MemoryAllocationEntry[] newArray(int size) {
            return new MemoryAllocationEntry[size];
        }
	};
	
}
