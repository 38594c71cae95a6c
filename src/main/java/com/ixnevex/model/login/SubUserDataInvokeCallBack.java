package com.ixnevex.model.login;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

import java.util.List;

/**
 * Takes the first page of subscription accounts after a sign-in: records that it was asked, shows
 * the sub panel when there are accounts, and closes the login page.
 */
public class SubUserDataInvokeCallBack {

    private final Activity mContext;

    public SubUserDataInvokeCallBack(Activity context) {
        this.mContext = context;
    }

    public void onSubFindPage(String userid, List<String> accounts) {
        new ConfiguRation(mContext).setShardBoolean("SUB_" + userid, true);
        if (!accounts.isEmpty()) {
            Intent intent = new Intent();
            intent.setClassName(mContext.getApplicationContext(),
                    "com.ixnevex.newsmodule.activity.SubPanelActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.getApplicationContext().startActivity(intent);
        }
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }
}
