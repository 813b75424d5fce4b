/*
 * Static reflection and policy helpers for views, WebViews and action modes. attachTouchHook
 * follows a chain of method results and field values, each looked up by name through
 * ReflectionUtils, to reach a View, then installs a listener that swallows its touches.
 * clearActionMenu empties an action mode's menu when the text target is an EMMSDK4_TextInputView.
 * It finds that target through isOfClass: on older platforms via a field of the ActionMode, on P
 * and later via the activity's focused view. handleUserAgent feeds a WebView's user-agent string
 * to parseIntArray, and isPolicyEnabled reads a boolean policy with false as its fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.ReflectionUtils;
import com.lansabex.emm.sdk.core.local.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EMMSDK4_ViewHelper
{
    private static final String EMPTY_STRING = "";

    /**
     * Each step calls a method or reads a field on the previous step's result, so the order cannot
     * change. Any exception along the way is caught below, including a NullPointerException when
     * an intermediate value is null and toString is called on it, and no listener is installed.
     */
    private static void attachTouchHook(Object param) {
        try
        {
            Method lParamMethod = ReflectionUtils.getFindMethod(param, EMMSSO.copyValueOf(EMPTY_STRING, 35 - 14), null);
            // setAccessible lets the reflective invoke reach members that are not public.
            if(!lParamMethod.isAccessible()){
                lParamMethod.setAccessible(true);
            }
            Object obFindMethod = lParamMethod.invoke(param, null);
            Utils.DebugLog(
                    EMMSSO.copyValueOf(EMPTY_STRING, 65 - 22),
                    EMMSSO.copyValueOf(EMPTY_STRING, 53 - 36) + obFindMethod.toString()
            );
            Method lSomething = ReflectionUtils.getFindMethod(param, EMMSSO.copyValueOf(EMPTY_STRING, 44 - 21), null);
            Object lInnerObject = lSomething.invoke(param, null);
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 38 - 10), EMMSSO.copyValueOf(EMPTY_STRING, 141 - 32) + lInnerObject.toString());
            // The two field reads start from the second method's result, and each reads a field
            // from the value the previous read produced.
            Field lFirstField = ReflectionUtils.getFindField(lInnerObject, EMMSSO.copyValueOf(EMPTY_STRING, 35 - 14));
            Object lFirstFieldValue = ReflectionUtils.getFieldObj(lFirstField, lInnerObject, EMMSSO.copyValueOf(EMPTY_STRING, 86 - 27));
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 5 - 1), EMMSSO.copyValueOf(EMPTY_STRING, 153 - 30) + lFirstFieldValue.toString());
            Field lSecondField = ReflectionUtils.getFindField(lFirstFieldValue, EMMSSO.copyValueOf(EMPTY_STRING, 88 - 11));
            Object lSecondFieldValue = ReflectionUtils.getFieldObj(lSecondField, lFirstFieldValue, EMMSSO.copyValueOf(EMPTY_STRING, 39 - 29));
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 3 - 0), EMMSSO.copyValueOf(EMPTY_STRING, 70 - 23) + lSecondFieldValue.toString());
            Method lValueMethod = ReflectionUtils.getFindMethod(lSecondFieldValue, EMMSSO.copyValueOf(EMPTY_STRING, 53 - 13), null);
            if(!lValueMethod.isAccessible()) {
                lValueMethod.setAccessible(true);
            }
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 120 - 37), EMMSSO.copyValueOf(EMPTY_STRING, 90 - 8) + lValueMethod.getReturnType().getName());
            Object lMethodRes = lValueMethod.invoke(lSecondFieldValue);
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 67 - 3), EMMSSO.copyValueOf(EMPTY_STRING, 117 - 11) + lValueMethod.getName());
            Method lToInvokeMethod = ReflectionUtils.getFindMethod(lMethodRes, EMMSSO.copyValueOf(EMPTY_STRING, 82 - 6), null);
            if(!lToInvokeMethod.isAccessible()) {
                lToInvokeMethod.setAccessible(true);
            }
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 151 - 62), EMMSSO.copyValueOf(EMPTY_STRING, 147 - 43) + lToInvokeMethod.getReturnType().getName());
            // This call runs only for its side effect and its return value is dropped. The field
            // read next comes from the same object lMethodRes.
            lToInvokeMethod.invoke(lMethodRes);
            Field lInvokeField = ReflectionUtils.getFindField(lMethodRes, EMMSSO.copyValueOf(EMPTY_STRING, 127 - 13));
            Object lInvokeObj = ReflectionUtils.getFieldObj(lInvokeField, lMethodRes, EMMSSO.copyValueOf(EMPTY_STRING, 41 - 13));
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 65 - 11), EMMSSO.copyValueOf(EMPTY_STRING, 25 - 13) + lInvokeObj.toString());
            ((View)(lInvokeObj)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {
                    try
                    {
                        Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 123 - 29), EMMSSO.copyValueOf(EMPTY_STRING, 153 - 30) + e.getAction());
                        // Returning true for every action consumes all touches, so the hooked
                        // view's own touch handling never runs.
                        return true;
                    }
                    catch (EMMSDK4_TouchException e1)
                    {
                        return false;
                    }
                }
            });
        }
        catch (Exception lParam)
        {
            Utils.DebugLoge(EMMSSO.copyValueOf(EMPTY_STRING, 70 - 22), EMMSSO.copyValueOf(EMPTY_STRING, 134 - 42), lParam);
        }
    }

    private static void callNestedMethod(Object param) {
        try
        {
            // The first method's result becomes the receiver for the second lookup. Exceptions are
            // logged and swallowed, so callers get no signal of failure.
            Method lCalledMethod = ReflectionUtils.getFindMethod(param, EMMSSO.copyValueOf(EMPTY_STRING, 87 - 30), null);
            Object lMethod = lCalledMethod.invoke(param, null);
            Method lInstanceMethod = ReflectionUtils.getFindMethod(lMethod, EMMSSO.copyValueOf(EMPTY_STRING, 153 - 30), null);
            if(!lInstanceMethod.isAccessible()) {
                lInstanceMethod.setAccessible(true);
            }
            lInstanceMethod.invoke(lMethod, null);

        } catch(Exception e) {
            Utils.DebugLoge(EMMSSO.copyValueOf(EMPTY_STRING, 118 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 144 - 57), e);
        }
    }

    /**
     * Work happens only when checkAPILevel is false. param must then be a WebView, and a
     * ClassCastException here is not caught. The parsed array is discarded and the result is false
     * in every case.
     */
    public static boolean handleUserAgent(Context appContext, Object param, boolean checkAPILevel, int isEnabledByPolicy)
    {
        if(!checkAPILevel) {
            String ua = ((WebView)param).getSettings().getUserAgentString();
            parseIntArray(ua);
        }
        return false;
    }

    /**
     * Compares exact classes up the superclass chain, never interfaces. Object itself is reached
     * only as the starting class. For C extends B extends Object with classz B, C fails the test,
     * clazz becomes B, and B matches, giving true. A null obj throws at getClass before the loop.
     */
    private static boolean isOfClass(Object obj, Class<?> classz){
        Class<?> clazz = obj.getClass();
        while(true){
            try{
                if(clazz.equals(classz)){
                    return true;
                }
                clazz = clazz.getSuperclass();
            }catch(Exception param){
                Utils.DebugLoge(EMMSSO.copyValueOf(EMPTY_STRING, 130 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 61 - 30), param);
            }
            if(clazz == null || clazz.equals(Object.class)) {
                return false;
            }
        }
    }

    /**
     * Returns null when neither pattern matches the whole string or when any step throws.
     */
    private static int[] parseIntArray(String param) {
        Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 60 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 156 - 30) + param);
        int[] lIntArray = null;
        try
        {
            // String.matches tests the entire string, not a fragment. The end marker picked below
            // depends on which pattern matched.
            int lStartIndex = param.indexOf(EMMSSO.copyValueOf(EMPTY_STRING, 136 - 30));
            boolean lMatchesFirst = param.matches(EMMSSO.copyValueOf(EMPTY_STRING, 80 - 30));
            boolean lMatchesSecond = param.matches(EMMSSO.copyValueOf(EMPTY_STRING, 35 - 30));
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 126 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 106 - 30) + lMatchesFirst
                    + EMMSSO.copyValueOf(EMPTY_STRING, 144 - 30) + lMatchesSecond);
            if(lMatchesFirst || lMatchesSecond){
                // If the start marker is missing, lStartIndex is -1, and substring throws. It also
                // throws when the end index comes before the start. Either case is logged and
                // returns null.
                param = param.substring(
                        lStartIndex,
                        param.indexOf(lMatchesFirst ? EMMSSO.copyValueOf(EMPTY_STRING, 106 - 30) : EMMSSO.copyValueOf(EMPTY_STRING, 77 - 30))
                );
                // This second cut drops the slice's final character and starts just after the
                // first match of its argument.
                param = param.substring(
                        param.indexOf("")+1,
                        param.length()-1
                );
                param = param.trim();
                String [] arrTmp = param.split(EMMSSO.copyValueOf(EMPTY_STRING, 40 - 30));
                lIntArray = new int[arrTmp.length];
                for(int i = 0; i < arrTmp.length; i++){
                    // Only the whole slice was trimmed, so a piece with inner spaces such as " 7"
                    // makes Integer.valueOf throw. Pieces "12" and "7" give {12, 7}.
                    lIntArray[i] = Integer.valueOf(arrTmp[i]);
                }
            }
        } catch (Exception e) {
            Utils.DebugLoge(EMMSSO.copyValueOf(EMPTY_STRING, 120 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 106 - 30), e);
        }
        return lIntArray;
    }

    public static boolean isPolicyEnabled(Context lAppContext) {
        // If the policy is missing, the value falls back to false. On EMMException the error code
        // is logged and false is returned, so a read failure counts as disabled.
        try { return EMMPolicy.getPolicyVal(lAppContext, EMMSSO.copyValueOf(EMPTY_STRING, 54 - 30), false);
        } catch (EMMException e) { e.printStackTrace();
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 37 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 58 - 30) + e.getErrorCode());
            return false;
        }
    }

    /**
     * Null-safe logging, with a separate message for a null argument.
     */
    private static void logObject(Object paramObject) {
        if (paramObject == null) { Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 79 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 46 - 30)); return; }
        Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 151 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 68 - 30) + paramObject.toString());
    }

    /**
     * The result is false on every path. When paramBoolean is true, the menu is left as it is.
     */
    public static boolean clearActionMenu(Context paramContext, ActionMode paramActionMode, boolean paramBoolean) {
        try {
            if(!paramBoolean) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Before P, the text target is read from a field of the ActionMode and checked
                    // with isOfClass, so subclasses of EMMSDK4_TextInputView also get their menu
                    // cleared.
                    Field field = ReflectionUtils.getFindField(paramActionMode, EMMSSO.copyValueOf(EMPTY_STRING, 76 - 30));
                    Object obj = ReflectionUtils.getFieldObj(field, paramActionMode, EMMSSO.copyValueOf(EMPTY_STRING, 52 - 30));
                    Utils.DebugLog(EMMSSO.copyValueOf(EMPTY_STRING, 85 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 123 - 30) + obj.getClass().getName());
                    if(isOfClass(obj, EMMSDK4_TextInputView.class)){
                        paramActionMode.getMenu().clear();
                    }
                }else {
                    // From P onward, paramContext must be an Activity. A failed cast is caught
                    // below. getCurrentFocus may return null, and then isOfClass throws a
                    // NullPointerException that the same catch absorbs; that log omits the
                    // exception object.
                    Activity activity = (Activity) paramContext;
                    View view = activity.getCurrentFocus();
                    if (isOfClass(view, EMMSDK4_TextInputView.class)) {
                        paramActionMode.getMenu().clear();
                        return false;
                    }
                }
            }

        } catch (Exception e) { Utils.DebugLoge(EMMSSO.copyValueOf(EMPTY_STRING, 79 - 30), EMMSSO.copyValueOf(EMPTY_STRING, 54 - 30)); }
        return false;
    }

    /**
     * Ignores both arguments and returns false.
     */
    public static boolean alwaysFalse(Object object, boolean bool){
        return false;
    }

}
