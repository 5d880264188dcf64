/*
 * Shows a short toast. It must be called on a thread with a Looper, usually the main thread.
 */
package net.dormevik.haihinhmotchu.tools.log;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
