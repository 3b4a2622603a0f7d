package com.qualcomm.yagatta.api.mediashare;

/**
 * Defines all the error codes related to the mediashare
 */
public class YPMediaShareError
{
	
	/**
	 * Base for the mediashare error codes
	 */
	public static final int ERROR_BASE = 3000;
	
	/**
	 * The file being sent/fetched/queued is too large
	 */
	public static final int MEDIASHARE_SIZE_EXCEEDED = ERROR_BASE + 1; 
	
	/**
	 * The local queue of deferred sends is full
	 */
	public static final int MEDIASHARE_QUEUE_LIMIT_REACHED = MEDIASHARE_SIZE_EXCEEDED + 1;
	
	/**
	 * The file name used for sharing the file is invalid.
	 */
	public static final int INVALID_FILE_NAME = MEDIASHARE_QUEUE_LIMIT_REACHED + 1;
	
	/**
	 * The target of the mediashare item is not reachable
	 */
	public static final int TARGET_NOT_REACHABLE = INVALID_FILE_NAME+3; 
	
	/**
	 * The target is not registered
	 */
	public static final int TARGET_NOT_REGISTERED = 1022;
		
    /**
     * The operation timed out because there was no response
     */
    public static final int NO_RESPONSE = 1024;
			 
	/**
	 * The requested operation failed because of insufficient resources.
	 */
	public static final int NO_RESOURCES = 1019;
	
	/**
	 * Media type not supported
	 */
	public static final int MEDIA_TYPE_NOT_SUPPORTED = MEDIASHARE_SIZE_EXCEEDED + 10;

	/**
	 * The media file selected by the user is already shared by other
	 * application. Ask the user to select another media file.
	 */
    @Deprecated
	public static final int MEDIA_PROCESSED_BY_OTHER_APP = MEDIASHARE_SIZE_EXCEEDED + 12;

	/**
	 * This media file received from remote is expired.
	 */
	public static final int ITEM_EXPIRED = MEDIASHARE_SIZE_EXCEEDED + 13;
	
	/**
	 * The operation to download the media file failed because download location is not specified.
	 */
	public static final int DOWNLOAD_LOCATION_NOT_SPECIFIED = MEDIASHARE_SIZE_EXCEEDED + 14;

	/**
	 * Item has been already downloaded earlier.
	 */
	public static final int ITEM_ALREADY_DOWNLOADED = MEDIASHARE_SIZE_EXCEEDED + 15;

	/**
	 * Item download is already in progress.
	 */
	public static final int ITEM_ALREADY_DOWNLOADING = MEDIASHARE_SIZE_EXCEEDED + 16;

	/**
	 * Item has been already uploaded earlier.
	 */
	public static final int ITEM_ALREADY_UPLOADED = MEDIASHARE_SIZE_EXCEEDED + 17;

	/**
	 * Item upload is already in progress.
	 */
	public static final int ITEM_ALREADY_UPLOADING = MEDIASHARE_SIZE_EXCEEDED + 18;

	/**
	 * YPService is not initialized
	 */
	public static final int SERVICE_NOT_INITIALIZED = 1021;

}
