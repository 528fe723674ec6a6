// Stand-in for YPWaveView (served by no registry here): a plain view; the app binds it and sets
// nothing on it.
package com.yangp.ypwaveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YPWaveView extends View {

    public YPWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
