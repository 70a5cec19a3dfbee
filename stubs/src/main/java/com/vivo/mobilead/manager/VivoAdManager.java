// Stand-in for the ad SDK (not rebuilt here): it keeps whether the init took a media ID, and the
// ads load only after that.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private boolean initialized;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        initialized = !TextUtils.isEmpty(config.getMediaId());
        if (initialized) {
            callback.suceess();
        } else {
            callback.failed(new VivoAdError(VivoAdError.NOT_INIT, "media id is empty"));
        }
    }

    /**
     * Why an ad with these params can't load, or null when it can.
     */
    public VivoAdError checkLoad(AdParams params) {
        if (!initialized) {
            return new VivoAdError(VivoAdError.NOT_INIT, "sdk not initialized");
        }
        if (TextUtils.isEmpty(params.getPositionId())) {
            return new VivoAdError(VivoAdError.NO_POSITION, "position id is empty");
        }
        return null;
    }
}
