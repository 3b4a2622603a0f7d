package com.qualcomm.yagatta.core.mediashare.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualcomm.yagatta.core.utility.MimeManager;

import java.util.Map;

/**
 * This class manages the preferences for handling mimetypes. It is used to save and
 * retrieve from preferences.
 *
 */
public class YFMimePreferences {

    /** The name of mime preferences file **/
    private final static String MIME_PREFS_FILE = "MimePrefs";

    /** Application string indicating that this app doesn't have a handler for a given mime **/
    public static final String NO_HANDLER = "no_handler_for_mime";
    /** Application string specifying that we should swallow the mediashare and do nothing for a particular mime **/
    public static final String IGNORE = "ignore_mime";

    /** The mime preference store shared instance **/
    private SharedPreferences prefs;

    /** Preference store editor **/
    private SharedPreferences.Editor editor;

    /**
     * The constructor.
     *
     * @param context Context used (must be set)
     */
    public YFMimePreferences(Context context) {
        prefs = context.getSharedPreferences(MIME_PREFS_FILE, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Maps the mime type to a handler.
     *
     * For e.g. mimeType and handler could be "text/plain" YG_MIMETYPE_FOR_TEXT
     *
     * If a (mime, handler) pair already exists in the store it will be overwritten with the new one.
     *
     * @param handler The handling class
     * @param mimeType The mimetype in question (no wildcards allowed)
     * @return True if the mime mapping was written successfully. False if either the params are null, or there was
     * an internal error writing to memory.
     */
    public boolean writeMimePreference(String mimeType, String handler) {
        boolean returnValue = false;

        if (mimeType != null && handler != null && !mimeType.contains("*")) {
            editor.putString(mimeType, handler);
            returnValue = editor.commit();
        }

        return returnValue;
    }

    /**
     * Gets the string representation of the handling class for a given mime type.
     * @param mimeType The mimetype in question
     * @return The string representation of the handling class for mime type if there is one. Null if
     * mime is null, NO_HANDLER if no mapping exists.
     */
    public String readMimePreference(String mimeType) {
        String returnValue = null;

        if (mimeType != null) {
            returnValue = prefs.getString(mimeType, NO_HANDLER);
        }

        return returnValue;
    }

    /**
     * Removes the mapping between the mime type and the handler, if such a mapping exists.
     *
     * @param mimeType The mime type to clear the mapping for
     * @return Returns true if the value was removed successfully, false if an internal error occurred or if the mimeType param was null.
     */
    public boolean clearMimePreference(String mimeType) {
        boolean returnValue = false;

        if (mimeType != null) {
            editor.remove(mimeType);
            returnValue = editor.commit();
        }

        return returnValue;
    }

    /**
     * Clears all the preference mappings together for this handler.
     *
     * @param handler The handling class to clear mappings for.
     * @return True if the mappings were successfully removed from memory, false if there was an internal error, or if handler passed is null.
     */
    public boolean clearMimePreferences(String handler) {
        return clearMimePreferences(handler, new String[0]);
    }

    /**
     * Clears the preference mappings for this handler, except those for mimes that the handler still supports.
     *
     * @param handler The handling class to clear mappings for.
     * @param mimeTypesThatHandlerSupports Which mimes that this particular handler supports.
     * @return True if the mappings were successfully removed from memory, false if there was an internal error, or if either param is null.
     */
    public boolean clearMimePreferences(String handler, String [] mimeTypesThatHandlerSupports) {
        boolean returnValue = false;

        if (handler != null && mimeTypesThatHandlerSupports != null) {
            Map<String, ?> map = prefs.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String entryMimeType = entry.getKey();
                String entryHandler = (String)entry.getValue();
                if (handler.equals(entryHandler)) {
                    boolean remove = true;
                    for (String supportedMimeType : mimeTypesThatHandlerSupports) {
                        if (MimeManager.canHandle(supportedMimeType, entryMimeType)) {
                            remove = false;
                        }
                    }
                    if (remove) {
                        editor.remove(entryMimeType);
                    }
                }
            }
            returnValue = editor.commit();
        }

        return returnValue;
    }

    /**
     * Clears all the mime to handler mappings that exist in memory.
     *
     * @return Returns true if the mappings were all removed. False if there was an internal error.
     */
    public boolean clearAllPreferences() {
        boolean returnValue = false;

        editor.clear();
        returnValue = editor.commit();

        return returnValue;
    }
}
