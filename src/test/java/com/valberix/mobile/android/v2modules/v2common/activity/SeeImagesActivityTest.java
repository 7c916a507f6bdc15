/*
 * Robolectric tests of the picture viewer, which takes a map of picture URIs and a clicked
 * position. picture() writes an 8×8 PNG into the app cache and returns its file URI, so the tests
 * need no network for local pictures. One test opens three pictures at clicked position 2 and
 * checks the counter and the pager page. Another serves a picture over a local HTTP server that
 * holds its answer until setup has returned, showing that setup does not wait for the download.
 * The last one blocks the save location and expects a failure toast.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SeeImagesActivityTest {

    private static String picture(String name) throws Exception {
        File file = new File(BaseApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap size and PNG quality do not matter; any decodable image works for the
            // viewer.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void theViewerOpensAtTheTappedPictureOfTheSet() throws Exception {
        ParamMap map = new ParamMap();
        map.put("img0", picture("a.png"));
        map.put("img1", picture("b.png"));
        map.put("img2", picture("c.png"));
        Intent intent = new Intent(BaseApplication.getInstance(), SeeImagesActivity.class)
                .putExtra("clickPicturePosition", 2).putExtra("map", map);
        SeeImagesActivity viewer = Robolectric.buildActivity(SeeImagesActivity.class, intent).setup().get();
        TestServer.waitFor(() -> viewer.findViewById(R.id.image) != null);

        // The clicked position 2 is shown as "2/3", while the pager below sits on page 1, so the
        // position is counted from 1 and the pager from 0.
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.count)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.test_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertNotEquals(0, pager.getChildCount());
    }

    @Test
    public void theViewerStaysResponsiveWhileARemotePictureDownloads() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get(URI.create(picture("r.png"))));
        CountDownLatch sent = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back below to build the picture
        // address.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            try {
                // Holds the answer until the latch is released, so the viewer is set up while its
                // download is still pending.
                sent.await();
            } catch (InterruptedException e) {
                // On interruption the exchange is left without a response.
                return;
            }
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();
        ParamMap map = new ParamMap();
        map.put("img0", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/r.png");
        Intent intent = new Intent(BaseApplication.getInstance(), SeeImagesActivity.class).putExtra("map", map);
        SeeImagesActivity viewer = Robolectric.buildActivity(SeeImagesActivity.class, intent).setup().get();
        // Released only after setup has returned, which shows that setup finished without the
        // picture.
        sent.countDown();
        TestServer.waitFor(() -> viewer.findViewById(R.id.image) != null);
        // Stops at once, with no delay, after the picture view has appeared.
        pictures.stop(0);

        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.count)).getText().toString());
        assertNotNull(viewer.findViewById(R.id.image));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeWrittenIsReportedAsNotSaved() throws Exception {
        ParamMap map = new ParamMap();
        map.put("img0", picture("a.png"));
        Intent intent = new Intent(BaseApplication.getInstance(), SeeImagesActivity.class)
                .putExtra("clickPicturePosition", 1).putExtra("map", map);
        SeeImagesActivity viewer = Robolectric.buildActivity(SeeImagesActivity.class, intent).setup().get();
        TestServer.waitFor(() -> viewer.findViewById(R.id.image) != null);
        // A plain file named Boohee at the external storage root takes the place where a folder of
        // that name would be created, so the save is expected to fail.
        new File(Environment.getExternalStorageDirectory(), "Boohee").createNewFile();

        viewer.findViewById(R.id.image).performLongClick();
        ArrayList<View> save = new ArrayList<>();
        // The save option is found by its shown text inside the latest dialog's window rather than
        // by an id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(save, "保存到相册", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
