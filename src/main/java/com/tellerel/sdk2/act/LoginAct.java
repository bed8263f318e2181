/*
 * Every way of logging in ends in a LoginCallback. On success it stores the token, then replaces
 * the form with the small-account list. Picking a list item runs notifyLogin, and only a
 * successful notice sets done, finishes the screen and calls KyzhLib.loginDone. onDestroy reads
 * done to tell a finished login from a closed screen, and reports a cancellation to the account
 * listener in the second case. Each network result arrives through a listener that updates this
 * screen's views and shows errors as toasts.
 */
package com.tellerel.sdk2.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.LoginApi;
import com.tellerel.sdk2.MemberAccountAdapter;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.LoginBean;
import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.beans.SDKUID;
import com.tellerel.sdk2.beans.SmallBean;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.NoticeListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.MyCountDownTimer;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.ToastUtils;
import com.tellerel.sdk2.utils.account.AccountUtils;

import java.util.ArrayList;

/**
 * The login screen startLogin opens: account and password (with the saved accounts), register under a suggested
 * name, phone and SMS code, one-tap login, or auto-login with the saved token; then the small-account list (pick
 * or add). The picked small account passes the login notice check and goes to the game's AccountListener.
 */
public class LoginAct extends KyzhBaseActivity {
    /** SMS type of the phone login (1 binds a phone, 2 checks the bound phone). */
    public static final String SMS_LOGIN = "3";

