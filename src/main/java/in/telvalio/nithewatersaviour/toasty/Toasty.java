package in.telvalio.nithewatersaviour.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's short messages; the caller shows the returned Toast.
 */
public class Toasty {

    public static Toast normal(Context context, CharSequence message) {
        // Nothing shows until the caller calls show() on the result.
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
