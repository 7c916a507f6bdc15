package com.talnodor.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnodor.martian.utils.FileUtils;

import java.util.ArrayList;

/**
 * Lets the user pick a photo with the system's picker and hands its file path back to the
 * caller's onActivityResult (request code {@link #REQUEST_CODE}, extra {@link #EXTRA_RESULT}).
 */
public class PhotoPickerActivity extends Activity {
    /**
     * Callers match this in their onActivityResult.
     */
    public static final int REQUEST_CODE = 36865;
    public static final String EXTRA_RESULT = "picker_result";
    private static final int PICK = 1;

    /**
     * @param showCamera whether a photo may also be taken; the system's picker offers that itself
     */
    public static void start(Activity activity, boolean showCamera) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the picker is already open and its result still
        // arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or empty pick finishes without setResult, so the caller sees RESULT_CANCELED.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<String> paths = new ArrayList<>();
            // Copies the picked content into the cache folder; the list always holds one path.
            paths.add(FileUtils.getFileFromUri(data.getData(), this).getPath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }
}
