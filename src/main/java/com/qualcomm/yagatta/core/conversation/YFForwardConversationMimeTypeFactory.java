package com.qualcomm.yagatta.core.conversation;

/**
 * This class is used to forward the item.
 * 
 *  When an item is forwarded and its mime_type is passed we get the proper 
 *  MimeType Handler for the mime_type. For e.g if the mime_type is of type video then we get
 *  YFVideoMimeType Handler. Unknown types are handled by YFFileMimeType.
 * 
 */
public class YFForwardConversationMimeTypeFactory
{

	//Only instantiable within this package
	YFForwardConversationMimeTypeFactory()
	{
	}
	
	/**
	 * Checks run in order and match by prefix, so "text/plain; charset=utf-8" maps to text but
	 * "text/html" falls through to the file handler. A null type throws.
	 */
	public static IYFMimeTypeForwarder getMimeTypeHandler(String mime_type)
	{
		
		if(mime_type.startsWith("image/"))
			return new YFPictureMimeType();
		else if(mime_type.startsWith("text/plain"))
			return new YFTextMimeType();
		else if(mime_type.startsWith("video/"))
			return new YFVideoMimeType();
		else if (mime_type.startsWith("audio/"))
			return new YFAudioMimeType();
		else if(mime_type.startsWith("application/yagatta-location/"))
			return new YFLocationMimeType();
		else
			return new YFFileMimeType();
	}
}
