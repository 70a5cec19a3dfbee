// Stand-in for the account SDK's pages (not rebuilt here): the freeze page is a plain dialog on
// the given activity, known to ClientPageManager while it shows.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vivo.unionsdk.ClientPageManager;
import com.vivo.unionsdk.utils.LOG;

public class JumpUtils {
    public static final int PAGE_FREEZE = 1005;

    public static void jumpToForceClient(Activity activity, final int type, final String pkgName, Bundle extra) {
        if (type != PAGE_FREEZE) {
            LOG.e("JumpUtils", "jumpToForceClient, unknown page " + type);
            return;
        }
        LOG.i("JumpUtils", "jumpToForceClient, freeze page, pkg=" + pkgName);
        ClientPageManager.getInstance().addPage(pkgName, type);
        new AlertDialog.Builder(activity)
                .setTitle("账号已冻结")
                .setMessage("This account is frozen.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ClientPageManager.getInstance().removePage(pkgName, type);
                    }
                })
                .show();
    }
}
