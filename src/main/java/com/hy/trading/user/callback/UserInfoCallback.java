/*
 * Adds a user info handler to the base contract; the UserDataBean it receives may be null.
 */
package com.hy.trading.user.callback;

import com.hy.trading.callback.BaseCallback;
import com.hy.trading.user.bean.UserDataBean;

import org.jetbrains.annotations.Nullable;

public interface UserInfoCallback extends BaseCallback {

    void userInfoSuccess(@Nullable UserDataBean data);
}
