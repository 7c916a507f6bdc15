/*
 * Checks that UploadRequest.uploadCover sends a local file to TestServer as a multipart form and
 * passes the url from the server's JSON answer to onNext. The callback stores the result in a
 * field; the test runs the main looper through TestServer.waitFor until it is set, then inspects
 * the first recorded request.
 */
package api.upload;

import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;

import net.norrevo.callback.ResponseCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadRequestTest {

    private UploadCoverBean uploaded;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aCoverIsSentAsMultipartAndTheServersUrlComesBack() throws Exception {
        // Called again to clear the requests and answers left from earlier and point app.server at
        // the running server.
        TestServer.start();
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        // The single queued answer the server will send; its data.url is the value asserted below.
        TestServer.answers.add("{\"code\":200,\"msg\":\"ok\",\"data\":{\"url\":\"http://files.test/cover.png\"}}");

        UploadRequest.uploadCover(cover.getPath(), new ResponseCallback<UploadCoverBean>() {
            @Override
            public void onNext(UploadCoverBean result) {
                uploaded = result;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // If nothing arrives within 10 s, waitFor returns anyway and uploaded stays null, so the
        // next line fails with NullPointerException.
        TestServer.waitFor(() -> uploaded != null);

        assertEquals("http://files.test/cover.png", uploaded.getUrl());
        TestServer.Request request = TestServer.requests.get(0);
        assertEquals("/asite/upload/image.do", request.path);
        assertTrue(request.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.body.contains("filename=\"cover.png\""));
        assertTrue(request.body.contains("PNGDATA"));
        // The form also carries a part named fileType beside the file.
        assertTrue(request.body.contains("name=\"fileType\""));
    }
}
