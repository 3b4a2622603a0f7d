parcelable android.os.Bundle;
parcelable android.app.Notification;
interface com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
interface com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
interface com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
