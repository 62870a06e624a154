/*
 * Stand-in for the Migu SDK's own screen: an empty Activity.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameOpenActivity extends Activity {
}