    public EditText accountInput;
    public EditText passwordInput;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText phonePasswordInput;
    public EditText smallNameInput;
    public TextView sendCodeButton;
    public ListView accountList;
    public ListView smallListView;
    public View formLayout;
    public View smallLayout;
    public MemberAccountAdapter accountAdapter;
    /**
     * Replaced as a whole by loadSmalls; item clicks index into it, so it must stay in step with
     * the name list given to the adapter.
     */
    public ArrayList<SmallBean.Data.Small_list> smalls = new ArrayList<>();
    /**
     * Set only when the login notice succeeds; onDestroy reads it.
     */
    public boolean done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_act_login"));
        initViews();
        // An empty default means no saved token, so no auto-login is tried.
        String token = SPUtils.prefs().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            // A null name and password mean a successful refresh stores the new token but saves no
            // account.
            AccountApi.refreshToken(token, new LoginCallback(null, null));
        }
    }

    public final void initViews() {
        formLayout = findViewById(CPResourceUtil.getId("ll_login_form"));
        smallLayout = findViewById(CPResourceUtil.getId("ll_login_small"));
        accountInput = findViewById(CPResourceUtil.getId("et_login_account"));
        passwordInput = findViewById(CPResourceUtil.getId("et_login_password"));
        phoneInput = findViewById(CPResourceUtil.getId("et_login_phone"));
        codeInput = findViewById(CPResourceUtil.getId("et_login_code"));
        phonePasswordInput = findViewById(CPResourceUtil.getId("et_login_phone_password"));
        smallNameInput = findViewById(CPResourceUtil.getId("et_login_small_name"));
        sendCodeButton = findViewById(CPResourceUtil.getId("tv_login_send_code"));
        accountList = findViewById(CPResourceUtil.getId("lv_login_accounts"));
        smallListView = findViewById(CPResourceUtil.getId("lv_login_small"));

        accountAdapter = new MemberAccountAdapter(this);
        // Success and error both reload the saved members, so the list reflects storage either
        // way.
        accountAdapter.setNoticeListener(new NoticeListener() {
            @Override
            public void success() {
                accountAdapter.setMembers(AccountUtils.getSave());
            }

            @Override
            public void error(String message) {
                accountAdapter.setMembers(AccountUtils.getSave());
            }
        });
        accountAdapter.setMembers(AccountUtils.getSave());
        accountList.setAdapter(accountAdapter);
        accountList.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's member list; this only fills both fields, and the
            // user must still press login.
            MemberUserBean member = accountAdapter.members.get(position);
            accountInput.setText(member.getName());
            passwordInput.setText(member.getPassword());
        });
        // Relies on smalls matching the names list that loadSmalls built the adapter from.
        smallListView.setOnItemClickListener((parent, view, position, id) -> pickSmall(smalls.get(position)));

        findViewById(CPResourceUtil.getId("tv_login_login")).setOnClickListener(v -> onLoginClick());
        findViewById(CPResourceUtil.getId("tv_login_suggest")).setOnClickListener(v -> onSuggestClick());
        findViewById(CPResourceUtil.getId("tv_login_register")).setOnClickListener(v -> onRegisterClick());
        sendCodeButton.setOnClickListener(v -> onSendCodeClick());
        findViewById(CPResourceUtil.getId("tv_login_phone_login")).setOnClickListener(v -> onPhoneLoginClick());
        findViewById(CPResourceUtil.getId("tv_login_one_tap")).setOnClickListener(v -> onOneTapClick());
        findViewById(CPResourceUtil.getId("tv_login_forgot")).setOnClickListener(
                v -> startActivity(new Intent(this, ForgotPasswordAct.class)));
        findViewById(CPResourceUtil.getId("tv_login_small_add")).setOnClickListener(v -> onAddSmallClick());
    }

    private String text(EditText input) {
        // Trimming makes input of only spaces count as empty, and surrounding spaces are never
        // sent.
        return input.getText().toString().trim();
    }

    private void onLoginClick() {
        String name = text(accountInput), password = text(passwordInput);
        // If either field is empty, a toast is shown and no request is made.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.showL(this, "请输入账号和密码");
            return;
        }
        // The typed name and password go to the callback so that a successful login saves the
        // account.
        LoginApi.accountLogin(name, password, new LoginCallback(name, password));
    }

    private void onSuggestClick() {
        LoginApi.fetchUsername(new RequestListener<String>() {
            @Override
            public void onSuccess(String name) {
                // Only the name field is filled; the user still chooses the password.
                accountInput.setText(name);
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    private void onRegisterClick() {
        String name = text(accountInput), password = text(passwordInput);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.showL(this, "请输入账号和密码");
            return;
        }
        // Registration uses the same callback, so a successful register logs in directly: the
        // token is stored and the small list is shown.
        LoginApi.accountRegister(name, password, new LoginCallback(name, password));
    }

    private void onSendCodeClick() {
        String phone = text(phoneInput);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showL(this, "请输入手机号");
            return;
        }
        AccountApi.sendSmsCode(phone, SMS_LOGIN, new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                // The countdown on the send button starts only after the server accepts the
                // request: 60000 ms in total, ticking every 1000 ms.
                new MyCountDownTimer(LoginAct.this, sendCodeButton, 60000L, 1000L).start();
                ToastUtils.showL(LoginAct.this, "验证码已发送");
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    private void onPhoneLoginClick() {
        String phone = text(phoneInput), code = text(codeInput), password = text(phonePasswordInput);
        // All three fields are required before the request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils.showL(this, "请输入手机号、验证码和密码");
            return;
        }
        // The phone number is what gets saved as the account name.
        LoginApi.phoneRegister(phone, code, password, new LoginCallback(phone, password));
    }

    private void onOneTapClick() {
        LoginApi.sdkLogin(new RequestListener<SDKUID>() {
            @Override
            public void onSuccess(SDKUID sdkuid) {
                // A two-step login: sdkLogin gives the uid, and fastLogin logs in with it. The
                // null name means no account is saved, and a fastLogin failure shows its toast
                // through LoginCallback.
                LoginApi.fastLogin(sdkuid.getData().getUid(), new LoginCallback(null, null));
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    /** Keeps the main account's token (and the account, when typed), then shows its small accounts. */
    private class LoginCallback implements RequestListener<LoginBean.Data> {
        private final String name;
        private final String password;

        LoginCallback(String name, String password) {
            this.name = name;
            this.password = password;
        }

        @Override
        public void onSuccess(LoginBean.Data data) {
            // The token is kept in memory for this session and in prefs, where onCreate finds it
            // on the next launch.
            GlobalState.accountToken = data.getToken();
            SPUtils.prefs().edit().putString("token", data.getToken()).apply();
            // The name is null for a token refresh and for one-tap login, so only typed
            // credentials are saved.
            if (name != null) {
                AccountUtils.save(name, password, false);
            }
            // Runs only after the token has been stored.
            loadSmalls();
        }

        @Override
        public void error(String message) {
            ToastUtils.showL(LoginAct.this, message);
        }
    }

    public final void loadSmalls() {
        AccountApi.getSmallList(new RequestListener<SmallBean.Data>() {
            @Override
            public void onSuccess(SmallBean.Data data) {
                // A null list becomes an empty one, so the screen still switches and shows an
                // empty list.
                smalls = data.getSmall_list() == null ? new ArrayList<>() : data.getSmall_list();
                ArrayList<String> names = new ArrayList<>();
                for (SmallBean.Data.Small_list small : smalls) {
                    names.add(small.getUser_name());
                }
                smallListView.setAdapter(new ArrayAdapter<>(LoginAct.this, android.R.layout.simple_list_item_1, names));
                // The form is hidden only on success; on error it stays on screen and a toast is
                // shown.
                formLayout.setVisibility(View.GONE);
                smallLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    private void onAddSmallClick() {
        // The trimmed name is sent even when empty, and the server's reply decides. On success the
        // field is cleared and the list is reloaded so the new small account appears.
        AccountApi.addSmall(text(smallNameInput), new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                smallNameInput.setText("");
                loadSmalls();
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    public final void pickSmall(SmallBean.Data.Small_list small) {
        // Set before the notice request and kept even if the request fails; a later pick
        // overwrites it.
        GlobalState.smallAccount = small;
        AccountApi.notifyLogin(new NoticeListener() {
            @Override
            public void success() {
                // done is set before finish, so onDestroy sees it and reports no cancellation.
                done = true;
                finish();
                KyzhLib.loginDone();
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(LoginAct.this, message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no listener set, a closed screen is not reported to anyone.
        if (!done && KyzhLib.accountListener != null) {
            KyzhLib.accountListener.error("登录已取消");
        }
    }
}
