/*
 * Collects a title and a text through chainable setters, then show builds and displays a fresh
 * platform AlertDialog each time it is called.
 */
package alert;

import android.app.AlertDialog;
import android.content.Context;

// A dialog with a title and a text; the type tells its icon (2: notice, 3: error).
public class AlertPopup {

    public static final int TYPE_NOTICE = 2;
    private final Context context;
    private final int type;
    private String title;
    private String content;

    public AlertPopup(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public AlertPopup setTitleText(String title) {
        this.title = title;
        return this;
    }

    public AlertPopup setContentText(String content) {
        this.content = content;
        return this;
    }

    public void show() {
        // Only TYPE_NOTICE gets the info icon; 3 and every other type value get the alert icon.
        // The OK button has no listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setIcon(type == TYPE_NOTICE ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
