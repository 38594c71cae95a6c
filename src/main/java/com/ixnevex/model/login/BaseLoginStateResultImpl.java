/*
 * Handles the outcome of a sign-in attempt made from an Activity and decides where the user goes
 * next. On success it either sends a social-login user who has no mobile number to a phone-binding
 * screen, or it saves the user, reports a login event and checks the server config for a member
 * ambush of type "login". If such an ambush exists, an InteractDataPresenter is asked for its
 * detail and later calls back showInteractData or noInteract. The no-ambush path and both
 * callbacks end in the same routing: the subscription panel for the benxi tenant, the follow page
 * when interest labels are needed, or else closing the login screen. Subclasses hook in through
 * loginState, callDismiss and setClickEnable, which do nothing here.
 */
package com.ixnevex.model.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cdvcloud.collect.OnairCollect;
import com.hqy.app.user.interfaces.ISignInStateResult;
import com.hqy.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseLoginStateResultImpl implements ISignInStateResult<UserInfo>, InteractDataIView {

    /**
     * Used for resources, results and navigation; dispose sets it to null, so any method that runs
     * after dispose would dereference null.
     */
    protected Activity mContext;
    public String platform;//第三方登录平台
    public boolean isSocialLogin = false;//是否是第三方登录
    public String openid;

    /**
     * Built with this object as its view, so presenter results arrive in showInteractData or
     * noInteract.
     */
    InteractDataPresenter interactDataPresenter;

    public BaseLoginStateResultImpl(Activity context) {
        // Plain login: isSocialLogin is false, so the mobile-binding branch in loginSuccess can
        // never fire.
        this(context, false, "");

    }

    public BaseLoginStateResultImpl(Activity context, boolean isSocialLogin, String openid) {
        this.mContext = context;
        // The platform always comes from the platform_appfactory string, whatever the login path;
        // callers can overwrite the public field before a binding redirect reads it.
        this.platform = mContext.getResources().getString(R.string.platform_appfactory);
        this.isSocialLogin = isSocialLogin;
        this.openid = openid;

        interactDataPresenter = new InteractDataPresenter(this, mContext);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // Input is re-enabled and progress UI closed before branching, so every branch leaves the
        // screen usable.
        this.setClickEnable(true);
        callDismiss();
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            // True only when the server config has an other-function block whose bind_mobile is
            // positive, e.g. 1; a missing block or 0 means no binding.
            boolean needBind = (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null &&
                    AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getBind_mobile() > 0);
            // Social users without a mobile are neither saved nor reported here; the binding
            // screen receives openid and platform instead.
            if (isSocialLogin && needBind &&
                    TextUtils.isEmpty(mobile)) {//绑定手机号码
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity");
                intent.putExtra("openid", openid);
                intent.putExtra("platform", platform);
                mContext.startActivity(intent);
                // The screen is closed only when the host is the configured login Activity class;
                // other hosts stay open.
                if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                    mContext.finish();
                }
            } else {//登录成功
                Utility.showToast(mContext, R.string.login_success);
                // The user is saved first, so later steps such as setSubPanelActivity find
                // UserInfo.isLogin true.
                userInfo.saveUserInfo(mContext);
                loginCollect(mContext, userInfo.getUsername(), userInfo.getNickname(), userInfo.getMobile(), "");
                // When a login ambush exists, the result and routing wait until the presenter
                // answers.
                Ambush ambush = havaAmbush();
                if (null != ambush) {
                    interactDataPresenter.loadAmbushDetailData(ambush.getId());
                } else {
                    loginState(true);
                    // Returns the Activity's own launching intent as the result data.
                    mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                    String tenantid = mContext.getResources().getString(R.string.tenantid);
                    if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
                        setSubPanelActivity();
                    } else if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                        setFollowActivity();
                    } else if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                        mContext.finish();
                    }
                }
            }

        } else {
            // A null user counts as a failure and goes through loginFailed with a fixed message.
            loginFailed("login error");
        }

    }

    @Override
    public void loginFailed(String info) {
        loginState(false);
        this.setClickEnable(true);
        callDismiss();
        // The "" + prefix turns a null info into the text "null" before it is written to the cache
        // file.
        FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info_failed.txt", "" + info);
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        Utility.showToast(mContext, info);
    }

    /**
     * 登录/注册状态返回
     *
     * @param susscess
     */
    protected void loginState(boolean susscess) {

    }

    @Override
    public void userExpired(String info) {

    }

    /**
     * Empty hook; subclasses override it, and setClickEnable below, to close progress UI and
     * toggle their controls.
     */
    public void callDismiss() {

    }

    public void setClickEnable(boolean enable) {

    }

    /**
     * Shows msg in a modal dialog built from login_notice; touching outside does not close it,
     * only the OK view does, and a null msg keeps the layout's own text.
     */
    public void showNoticePopupWindow(String msg) {
        View contentView = View.inflate(mContext, R.layout.login_notice, null);

        final TextView mNoticeMsg = contentView.findViewById(R.id.loginNoticeMsg);

        final TextView mNoticeOk = contentView.findViewById(R.id.loginNoticeOk);

        final Dialog dialog = new Dialog(mContext, R.style.loadingDialogStyle);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(contentView);

        if (msg != null) {
            mNoticeMsg.setText(msg);
        }

        mNoticeOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

    }

    /**
     * Returns the first entry whose type is "login", or null for a null, empty or non-matching
     * list; e.g. types [share, login, login] give the second entry.
     */
    protected final Ambush havaAmbush() {
        List<Ambush> memberAmbushList = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMemberAmbush();
        if (null != memberAmbushList && memberAmbushList.size() != 0) {
            for (Ambush ambush : memberAmbushList) {
                if ("login".equals(ambush.getType())) {
                    return ambush;
                }
            }
        }
        return null;
    }

    /**
     * 首次登录时请求订阅数据，否则关闭登录页
     */
    public void setSubPanelActivity() {
        // Only a logged-in user whose "SUB_<userid>" flag is unset gets the subscription request,
        // and the early return leaves the login screen open in that case.
        if (UserInfo.isLogin(mContext)) {
            //需要浏览关注
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("SUB_" + user.getUserid(), false);
            if (!recorded) {
                SubUserDataInvokeCallBack call = new SubUserDataInvokeCallBack(mContext);
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(call);
                mSubUserInvoker.getSubFindPage(user.getUserid(), user.getToken(), 1, null);
                return;
            }

        }

        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    /**
     * "com.ixnevex.newsmodule.activity.FollowActivity"
     */
    public void setFollowActivity() {
        // Unlike setSubPanelActivity, the follow page is started from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK, and the login screen is still finished afterwards.
        if (UserInfo.isLogin(mContext)) {
            //需要浏览关注
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("FOLLOW_" + user.getUserid(), false);
            if (!recorded) {
                Intent intent = new Intent();
                intent.setClassName(mContext.getApplicationContext(),
                        "com.ixnevex.newsmodule.activity.FollowActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }
        }

        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    @Override
    public void showInteractData(AmbushDetail ambushDetail) {
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);

        // The detail goes onto the Activity's own intent, which is then set as the result, so the
        // caller reads it as the "ambushData" extra.
        mContext.getIntent().putExtra("ambushData", ambushDetail);
        mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
        String tenantid = mContext.getResources().getString(R.string.tenantid);
        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
            setFollowActivity();
        } else if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    @Override
    public void noInteract() {
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);
        // Unlike the other success paths, only RESULT_OK is set here, with no result intent.
        mContext.setResult(Activity.RESULT_OK);

        String tenantid = mContext.getResources().getString(R.string.tenantid);
        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
            setFollowActivity();
        } else if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    /**
     * The presenter is destroyed before the Activity reference is dropped; the null check makes a
     * second call skip the presenter.
     */
    public void dispose() {
        if (interactDataPresenter != null) {
            interactDataPresenter.destory();
            interactDataPresenter = null;
        }
        mContext = null;
    }

    /**
     * Builds a login event as JSON and passes it to the collection library; a JSONException is
     * only printed, so a reporting failure does not stop the login flow.
     */
    private void loginCollect(Context context, String userName, String nickName, String phoneNumber, String other) {
        JSONObject jsonObject = new JSONObject();
        try {
            String appCode = context.getResources().getString(R.string.xinaotesdk_appcode);
            String companyId = context.getResources().getString(R.string.xinaotesdk_companyId);
            jsonObject.put("appCode", appCode);
            jsonObject.put("companyId", companyId);
            jsonObject.put("eventType", "login");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The event time is the current time in the device's default time zone.
            jsonObject.put("eventTime", formatter.format(System.currentTimeMillis()));
            jsonObject.put("userName", userName);
            // An empty or null nickname falls back to userName; null phoneNumber and other become
            // "".
            jsonObject.put("nickName", !TextUtils.isEmpty(nickName) ? nickName : userName);
            jsonObject.put("phoneNumber", phoneNumber == null ? "" : phoneNumber);
            jsonObject.put("other", other == null ? "" : other);
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
