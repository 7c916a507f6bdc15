// Stand-in for xUtils 2's RequestParams (com.lidroid.xutils.http): the body fields and files that HttpUtils sends,
// as a form (url-encoded) or, when it holds files, as multipart/form-data.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds body parameters only. The library's query-string parameters and headers
 * (addQueryStringParameter, addHeader) are absent here.
 */
public class RequestParams {

    private static final String BOUNDARY = "----xutils-stand-in-boundary";
    private final List<Object[]> bodyParams = new ArrayList<>(); // {name, String} or {name, File, mime type}

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        addBodyParameter(name, file, "application/octet-stream");
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new Object[]{name, file, mimeType});
    }

    /** The Content-Type of what {@link #writeTo} writes. */
    public String getContentType() {
        for (Object[] p : bodyParams) {
            if (p[1] instanceof File) return "multipart/form-data; boundary=" + BOUNDARY;
        }
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * writeTo and getContentType belong to this stub only. The library hands the body to its
     * client as an HttpEntity from getEntity.
     */
    public void writeTo(OutputStream out) throws IOException {
        if (getContentType().startsWith("multipart")) {
            for (Object[] p : bodyParams) {
                String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"";
                if (p[1] instanceof File) {
                    File file = (File) p[1];
                    out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: " + p[2] + "\r\n\r\n")
                            .getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                } else {
                    out.write((head + "\r\n\r\n" + (p[1] == null ? "" : p[1]) + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } else {
            StringBuilder form = new StringBuilder();
            for (Object[] p : bodyParams) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(String.valueOf(p[0]), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : (String) p[1], "UTF-8"));
            }
            out.write(form.toString().getBytes("UTF-8"));
        }
    }
}
