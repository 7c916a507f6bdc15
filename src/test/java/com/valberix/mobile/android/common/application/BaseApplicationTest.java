/*
 * Checks that Robolectric's application object is the app's BaseApplication and that starting it
 * registered that same object as both singletons, made CrashHandler the default uncaught-exception
 * handler and initialised the image loader.
 */
package com.valberix.mobile.android.common.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startRunsTheInitialisers() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, MartianApp.getInstance());
        // assertSame needs the exact handler instance, not just one of the same class.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
