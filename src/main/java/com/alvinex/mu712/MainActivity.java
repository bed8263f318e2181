/*
 * Bridges the game's base activity to two vendor SDKs. KyzhLib handles init, login, logout,
 * payment and role reports, and its listener results become sendCallback calls with the base
 * class's CALLBACK codes, carrying a JSON string, raw data or null. TradingSDKManager starts on
 * demand through ExeSdkFuncNoReturn("initSDK"); its success creates the view manager and sets
 * isTradingInited, which the other trading calls check before acting. The version and config
 * getters read shared state from ConfigInfo and the hot-update manager's versionInfo, and toXkira
 * answers three fixed action codes to Unity.
 */
package com.alvinex.mu712;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c2.PushRoleInfo;
import c2.PayInfo;

import com.hy.trading.TradingSDKManager;
import com.hy.trading.TradingSDKViewManager;
import com.hy.trading.TradingSDKWindowType;
import com.hy.trading.callback.InitCallback;
import com.hy.trading.callback.ReceiverDataCallback;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;
import com.unity3d.player.UnityPlayer;

import f2.Logger;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import my.alvinex.MainActivityBase;
import my.alvinex.update.ConfigInfo;
import my.alvinex.update.HotUpdateMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MainActivityBase {
    private String userId = "";


    /**
     * Trading SDK credentials; null until CheckTradingSdkParam first runs, then kept for the
     * activity's lifetime.
     */
    String app_id;
    String app_key;
    /**
     * Set only in initSDK's success callback; gates ExeSdkFunc and every trading view method.
     */
    boolean isTradingInited = false;
    TradingSDKViewManager tradingSDKViewManager;

    private void CheckTradingSdkParam() {
        // Loads both values only while both are still null. The IDs are found by name at run time;
        // if a name is absent, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        if (app_id == null && app_key == null) {
            int res = getResources().getIdentifier("trading_996_app_id", "string", getPackageName());
            app_id = getResources().getString(res);
            res = getResources().getIdentifier("trading_996_app_key", "string", getPackageName());
            app_key = getResources().getString(res);
        }
    }

    @Override
    public void initOnCreate(Bundle bundle) {
        // KyzhLib is initialized here, and CALLBACK_INIT is sent only after that SDK reports
        // success.
        SDKShowGamePactDialogFirst();

    }


    @Override
    public void ResUpdateSuccess(String newVersion) {
        // Stores the new version in ConfigInfo, where GetLocalResVersion reads it, before the
        // downloaded resources are applied.
        ConfigInfo.CurAPKVersion = newVersion;
        HotUpdateMgr.getInstance().mVersionManager.applyResUpdate();
    }

    @Override
    public String GetServerResVersion() {
        // Joins two parts with a dot; for example, serverResVersion 1.0.3 and localResVersion 7
        // give 1.0.3.7.
        return HotUpdateMgr.getInstance().mVersionManager.versionInfo.serverResVersion
                + "." + HotUpdateMgr.getInstance().mVersionManager.versionInfo.localResVersion;
    }

    @Override
    public String GetLocalResVersion() {
        // Uses the same suffix as GetServerResVersion, but the prefix is the current APK version
        // held in ConfigInfo, which ResUpdateSuccess updates.
        return ConfigInfo.CurAPKVersion
                + "." + HotUpdateMgr.getInstance().mVersionManager.versionInfo.localResVersion;
    }

    @Override
    public String GetInstallResVersion() {
        // Uses the same local suffix, prefixed with the version of the installed package.
        return ConfigInfo.PackageVersion
                + "." + HotUpdateMgr.getInstance().mVersionManager.versionInfo.localResVersion;
    }

    @Override
    public String GetHotUpdateConfigUrl() {
        return ConfigInfo.VersionURL;
    }

    public String GetGameType() {
        return ConfigInfo.gameType;
    }

    public String GetVersionConfig() {
        return ConfigInfo.versionConfig;
    }

    @Override
    public String GetEnv() {
        return ConfigInfo.env;
    }

    @Override
    public String GetResUpdateUrl() {
        return HotUpdateMgr.getInstance().mVersionManager.versionInfo.resUpdateUrl;
    }

    @Override
    public String GetCommonResUpdateUrl() {
        return HotUpdateMgr.getInstance().mVersionManager.versionInfo.commonResUpdateUrl;
    }


    @Override
    public int IsExternalNet() {
        return ConfigInfo.externalNet;
    }

    @Override
    public int isSpecialLoadSkin() {
        return 0;
    }

    @Override
    public void LoginAfterInitSdk() {
        // Delegates straight to the no-argument login.
        login();
    }

    @Override
    public void login() {
        Logger.info("KyzhSDK login");
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String token, String user) {
                Logger.info("KyzhSDK Login Success");
                JSONObject object = new JSONObject();
                // Any exception here, including a missing login_type resource, is swallowed, and
                // the game then receives no login callback.
                try {
                    // Sends the game JSON such as {"userid":"u1","token":"t1","loginType":"x"},
                    // where loginType comes from the login_type string resource.
                    object.put("userid", user);
                    object.put("token", token);

                    int res = getResources().getIdentifier("login_type", "string", getPackageName());
                    String login_type_value = getResources().getString(res);
                    Logger.info("KyzhSDK CALLBACK_LOGIN");
                    object.put("loginType", login_type_value);
                    sendCallback(CALLBACK_LOGIN, object.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String msg) {
                Logger.info("KyzhSDK Login Error");
                // A failed login is reported to the game as a logout with no payload.
                sendCallback(CALLBACK_LOGOUT, null);
            }
        });
    }

    @Override
    public void login(String strLoginParameter) {

    }

    @Override
    public void logoutAccount() {
        // Only the success path notifies the game; a failed logout is just logged.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Logger.info("KyzhSDK Logout Success");
                sendCallback(CALLBACK_LOGOUT, null);
            }

            @Override
            public void error(String message) {
                Logger.info("KyzhSDK Logout Error");
            }
        });
    }

    @Override
    public void logoutGame() {
    }

    @Override
    public void changeAccount() {
    }

    @Override
    public void pay(String strPayParameter) {
        Logger.info("KyzhSDK pay " + strPayParameter);
        // PayInfo.parse turns the game's pay string into order, product, price, role and server
        // fields, which go to the SDK's web payment call.
        PayInfo info = PayInfo.parse(strPayParameter);
        KyzhLib.startPayWeb(this, info.orderId, info.productName, info.price,
                info.roleId, info.serverId, new PayListener() {
                    @Override
                    public void success(String message) {
                        Logger.info("KyzhSDK Pay Success");
                        // Success sends CALLBACK_PAY with no data; errors are only logged, so the
                        // game hears nothing on failure.
                        sendCallback(CALLBACK_PAY, null);
                    }

                    @Override
                    public void error(String message) {

                        Logger.info("KyzhSDK Pay Error");
                    }
                });
    }

    @Override
    public void submitExtendData(String jsonString) {
        Logger.info("KyzhSDK submitExtendData " + jsonString);
        PushRoleInfo info = PushRoleInfo.parse(jsonString);
        // level is converted to a string for the SDK; both results are only logged and never
        // reported back to the game.
        KyzhLib.pushRoleInfo(info.roleId, info.roleName, info.serverId,
                String.valueOf(info.level), info.serverName, info.power, new GuestLoginListener() {
                    @Override
                    public void success() {
                        Logger.info("KyzhSDK SubmitExtendData Success");
                    }

                    @Override
                    public void error(String message) {
                        Logger.info("KyzhSDK SubmitExtendData Error");
                    }
                });
    }

    /**
     * Initializes KyzhLib with the APP_ID and LOGIN_KEY string resources and registers three
     * account listeners. app_id and app_key here are locals that shadow the fields, so the trading
     * credentials are left untouched.
     */
    public void SDKShowGamePactDialogFirst() {
        int res = getResources().getIdentifier("APP_ID", "string", getPackageName());
        String app_id = getResources().getString(res);
        res = getResources().getIdentifier("LOGIN_KEY", "string", getPackageName());
        String app_key = getResources().getString(res);
        KyzhLib.init(this, app_id, app_key, "", true, true, new InitListener() {
            @Override
            public void success() {
                Logger.info("KyzhSDK Init Success");
                // initSystem runs before the game is told the SDK is ready; on an init error
                // nothing is sent.
                initSystem();
                sendCallback(CALLBACK_INIT, null);

            }

            @Override
            public void error() {
            }
        });
        // This listener only logs and sends nothing to the game.
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {

                Logger.info("KyzhSDK LogoutAccount Success");
            }

            @Override
            public void error(String message) {
            }
        });
        KyzhLib.setChangeSmallListener(new AccountListener() {
            @Override
            public void success(String token, String user) {
                Logger.info("KyzhSDK ChangeSmall Success");

                // Builds the same JSON as login() and sends CALLBACK_LOGIN, so the game handles it
                // like a fresh login.
                JSONObject object = new JSONObject();
                try {
                    object.put("userid", user);
                    object.put("token", token);
                    int res = getResources().getIdentifier("login_type", "string", getPackageName());
                    String login_type_value = getResources().getString(res);
                    Logger.info("KyzhSDK CALLBACK_LOGIN");
                    object.put("loginType", login_type_value);
                    sendCallback(CALLBACK_LOGIN, object.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String message) {
            }
        });
        KyzhLib.setLogoutBtnListener(new LogoutListener() {
            @Override
            public void success() {
                // The SDK's own logout control reaches the game as CALLBACK_LOGOUT, the same as a
                // successful logoutAccount.
                Logger.info("KyzhSDK logoutSuccess");
                sendCallback(CALLBACK_LOGOUT, null);
            }

            @Override
            public void error(String message) {
                Logger.info("KyzhSDK logoutError");
            }
        });
    }

    @Override
    public String getChannelID() {
        return ConfigInfo.ChannelID;
    }

    @Override
    public String getGameID() {
        return ConfigInfo.SDKGameID;

    }

    /**
     * Returns the MD5 hex of the installed APK file at sourceDir, or null if the package lookup or
     * the hashing fails.
     */
    public String GetApkMd5() {
        String md5 = null;
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(this.getPackageName(), 0);
            md5 = calculateMd5(ai.sourceDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5;
    }

    private static String calculateMd5(String path) {
        try {

            // Reads in 8 KB chunks so the whole APK is never held in memory; read returns -1 at
            // end of file, which ends the loop.
            byte[] buffer = new byte[1024 * 8];
            MessageDigest digest = MessageDigest.getInstance("MD5");

            int len;
            FileInputStream fis = new FileInputStream(path);
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            fis.close();

            byte[] digestBytes = digest.digest();
            // BigInteger with signum 1 reads the digest as unsigned, and toString(16) drops
            // leading zeros. %32s pads to the 32 hex digits of an MD5 with spaces, which replace
            // turns into zeros. For example, a digest whose first byte is 0x0a yields 31 digits,
            // so one zero is added at the front.
            return String.format("%32s", new BigInteger(1, digestBytes)
                    .toString(16)).replace(' ', '0');
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void restartApplication(String reason) {

        // The package's launcher intent, fired by an alarm after this activity finishes, starts
        // the app again.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        // Get PendingIntent that will perform a restart
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 123456, intent, flags);
        // Set the Alarm Manager to launch it shortly after this activity finishes
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        int intervalMillis = 100;
        // RTC uses wall-clock time, so the launch is due 100 ms from now; this alarm type does not
        // wake a sleeping device.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + intervalMillis, pendingIntent);
        // Kill the activity
        finish();
    }

    /**
     * Answers action codes 1001, 2001 and 2002 with fixed JSON replies sent to Unity; any other
     * code returns without a reply. getInt throws JSONException when action is missing or not a
     * number, and that exception reaches the caller.
     */
    public void toXkira(String strInfo) throws JSONException {
        Logger.info("toXkira=" + strInfo);
        String toUnity;
        JSONObject tempJsonObject = new JSONObject(strInfo);
        int action = tempJsonObject.getInt("action");
        switch (action) {
            case 1001: {
                toUnity = "{\"action\": 1001, \"data\": {\"gameId\": \"101\", \"userToken\": \"盒子内启动免登使用\", \"benefitToken\": \"盒子特权标识\"}}";
                break;
            }
            case 2001: {
                toUnity = "{\"action\": 2001, \"code\": 200 ,\"data\": {\"token\": \"10178638\", \"userId\": \"oyWf74662194\", \"serverTime\": \"serverTime\"}}";
                break;
            }
            case 2002: {
                toUnity = "{\"action\": 2002, \"code\": 200, \"data\": {\"token\": \"10178638\", \"userId\": \"oyWf74662194\", \"serverTime\": \"serverTime\"}}";
                break;
            }
            default:
                return;
        }
        this.toUnity(toUnity);
    }

    public void toUnity(String strInfo) {
        // Calls the method toUnity on the Unity object named Main, passing the string unchanged.
        UnityPlayer.UnitySendMessage("Main", "toUnity", strInfo);
    }


    public void initSDK() {
        // Returns at once after a successful init; until then every call loads the credentials and
        // asks the trading SDK to initialize.
        if (isTradingInited) {
            return;
        }
        CheckTradingSdkParam();
        TradingSDKManager.INSTANCE.initSDK(app_id, app_key, getPackageName(),
                this, "", new InitCallback() {
                    @Override
                    public void onError(Integer code, String message) {
                        Logger.info("InitTradingSDk onError   " + message);

                    }

                    @Override
                    public void onSuccess(String data) {
                        Logger.debug(data);
                        // The view manager is created before the flag is set, so the view methods
                        // find a manager once isTradingInited is true. The init data reaches the
                        // game under the same code that checkEntranceInfo uses.
                        if (tradingSDKViewManager == null) {
                            tradingSDKViewManager = new TradingSDKViewManager();
                        }
                        TradingSDKManager.INSTANCE.setReceiverDataCallback(receiverDataCallback);

                        isTradingInited = true;
                        sendCallback(CALLBACK_CheckEntranceInfo, data);


                    }
                });
    }

    public void checkEntranceInfo() {
        // Fetches the app parameters with the same credentials but does not require initSDK; the
        // result uses CALLBACK_CheckEntranceInfo, and errors are dropped.
        CheckTradingSdkParam();
        TradingSDKManager.INSTANCE.getAppParams(app_id, app_key, getPackageName(), new InitCallback() {
            @Override
            public void onError(Integer code, String message) {

            }

            @Override
            public void onSuccess(String data) {
                sendCallback(CALLBACK_CheckEntranceInfo, data);

            }
        });
    }


    /**
     * Registered in initSDK's success callback; forwards each SDK message to the game unchanged as
     * CALLBACK_ReceiveSdkMessage.
     */
    ReceiverDataCallback receiverDataCallback = new ReceiverDataCallback() {
        @Override
        public void onHandleReceiverData(String callbackData) {
            sendCallback(CALLBACK_ReceiveSdkMessage, callbackData);

        }
    };

    /**
     * Thin wrappers over the trading SDK's AES helpers, reached from the game through ExeSdkFunc.
     */
    public String encryptAES(String json) {
        return TradingSDKManager.INSTANCE.encryptAES(json);
    }

    public String decryptAES(String encryptJson) {
        return TradingSDKManager.INSTANCE.decryptAES(encryptJson);
    }

    public void sendDataToH5(String callbackData) {
        // This method and the view methods after it do nothing until the trading SDK has
        // initialized and the view manager exists.
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.sendDataToH5(callbackData);

    }

    public void sendDataToH5_goodsShelvesWindow(String callbackData) {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        // Same as sendDataToH5, but targets the goodsShelvesWindow type.
        tradingSDKViewManager.sendDataToH5(
                callbackData, TradingSDKWindowType.goodsShelvesWindow);
    }

    public void setGameInfoJson(String gameInfo) {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.setGameInfoJson(gameInfo);

    }

    public void showTradingView() {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.showTradingView(this);

    }

    public void showBackToView() {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.showBackToView(this);

    }

    public void dismissBackToView() {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.dismissBackToView();
    }

    public void closeTradingSDKView() {
        if (!isTradingInited) {
            return;
        }
        if (tradingSDKViewManager == null) {
            return;
        }
        tradingSDKViewManager.closeTradingSDKView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the trading SDK after the base class has handled it.
        TradingSDKManager.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
    }

    public String ExeSdkFunc(String strName, String param) {
        // Returns null before trading init, the helper's result for encryptAES or decryptAES, and
        // an empty string for any other name; names must match exactly.
        if (!isTradingInited) {
            return null;
        }
        switch (strName) {
            case "encryptAES":
                return this.encryptAES(param);
            case "decryptAES":
                return this.decryptAES(param);
        }
        return "";
    }

    public void ExeSdkFuncNoReturn(String strName, String param) {
        Logger.debug("ExeSdkFuncNoReturn  " + strName);
        // Dispatches by exact name and ignores unknown names. Only initSDK and checkEntranceInfo
        // act before trading init; the others return early until then.
        switch (strName) {
            case "initSDK":
                initSDK();
                break;
            case "checkEntranceInfo":
                checkEntranceInfo();
                break;
            case "sendDataToH5":
                sendDataToH5(param);
                break;
            case "sendDataToH5_goodsShelvesWindow":
                this.sendDataToH5_goodsShelvesWindow(param);
                break;
            case "setGameInfoJson":
                this.setGameInfoJson(param);
                break;
            case "showTradingView":
                this.showTradingView();
                break;
            case "showBackToView":
                this.showBackToView();
                break;
            case "dismissBackToView":
                this.dismissBackToView();
                break;
            case "closeTradingSDKView":
                this.closeTradingSDKView();
                break;


        }

    }

}
