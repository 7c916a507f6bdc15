/*
 * Loads values from a local configuration file, using a serialized cache beside it to skip parsing
 * while the file is unchanged. The constructor first reads the cache, which holds the source's
 * modification time followed by the parsed map, and returns early on a match. Otherwise it parses
 * the file with the info's parser, adds the result and rewrites the cache. I/O failures are logged
 * rather than thrown.
 */
package com.netease.nrtc.utility.compat;

import com.netease.nrtc.base.IoUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.util.FileNames;
import com.netease.nrtc.utility.config.parser.ConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public final class FileCompat extends BaseCompat {

    private final String path;
    private final ConfigParser parser;

    FileCompat(String path, CompatInfo info) {
        super(info);

        this.path = path;
        parser = info.parser;

        // A null or empty path only logs an error, leaving the instance with no values.
        if (path != null && path.length() > 0) {
            long now = System.currentTimeMillis();
            File conf = new File(path);
            if (conf.exists() && conf.isFile() && conf.canRead()) {
                // The cache sits in the source's directory, under a name derived from the full
                // path.
                File cache = new File(conf.getParentFile(), FileNames.toFileName(path));
                if (cache.exists() && cache.isFile() && cache.canRead()) {
                    ObjectInputStream inputStream = null;
                    try {
                        inputStream = new ObjectInputStream(new FileInputStream(cache));

                        // the cache is only used while the source file is unchanged
                        long lastModified = inputStream.readLong();
                        if (conf.lastModified() == lastModified) {
                            addValues((Map<String, Object>) inputStream.readObject());
                            // Returning here skips both parsing and the timing log, so a cache hit
                            // logs nothing.
                            return;
                        }
                    } catch (IOException | ClassNotFoundException e) {
                        e.printStackTrace();
                        // A corrupt or unreadable cache is logged, and control falls through to a
                        // fresh parse below.
                        Trace.error("FileCompat", "Could not parse local config file: "+path);
                    } finally {
                        IoUtils.closeQuietly(inputStream);
                    }
                }

                // A stale or missing cache also reaches here; without a parser nothing is loaded,
                // yet the load time is still logged.
                if (parser != null) {
                    Map<String, Object> data;
                    ObjectOutputStream outputStream = null;
                    try {
                        data = parser.parseFile(path);
                        addValues(data);

                        // An existing cache is deleted before rewriting; if deletion fails, the
                        // parsed values are kept but no new cache is written.
                        if (!cache.exists() || cache.delete()) {
                            outputStream = new ObjectOutputStream(new FileOutputStream(cache));
                            // This timestamp is compared with the file's modification time on the
                            // next construction, so editing the file invalidates the cache.
                            outputStream.writeLong(conf.lastModified());
                            outputStream.writeObject(data);
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Trace.error("FileCompat", "parse local config file error: "+e.getMessage());
                    } finally {
                        IoUtils.closeQuietly(outputStream);
                    }
                }

                Trace.info("FileCompat", "local config file loaded: "+(System.currentTimeMillis()-now)+"ms");
            } else {
                Trace.error("FileCompat", "Could not parse local config file: "+path);
            }
        } else {
            Trace.error("FileCompat", "local config file path error");
        }
    }

}
