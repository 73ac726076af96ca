/*
 * Receives a broadcast and, when its data string starts with "package:", sets the static
 * ActivityEarning.is_installing flag to true; any other broadcast leaves the flag unchanged.
 */
package editor.jewellery.Activity.Application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import editor.jewellery.Activity.ActivityEarning;

public class AppInstalledReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getDataString().startsWith("package:")) {
            ActivityEarning.is_installing = true;
        }
    }
}
