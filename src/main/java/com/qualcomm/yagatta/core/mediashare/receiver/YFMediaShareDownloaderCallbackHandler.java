package com.qualcomm.yagatta.core.mediashare.receiver;

import android.util.Base64;

import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFServerErrorCodeUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Streams a successful download response into a file under the given directory and reports the
 * outcome through the progress handler.
 */
public class YFMediaShareDownloaderCallbackHandler extends
		YFRestCallbackHandler<Object> {
	private String path = null;
	private IYFHttpProgressHandler progress = null;
	private String TAG = YFMediaShareDownloaderCallbackHandler.class
			.getSimpleName();
	private static String DEFAULT_FILENAME = "YAGATTA";
	
	/**
	 * Filename that needs to be extracted from the Content-Type header
	 */
	private static final String FILENAME = "filename";
	/**
	 * Encoded file name that needs to be extracted from the Content-Type header
	 */
	private static final String ENCODEDFILENAME = "encodedfilename";
	
	YFMediaShareDownloaderCallbackHandler(String path,
			IYFHttpProgressHandler progress) {
		this.path = path;
		this.progress = progress;
	}
	
	@Override
	public void success(int statusCode, Object t, HashMap<String, String> headers) {
		
		YFLog.i(TAG, "SEND SUCCESS MESSAGE");
		successResponse(statusCode, t, headers);
	}
	
	@Override
	public void failure(int statusCode, Object t) {
		
		failureResponse(statusCode, t);
	}
	
	/**
	 * The entity and a non-blank name are checked before anything is written, and either failing
	 * reports 1001. A socket timeout is rethrown as a runtime exception instead of being reported;
	 * other errors go to progress.onFailure.
	 */
	@Override
	public void successResponse(int statusCode, Object t,
			HashMap<String, String> headers) {
		
		String serverFileName = getFileName(headers);
		YFLog.i(TAG, "downloaded file " + serverFileName);
		
		// This is 0 when the header is absent, so progress callbacks then receive a total of 0.
		int totalSize = getContentLength(headers);
		
		HttpEntity httpEntity = (HttpEntity) t;
		if (httpEntity == null) {
			YFLog.e(TAG, "inputStream null");
			progress.onFailure(1001);
			return;
		}
		
		
		if (serverFileName == null || serverFileName.trim().length() == 0) {
			YFLog.e(TAG, "file name is null OR 0 size");
			progress.onFailure(1001);
			return;
		}
		try {
			String fullPath = writeContentToUniqueFile(path, serverFileName,
					httpEntity, totalSize);
	
			progress.onSuccess(fullPath);
			
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			progress.onFailure(1001);
		} catch (SocketTimeoutException e) {
			YFLog.e(TAG, "Caught SocketTimeoutException during file write - throwing up runtime exception to allow for retry");
			throw new YFRuntimeException(1018);
		} catch (IOException e) {
			e.printStackTrace();
			progress.onFailure(1001);
		} catch (YFException yfe) {
			YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode() , ""+yfe.getMessage());
			progress.onFailure(yfe.getErrorCode());;
		}
		
		YFLog.i(TAG, "handling of downloaded file is complete");
	}

	/**
	 * Returns the absolute path of the written file. mkdirs returns false when the directory
	 * already exists, so its result is only logged.
	 */
	private String writeContentToUniqueFile(String path, String fileName, HttpEntity httpEntity,
			int totalSize) throws FileNotFoundException, IOException, YFException {
		YFLog.v(TAG, "writeContentToUniqueFile: " + path + fileName);
		// Keep only the last path component of the server supplied name
		fileName = new File(fileName).getName();
		int downloadedSize = 0;
		File dir = new File(path);
		boolean isDirectoryCreated = dir.mkdirs();
		YFLog.v(TAG, "created directory request returned: " + isDirectoryCreated);
		
		
		File file = new File(dir, fileName);
		
		// An existing file is not overwritten while generateUniqueFile can find a free name.
		if (file.exists()) {
			YFLog.v(TAG, "file with name: " + file.getName() + " already exists, so generate a new name");
			File newFile = generateUniqueFile(dir, fileName);
			if (newFile!=null) {
				file=newFile;
			}
		}
		YFLog.v(TAG, "Writing media to file started. [" + file.getAbsolutePath() + "]");
		FileOutputStream fos = new FileOutputStream(file);
		try {
			InputStream stream = httpEntity.getContent();
			// Reads in 1 MiB chunks (1 * 1024 * 1024 = 1,048,576 bytes) and reports the cumulative
			// byte count after each chunk.
			byte[] buf = new byte[1 * 1024 * 1024];
			int numBytesRead;
			do {
				// read returns -1 at end of stream, which ends the loop.
				numBytesRead = stream.read(buf); 

				if (numBytesRead>0) {
					fos.write(buf, 0, numBytesRead);
					downloadedSize += numBytesRead;
					progress.handleProgress(totalSize, downloadedSize);
				}
			} while (numBytesRead > 0);
			
		} catch (IOException ioe){
			// Any read or write error other than a socket timeout becomes 1049 once the stream is
			// closed; a socket timeout is rethrown as is. The partly written file is left on disk.
			YFLog.e(TAG, "Cannot download content to " + file.getAbsolutePath() + ". Device doesnt have enough memory.");
			ioe.printStackTrace();
			try {
				fos.close();
			} catch (IOException ioe2) {
				YFLog.e(TAG, "IOException while closing file " + file.getAbsolutePath() + " " + ioe2.getMessage());
			}
			if (ioe instanceof SocketTimeoutException) {
				throw ioe;
			}
			throw new YFException(1049, "No memory left");
		}
		YFLog.v(TAG, "Writing media to file completed.");
		// Close errors here propagate as IOException, which successResponse reports as 1001.
		fos.flush();
		fos.close();
		String fullPath = file.getAbsolutePath();
		YFLog.v(TAG, "writeContentToUniqueFile returning " + fullPath);
		return fullPath;
	}


	/**
	 * Write the contents that came in the response to the file
	 * @param httpEntity
	 * @param fos
	 * @throws IOException
	 */
	protected void writeActualContents(HttpEntity httpEntity, FileOutputStream fos) throws IOException {	
		httpEntity.writeTo(fos);		
	}
	
	/**
	 * This will generate a unique file name of the form
	 * CoreFileName_MMDDYYYY_iteration.extension
	 * e.g. Original File Name = A.jpg, today's date is 01/01/2012 then it 
	 * will first try A_01012012_0000.jpg
	 * @param dir directory of File
	 * @param fileName original file name
	 * @return File object
	 */	
	private File generateUniqueFile(File dir, String fileName){
		// A name without a dot gets no extension, so "notes" becomes notes_MMDDYYYY_0000.
		YFLog.v(TAG, "genergenerateUniqueFile: " + fileName);
		File file = null;
		String coreFileName = getCoreFileName(fileName);
		String fileExtension = getFileNameExtension(fileName);
		int count = 0;
		int maxCount = 10000;
		Calendar cal = Calendar.getInstance();
		DecimalFormat fourDigitFormat = new DecimalFormat("0000");
		DecimalFormat twoDigitFormat = new DecimalFormat("00");
		
		// Calendar.MONTH is zero based, hence the +1.
		String month = twoDigitFormat.format(new Integer(cal.get(Calendar.MONTH) + 1));
		String date = twoDigitFormat.format(new Integer(cal.get(Calendar.DATE)));
		String year = fourDigitFormat.format(new Integer(cal.get(Calendar.YEAR)));
		String today = month + date + year;
		String newFileNameBase = coreFileName + "_" + today + "_" ;
		String newFileName = newFileNameBase;
		
		for (count=0; count < maxCount; count++) {
			String newInt = fourDigitFormat.format(new Integer(count));
			if (fileExtension.length() > 0) {
				newFileName = newFileNameBase + newInt + "." + fileExtension;
			} else {
				newFileName = newFileNameBase + newInt;
			}
			file = new File(dir, newFileName);
			
			if (!file.exists()) {
				YFLog.i(TAG, "Unique file name found!! Using " + newFileName);
				break;
			}
		}
		// If all 10000 candidates exist, the last one tried (suffix 9999) is returned.
		if (count == maxCount) {
			YFLog.e(TAG, "count not get unique file name. Using " + newFileName);
		}
		YFLog.v(TAG, "genergenerateUniqueFile - returning: " + file);
		return file;
	}	
	/**
	 * This function will return the extension of a file name,
	 * or an empty string if it has none
	 * @param fullFileName
	 * @return
	 */
	private String getFileNameExtension(String fullFileName){
		// Uses the last dot, so "a.tar.gz" gives "gz", and a trailing dot gives "".
		int dot = fullFileName.lastIndexOf(".");
		if (dot == -1) {
			return "";
		}
		return fullFileName.substring(dot+1);
	}
	
	/**
	 * This function will return the core part of the file name
	 * e.g. xyz.txt will return xyz
	 * @param fullFileName
	 * @return
	 */
	private String getCoreFileName(String fullFileName){
		// Uses the last dot, so "a.tar.gz" gives "a.tar", and ".profile" gives "".
		int dot = fullFileName.lastIndexOf(".");
		if (dot == -1) {
			return fullFileName;
		}
		return fullFileName.substring(0, dot);
	}
	
	@Override
	public void failureResponse(int statusCode, Object t) {
		
		int code = YFServerErrorCodeUtility.getYPStatusCode(statusCode);
		progress.onFailure(code);
	}
	
	/**
	 * Only the exact key "Content-Type" is matched, unlike Content-Length. A non-empty decoded
	 * encodedfilename overrides filename. Surrounding quotes are stripped from the result.
	 */
	public String getFileName(HashMap<String, String> headers) {
		String fileName = null;
		String encodedFileName = null;
		String mimeType = null;
		
		if (headers == null) {
			YFLog.e(TAG, "Headers are null");
			return null;
		}
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			String key = entry.getKey();
			YFLog.d(TAG, "Key is " + key);
			if (key.equals("Content-Type")) {
				YFLog.d(
						TAG,
						"YFHTTP_HEADER_CONTENT_TYPE Value is "
								+ entry.getValue());
				fileName = YFUtility.extractValueFromComplexTypeGivenKey(entry.getValue(),FILENAME,"\";");
				encodedFileName = YFUtility.extractValueFromComplexTypeGivenKey(entry.getValue(),ENCODEDFILENAME,"\";");
				
				/*If the above call returned a non-empty string then 
				 it will contain file name in Base64 encoding with UTF-8*/ 
				if ( encodedFileName !=null && !encodedFileName.equals("")){
					/*Decode the string "encodedFileName" to Base 64 to get 
					 * bye [] */
					byte[] filenameInBase_64 = Base64.decode(new String(encodedFileName), Base64.DEFAULT);
					/*Using UTF-8 encode the byte [] to cover all the character sets*/
					String filenameInUTF_8 = null;
					try {
						filenameInUTF_8 = new String(filenameInBase_64, "UTF-8");
					} catch (UnsupportedEncodingException uee) {
						YFLog.e(TAG, "ERROR in converting file name from Base64 to UTF-8: "+uee.getMessage());
					}
					/*Assign the decoded file name to "filename"*/
					if(null!=filenameInUTF_8&&!filenameInUTF_8.equals("")){
					fileName = filenameInUTF_8; 
					YFLog.i(TAG, "Successfull in converting file name from Base64 to UTF-8");
					}
				}
				
				
				// Extract the mimeType from the header
				mimeType = YFUtility.extractValueFromComplexTypeGivenKey(entry.getValue(),"mimeType",";");

				

			}
		}
		
		// Only an empty name triggers the fallback. A null name is returned unchanged, and the
		// caller then fails with 1001.
		if ((fileName != null) && (fileName.equals(""))) {
			if ((mimeType != null) && (!mimeType.equals(""))) {
				fileName = getFileNameFromMime(mimeType);
			} else {
				YFLog.i(TAG, "No MimeType found. Getting generic file name..");
				fileName = getGenericFileName();	
			}
		}
		
		if ((fileName != null) && (fileName.startsWith("\""))) {
			fileName = fileName.substring(1, fileName.length());
		}

		if ((fileName != null) && (fileName.endsWith("\""))) {
			fileName = fileName.substring(0, fileName.length() - 1);
		}
		
		return fileName;
	}

	/**
	 * "image/jpeg" gives YAGATTA<millis>.jpeg. With no slash, lastIndexOf returns -1, so the whole
	 * MIME string becomes the extension.
	 */
	public String getFileNameFromMime(String mimeType) {
		int index = mimeType.lastIndexOf("/");
		String extension = mimeType.substring(index + 1);
		String fileName = getGenericFileName() + "." + extension;
		return fileName;
	}
	public String getGenericFileName() {
		String fileName = DEFAULT_FILENAME + getCurrentTime();
		return fileName;
	}
	public long getCurrentTime() {
		return System.currentTimeMillis();
	}
	/**
	 * The key is matched case-insensitively and the first match wins. Null headers or a missing
	 * header give 0, and the value must parse as an int.
	 */
	public int getContentLength(HashMap<String, String> headers) {

		if (headers == null) {
			YFLog.e(TAG, "Headers are null");
			return 0;
		}
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			String key = entry.getKey();
			YFLog.d(TAG, "Key is " + key);
			if (key.equalsIgnoreCase("Content-Length")) {
				YFLog.d(
						TAG,
						"YFHTTP_HEADER_CONTENT_LENGTH Value is "
								+ entry.getValue());
				return Integer.parseInt(entry.getValue());
			}
		}
		YFLog.e(TAG, "YFHTTP_HEADER_CONTENT_LENGTH not found");
		return 0;

	}
	
	
	
	
}
