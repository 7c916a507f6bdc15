// Stand-in for rxdownload2's RxDownload (zlc.season.rxdownload2): downloads a URL to a file, by default in the public
// Downloads folder, reporting a DownloadStatus per chunk written and completing when the file is whole.
package zlc.season.rxdownload2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private RxDownload() {
    }

    public static RxDownload getInstance(Context context) {
        // A new object on every call, where the library keeps one shared instance.
        return new RxDownload();
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(emitter -> {
            File dir = savePath != null ? new File(savePath)
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File target = new File(dir, saveName);
            File part = new File(dir, saveName + ".download");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (conn.getResponseCode() >= 300) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        // Each status is blank, one per chunk read; the library's statuses carry
                        // the downloaded and total byte counts.
                        emitter.onNext(new DownloadStatus());
                    }
                }
                if (!part.renameTo(target)) throw new IOException("cannot write " + target);
                emitter.onComplete();
            } finally {
                conn.disconnect();
                part.delete();
            }
        });
    }
}
