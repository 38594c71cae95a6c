// Stand-in for the user model of the user SDK, which no registry serves: the signed-in user is
// kept in SharedPreferences.
package com.hqy.app.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserInfo {

    private static final String PREFS = "UserInfo";

    private String userid;
    private String username;
    private String nickname;
    private String mobile;
    private String token;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userid);
    }

    public void saveUserInfo(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("userid", userid)
                .putString("username", username)
                .putString("nickname", nickname)
                .putString("mobile", mobile)
                .putString("token", token)
                .apply();
    }

    public static UserInfo getUserInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        UserInfo user = new UserInfo();
        user.userid = prefs.getString("userid", null);
        user.username = prefs.getString("username", null);
        user.nickname = prefs.getString("nickname", null);
        user.mobile = prefs.getString("mobile", null);
        user.token = prefs.getString("token", null);
        return user;
    }

    public static boolean isLogin(Context context) {
        return getUserInfo(context).isLogin();
    }
}
