// Stand-in for the AMap search SDK's Inputtips (com.amap.api.services.help): suggestions come from AMap's servers, so
// here a request answers, on the main thread, with no suggestions (code 1000, success).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsListener listener;

    /**
     * The context and query are ignored here; AMap's Inputtips searches with the query.
     */
    public Inputtips(Context context, InputtipsQuery query) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.onGetInputtips(new ArrayList<>(), 1000));
    }
}
