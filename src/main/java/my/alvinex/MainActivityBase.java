/*
 * Base for the Unity game activity. onCreate runs Unity's own setup, then the subclass's
 * initOnCreate. Subclasses supply the login, payment, account and resource-version methods that
 * Unity calls. Results return to Unity through sendCallback, tagged with one of the CALLBACK_ type
 * strings.
 */
package my.alvinex;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game activity on Unity's player activity: Unity calls its public methods by name, and each result goes back
 * to Unity as UnitySendMessage("Main", "SdkCallback", {"type":..., "data":...}).
 */
public abstract class MainActivityBase extends UnityPlayerActivity {
    /**
     * Values for sendCallback's type field, telling the Unity side which operation a message
     * answers.
     */
    public static final String CALLBACK_INIT = "init";
    public static final String CALLBACK_LOGIN = "login";
    public static final String CALLBACK_LOGOUT = "logout";
    public static final String CALLBACK_PAY = "pay";
    public static final String CALLBACK_CheckEntranceInfo = "checkEntranceInfo";
    public static final String CALLBACK_ReceiveSdkMessage = "receiveSdkMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclass setup starts only once Unity's base activity has
        // been created.
        initOnCreate(savedInstanceState);
    }

    /**
     * Builds {"type":..., "data":...}, with null data sent as an empty string. For example,
     * ("login", null) sends {"type":"login","data":""}. The Unity scene must have a GameObject
     * named Main with an SdkCallback method to receive it.
     */
    public void sendCallback(String type, String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            message.put("data", data == null ? "" : data);
        } catch (JSONException e) {
            // JSONObject.put rejects only a null key or a non-finite number, neither of which
            // occurs with these string keys and values.
            throw new IllegalStateException(e);
        }
        UnityPlayer.UnitySendMessage("Main", "SdkCallback", message.toString());
    }

    /** Called once the SDK is ready; the shell has no more systems of its own to start. */
    public void initSystem() {
    }

    public abstract void initOnCreate(Bundle bundle);

    public abstract void ResUpdateSuccess(String newVersion);

    public abstract String GetServerResVersion();

    public abstract String GetLocalResVersion();

    public abstract String GetInstallResVersion();

    public abstract String GetHotUpdateConfigUrl();

    public abstract String GetEnv();

    public abstract String GetResUpdateUrl();

    public abstract String GetCommonResUpdateUrl();

    public abstract int IsExternalNet();

    public abstract int isSpecialLoadSkin();

    public abstract void LoginAfterInitSdk();

    public abstract void login();

    public abstract void login(String strLoginParameter);

    public abstract void logoutAccount();

    public abstract void logoutGame();

    public abstract void changeAccount();

    public abstract void pay(String strPayParameter);

    public abstract void submitExtendData(String jsonString);

    public abstract String getChannelID();

    public abstract String getGameID();
}
