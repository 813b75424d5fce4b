package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView base of SWebView. EMMSDK4_ViewHelper.clearActionMenu strips the copy and paste menu of
 * views of this class; here the long press is turned off while the policy disallows copying.
 */
public class EMMSDK4_TextInputView extends WebView {

    public EMMSDK4_TextInputView(Context context) {
        super(context);
        init(context);
    }

    public EMMSDK4_TextInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public EMMSDK4_TextInputView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    public EMMSDK4_TextInputView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressWarnings("deprecation")
    public EMMSDK4_TextInputView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, privateBrowsing);
        init(context);
    }

    private void init(Context context) {
        if (!EMMSDK4_ViewHelper.isPolicyEnabled(context)) {
            setLongClickable(false);
        }
    }
}
