// Stand-in for OPPO/HeyTap Push's DataMessageCallbackService (not served here): a plain Service the app subclasses.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
