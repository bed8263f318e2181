/*
 * Stand-in for androidx appcompat's AppCompatActivity (an AAR that Maven Central does not serve):
 * a plain Activity, which is all the trading SDK's screens use of it.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
