package com.qualcomm.yagatta.core.utility;

import java.util.Hashtable;

public class MimeManager {
	public static final String ALL_MIME_SUBTYPES = "*";
	private static final String MIME_TYPE_SUBTYPE_DELIMITER = "/";
	// Types
	public static final String IMAGE_TYPE = "image";
	public static final String AUDIO_TYPE = "audio";
	public static final String VIDEO_TYPE = "video";
	public static final String TEXT_TYPE = "text";

	public static final String ALL_IMAGE_MIME_TYPES = IMAGE_TYPE + MIME_TYPE_SUBTYPE_DELIMITER + ALL_MIME_SUBTYPES;
	public static final String ALL_AUDIO_MIME_TYPES = AUDIO_TYPE + MIME_TYPE_SUBTYPE_DELIMITER + ALL_MIME_SUBTYPES;
	public static final String ALL_VIDEO_MIME_TYPES = VIDEO_TYPE + MIME_TYPE_SUBTYPE_DELIMITER + ALL_MIME_SUBTYPES;
	public static final String ALL_TEXT_MIME_TYPES = TEXT_TYPE + MIME_TYPE_SUBTYPE_DELIMITER + ALL_MIME_SUBTYPES;

	private static final String ALL_MIME_TYPES = ALL_MIME_SUBTYPES + MIME_TYPE_SUBTYPE_DELIMITER + ALL_MIME_SUBTYPES;

	private static final String IMAGE_TYPE_WITH_DELIM = IMAGE_TYPE + MIME_TYPE_SUBTYPE_DELIMITER;

	// Extensions
	private static final String BMP_EXTENSION = ".bmp";
	private static final String BMP_SUBTYPE = "bmp";

	private static final String GIF_EXTENSION = ".gif";
	private static final String GIF_SUBTYPE = "gif";

	private static final String ICO_EXTENSION = ".ico";
	private static final String ICO_SUBTYPE = "vnd.microsoft.icon";

	private static final String JFIF_EXTENSION = ".jfif";
	private static final String JFIF_SUBTYPE = "pjpeg";

	private static final String JPEG_EXTENSION = ".jpeg";
	private static final String JPG_EXTENSION = ".jpg";
	private static final String JPE_EXTENSION = ".jpe";
	private static final String JPEG_SUBTYPE = "jpeg";

	private static final String PNG_EXTENSION = ".png";
	private static final String PNG_SUBTYPE = "png";

	private static final String SVG_EXTENSION = ".svg";
	private static final String SVG_SUBTYPE = "svg+xml";

	private static final String TIF_EXTENSION = ".tif";
	private static final String TIFF_EXTENSION = ".tiff";
	private static final String TIFF_SUBTYPE = "tiff";

	/**
	 * Keys are lowercase extensions including the dot, and several keys share a value: ".jpg",
	 * ".jpe" and ".jpeg" all give "image/jpeg".
	 */
	private static Hashtable<String, String> imageMimeTable = new Hashtable<String, String>();
	static {
		imageMimeTable.put(BMP_EXTENSION, IMAGE_TYPE_WITH_DELIM + BMP_SUBTYPE);
		imageMimeTable.put(GIF_EXTENSION, IMAGE_TYPE_WITH_DELIM + GIF_SUBTYPE);
		imageMimeTable.put(ICO_EXTENSION, IMAGE_TYPE_WITH_DELIM + ICO_SUBTYPE);
		imageMimeTable.put(JFIF_EXTENSION, IMAGE_TYPE_WITH_DELIM + JFIF_SUBTYPE);
		imageMimeTable.put(JPE_EXTENSION, IMAGE_TYPE_WITH_DELIM + JPEG_SUBTYPE);
		imageMimeTable.put(JPG_EXTENSION, IMAGE_TYPE_WITH_DELIM + JPEG_SUBTYPE);
		imageMimeTable.put(JPEG_EXTENSION, IMAGE_TYPE_WITH_DELIM + JPEG_SUBTYPE);
		imageMimeTable.put(PNG_EXTENSION, IMAGE_TYPE_WITH_DELIM + PNG_SUBTYPE);
		imageMimeTable.put(SVG_EXTENSION, IMAGE_TYPE_WITH_DELIM + SVG_SUBTYPE);
		imageMimeTable.put(TIF_EXTENSION, IMAGE_TYPE_WITH_DELIM + TIFF_SUBTYPE);
		imageMimeTable.put(TIFF_EXTENSION, IMAGE_TYPE_WITH_DELIM + TIFF_SUBTYPE);
	}

	public static String getImageMimeType(String path) {
		String returnValue = null;

		try {
			// A null or empty path throws IllegalArgumentException here, which is caught below, so
			// the method returns null.
			Validator.notNull(path, "path");
			Validator.emptyString(path, "path");

			String ext = getExtension(path);
			if (null == ext) {
				return null;
			}
			// Lowercasing makes "PIC.JPG" match ".jpg" and return "image/jpeg"; an unlisted
			// extension such as ".txt" gives null.
			returnValue = imageMimeTable.get(ext.toLowerCase());
		} catch (IllegalArgumentException iae) {
			// Do nothing and return null to signify not able to find.
		}

		return returnValue;
	}

	public static String[] getMimeTypeParts(String mimeType) {
		String[] returnValue = null;

		if (mimeType != null) {
			// Exactly two parts are required: "image/png" passes, while "image" and "a/b/c" give
			// null; String.split drops trailing empty parts, so "image/" yields one part and also
			// gives null.
			String[] mimeTypeParts = mimeType.split(MIME_TYPE_SUBTYPE_DELIMITER);
			if ((mimeTypeParts != null) && (mimeTypeParts.length == 2)) {
				returnValue = mimeTypeParts;
			}
		}
		return returnValue;
	}

	/**
	 * DETECT IF handlerMime and handled MIme Can be handled
	 * 
	 * @param handlerMime
	 *            , is a valid MIME
	 * @param handledMime
	 *            , is a valid MIME
	 * @return true if handlerMime is wildcard or specific type , false otherwise
	 */
	public static boolean canHandle(String handlerMime, String handledMime) {
		boolean returnValue = false;

		if ((null != handlerMime) && (null != handledMime)) {

			String[] handlerParts = getMimeTypeParts(handlerMime);
			String[] handledParts = getMimeTypeParts(handledMime);

			if ((null != handlerParts) && (null != handledParts)) {

				// do they match
				if (handlerMime.equalsIgnoreCase(handledMime)) {
					returnValue = true;
					// is handler*/*
				} else if (handlerMime.equalsIgnoreCase(MimeManager.ALL_MIME_TYPES)) {
					returnValue = true;
					// is it image/*
				} else if (handlerParts[0].equalsIgnoreCase(handledParts[0])
						&& handlerParts[1].equalsIgnoreCase(MimeManager.ALL_MIME_SUBTYPES)) {
					returnValue = true;
				}
			}
		}

		return returnValue;
	}

	private static String getExtension(String path) {
		// The last dot anywhere in the path is used and kept: "dir/pic.png" gives ".png", while
		// "a.d/file" gives ".d/file", which matches no key.
		int index = path.lastIndexOf('.');
		if (index == -1) {
			return null;
		} else {
			return path.substring(index);
		}
	}

}
