/*
 * Serves values fetched from a URL and keeps a serialized copy in a cache directory, so values are
 * available at once on start. The constructor reads the cache synchronously, in the order
 * modification time, ETag, then parsed map, and loads it into the shared values. It then starts a
 * thread that, when the cache is missing or at least fifteen minutes old, sends a conditional
 * request and rewrites the cache on a 200 response. The thread writes fetched values only to the
 * cache and not to this instance, so they take effect when a later instance reads the cache.
 */
package com.netease.nrtc.utility.compat;

import com.netease.nrtc.base.IoUtils;
import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.util.FileNames;
import com.netease.nrtc.utility.config.parser.ConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class RemoteCompat extends BaseCompat {

    private final String url;
    private final String cacheDir;

    private final long syncIntervalMs;
    private final ConfigParser parser;

    RemoteCompat(String url, String cacheDir, CompatInfo info) {
        super(info);

        this.url = url;
        this.cacheDir = cacheDir;
        syncIntervalMs = 15 * 60 * 1000L; // 15 minutes
        parser = info.parser;

        // Nothing is loaded and no thread is started unless the URL, the cache directory and the
        // parser are all present.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(cacheDir) && parser != null) {
            // These defaults are sent when no cache could be read: a zero time and a null ETag add
            // no conditional headers to the request.
            long lastModified = 0L;
            String cachedEtag = null;
            // cache layout: last-modified, etag, parsed values
            final File cacheFile = new File(cacheDir, FileNames.toFileName(url));
            if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
                long now = System.currentTimeMillis();
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(new FileInputStream(cacheFile));
                    lastModified = inputStream.readLong();
                    // Fields are read in the same order they are written below; an empty string
                    // stands for a response that had no ETag.
                    cachedEtag = inputStream.readUTF();

                    Map<String, Object> data = (Map<String, Object>) inputStream.readObject();
                    addValues(data);

                    Trace.info("RemoteCompat", "remote config file parsed with local cache: "+(System.currentTimeMillis()-now)+"ms");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a truncated cache, is logged and leaves the values
                    // empty; timestamps read before the failure are still used for the request.
                    Trace.error("RemoteCompat", e.getMessage());
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
            }

            // Final copies let the anonymous Runnable capture the values.
            final String etag = cachedEtag;
            final long ifModifiedSince = lastModified;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean needSync = false;
                    if (cacheFile.exists() && cacheFile.isFile()) {
                        if (syncIntervalMs > 0L) {
                            long modifiedTs = cacheFile.lastModified();
                            // Staleness is measured from the cache file's own write time. A cache
                            // written 10 minutes ago is skipped and one written 20 minutes ago is
                            // refreshed. A 304 does not rewrite the file, so it stays stale and
                            // later instances request again.
                            needSync = System.currentTimeMillis() - modifiedTs >= syncIntervalMs;
                        }
                    } else {
                        needSync = true;
                    }

                    if (needSync) {
                        Trace.info("RemoteCompat", "start sync remote config: "+url);
                        HttpURLConnection connection;
                        ObjectOutputStream outputStream = null;
                        try {
                            connection = (HttpURLConnection)new URL(url).openConnection();
                            connection.setConnectTimeout(5000);

                            // Together with If-None-Match, this lets the server answer 304 when
                            // its copy is unchanged since the cached Last-Modified or matches the
                            // ETag.
                            connection.setIfModifiedSince(ifModifiedSince);
                            if (etag != null && etag.length() > 0) {
                                connection.setRequestProperty("If-None-Match", etag);
                            }

                            int statusCode = connection.getResponseCode();
                            if (statusCode == 200) {
                                Map<String, Object> data = parser.parseStream(connection.getInputStream());
                                connection.disconnect();

                                // An empty parse result never replaces the cache, and a cache that
                                // can't be deleted is kept; both cases log a flush error.
                                if (!data.isEmpty() && (!cacheFile.exists() || cacheFile.delete())) {
                                    outputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
                                    // The server's Last-Modified is stored to serve as
                                    // If-Modified-Since on the next sync; it is zero when the
                                    // header is absent.
                                    outputStream.writeLong(connection.getLastModified());

                                    String responseEtag = connection.getHeaderField("ETag");
                                    // writeUTF cannot take null, so a missing ETag is stored as an
                                    // empty string, which the next request skips.
                                    if (responseEtag == null) {
                                        responseEtag = "";
                                    }
                                    outputStream.writeUTF(responseEtag);

                                    outputStream.writeObject(data);
                                    outputStream.flush();

                                    Trace.info("RemoteCompat", "finish sync remote config: updated");
                                } else {
                                    Trace.info("RemoteCompat", "finish sync remote config: flush error");
                                }
                            } else if (statusCode == 304) {
                                // A not-modified response leaves the cache file and its age
                                // untouched.
                                Trace.info("RemoteCompat", "finish sync remote config: not modified");
                            } else {
                                // Any other status only logs, and the existing cache stays in use.
                                Trace.info("RemoteCompat", "finish sync remote config: error->"+statusCode);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Trace.error("RemoteCompat", "sync remote config file error: "+e.getMessage());
                        } finally {
                            IoUtils.closeQuietly(outputStream);
                        }
                    }
                }
            }).start();
        }
    }

}
