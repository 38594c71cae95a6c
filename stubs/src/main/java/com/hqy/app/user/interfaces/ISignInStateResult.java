// Stand-in for the sign-in callback of the user SDK, which no registry serves.
package com.hqy.app.user.interfaces;

public interface ISignInStateResult<T> {

    void loginSuccess(T t);

    void loginFailed(String info);

    void userExpired(String info);
}
