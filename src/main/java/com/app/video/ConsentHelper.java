/*
 * Routes popup and inline-banner requests for an activity to one fallback popup taken from
 * ProviderRegistry. showForType checks the activity cache and the app-wide gates, then uses the
 * PopupType to choose among showLayout, showPopup and checkPopup. Each of these delegates to the
 * fallback's BasePopup, which checks the gates and the matching ad-position flag again before it
 * calls its abstract show hooks. When a hook throws, the BasePopup passes the same activity to its
 * own fallback, so popups can form a chain. Status results are -1 except where the ECp path
 * returns a code from doShow.
 */
package com.app.video;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.Random;

public class ConsentHelper {
    private static final String TAG = "亯曈賌";
    /**
     * Keyed by the fully qualified Activity class name, so every instance of a cached class counts
     * as cached; while the map is null, isActivityCached returns false.
     */
    private static Map<String, Activity> activities;

    /**
     * Delegates to the fallback popup's showLayout, which empties the inline container and refills
     * it only when every gate allows.
     */
    public static void showLayout(Activity activity) {
        ProviderRegistry.getFallback().showLayout(activity);
    }

    public static void showPopup(Activity activity) {
        ProviderRegistry.getFallback().showIfAllowed(activity);
    }

    public static int checkPopup(Activity activity) {
        return ProviderRegistry.getFallback().getStatus(activity);
    }

    public static boolean isActivityCached(Activity activity) {
        boolean cached = false;
        if (activity != null && activities != null) {
            String name = activity.getClass().getName();
            cached = activities.get(name) != null;
        }
        return cached;
    }

    public enum PopupType {
        hf,
        cp,
        boot_tab, boot, tab, out, mix, other
    }

    /**
     * Subclasses supply onShowInGroup and onShow. The public entry points check the gates, and the
     * private wrappers catch hook exceptions and retry through the fallback, which may have a
     * fallback of its own.
     */
    public abstract static class BasePopup {
        protected String sceneTag;
        protected BasePopup fallback;

        protected abstract void onShowInGroup(Activity activity, ViewGroup group, String scene);

        protected abstract void onShow(Activity activity, String scene);

        /**
         * Container ids are tried in the order llMainV, llSubVV, llMain, and the first one found
         * is used. It is cleared before the gates are checked, so a blocked call leaves it empty
         * and GONE.
         */
        public void showLayout(Activity activity) {
            if (activity == null) return;
            LinearLayout llMain = activity.findViewById(com.android.OpenMtaSDK.R.id.llMainV);
            if (llMain == null) {
                llMain = activity.findViewById(com.android.OpenMtaSDK.R.id.llSubVV);
            }
            if (llMain == null) {
                llMain = activity.findViewById(com.android.OpenMtaSDK.R.id.llMain);
            }
            if (llMain != null) {
                llMain.removeAllViews();
                if (!AppUtils.isDisabled()
                        && ActivityGate.allows(activity)
                        && AdsManager.AdPosition.Hf.enabled) {
                    llMain.setVisibility(View.VISIBLE);
                    showInGroup(activity, llMain, sceneTag);
                } else {
                    llMain.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public String toString() {
            // This placeholder is returned when building the description throws.
            String toString = "AbVVV.toString";
            try {
                toString = StringUtils.toStringOf(this) + "/" + StringUtils.toStringOf(fallback);
                // For a direct subclass such as SimplePopup, this appends "BasePopup".
                toString += "#" + getClass().getSuperclass().getSimpleName();
            } catch (Exception e) {
                Logger.error(TAG, StringUtils.toStringOf(e));
                e.printStackTrace();
            }
            return toString;
        }

        public void showIfAllowed(Activity activity) {
            if (activity == null) return;
            if (!AppUtils.isDisabled() && ActivityGate.allows(activity)) {
                if (AdsManager.AdPosition.Cp.enabled) {
                    showWithScene(activity, sceneTag);
                }
            }
        }

        /**
         * Returns -1 unless both Cp and ECp are enabled, in which case it returns doShow's code;
         * with only Cp enabled it shows the popup but still returns -1.
         */
        public int getStatus(Activity activity) {
            int status = -1;
            if (activity == null) return status;
            if (!AppUtils.isDisabled() && ActivityGate.allows(activity)) {
                if (AdsManager.AdPosition.Cp.enabled) {
                    if (AdsManager.AdPosition.ECp.enabled) {
                        status = showWithSceneCode(activity, sceneTag);
                    } else {
                        showWithScene(activity, sceneTag);
                    }
                }
            }
            return status;
        }

        private void showInGroup(Activity activity, ViewGroup group, String scene) {
            // Nothing is shown when sceneTag is null or empty.
            if (activity == null || group == null || TextUtils.isEmpty(scene)) return;
            try {
                onShowInGroup(activity, group, scene);
            } catch (Exception ex) {
                // The exception is not rethrown; the fallback runs its own showLayout with its own
                // gates and sceneTag.
                if (fallback != null) {
                    fallback.showLayout(activity);
                }
            }
        }

        private void showWithScene(Activity activity, String scene) {
            if (activity == null || TextUtils.isEmpty(scene)) return;
            try {
                onShow(activity, scene);
            } catch (Exception ex) {
                if (fallback != null) {
                    fallback.showIfAllowed(activity);
                }
            }
        }

        private int showWithSceneCode(Activity activity, String scene) {
            int status = -1;
            if (activity == null || TextUtils.isEmpty(scene)) return status;
            try {
                status = doShow(activity, scene);
            } catch (Exception ex) {
                if (fallback != null) {
                    // The fallback's status is discarded, so a failed attempt still returns -1.
                    fallback.getStatus(activity);
                }
            }
            return status;
        }

        /**
         * The default shows the popup and reports -1; subclasses can override it to return a real
         * status.
         */
        protected int doShow(Activity activity, String scene) {
            onShow(activity, scene);
            return -1;
        }
    }

    /**
     * Both hooks do nothing, so this popup shows nothing and never triggers its fallback.
     */
    public static class SimplePopup extends BasePopup {

        @Override
        protected void onShowInGroup(Activity activity, ViewGroup group, String scene) {

        }

        @Override
        protected void onShow(Activity activity, String scene) {

        }
    }

    public static boolean shouldShowRandom() {
        // About 180 in 999 calls pass, roughly 18%, and every call passes while PrefsHelper.forced
        // is set.
        return isWithinChance(180) || PrefsHelper.forced;
    }

    // True with a chance of threshold out of 999.
    public static boolean isWithinChance(int threshold) {
        Random random = new Random();
        // nextInt(999) yields 0 to 998, so a threshold of 0 or less never passes and 999 or more
        // always passes.
        int randomNumber = random.nextInt(999);
        return randomNumber < threshold;
    }

    public static int showForType(Activity activity, ConsentHelper.PopupType type) {
        // The gates run in order: cache, allowed, disabled. If any one fails, the method returns
        // -1 without showing anything.
        if (isActivityCached(activity)) return -1;
        if (!AppUtils.isAllowed()) {
            return -1;
        }
        if (AppUtils.isDisabled()) {
            return -1;
        }
        if (type == PopupType.hf) {
            ConsentHelper.showLayout(activity);
        } else if (type == PopupType.cp) {
            if (AdsManager.AdPosition.Cp.enabled) {
                ConsentHelper.showPopup(activity);
            }
        } else if (type == PopupType.boot_tab) {
            // Shows on the main activity when Boot is enabled, or on any activity that is neither
            // splash nor video when Tab is enabled and the random draw passes.
            if ((AppHelper.isMainActivity(activity) && AdsManager.AdPosition.Boot.enabled)
                    || (!AppHelper.isSplashActivity(activity)
                    && !AppHelper.isVideoActivity(activity)
                    && AdsManager.AdPosition.Tab.enabled
                    && shouldShowRandom())) {
                ConsentHelper.showPopup(activity);
            }
        } else if (type == PopupType.boot) {
            if (AppHelper.isMainActivity(activity) && AdsManager.AdPosition.Boot.enabled) {
                ConsentHelper.showPopup(activity);
            }
        } else if (type == PopupType.tab) {
            if (AdsManager.AdPosition.Tab.enabled && shouldShowRandom()) {
                ConsentHelper.showPopup(activity);
            }
        } else if (type == PopupType.out) {
            if (AdsManager.AdPosition.Out.enabled) {
                // This is the only single-step branch that returns the popup's status instead of
                // -1.
                return ConsentHelper.checkPopup(activity);
            }
        } else if (type == PopupType.mix) {
            if (AdsManager.AdPosition.Mix.enabled) {
                // The inline container is shown first, then the popup, then checkPopup runs; with
                // Cp on and ECp off, checkPopup calls showWithScene again, so the onShow hook runs
                // twice.
                ConsentHelper.showLayout(activity);
                ConsentHelper.showPopup(activity);
                return ConsentHelper.checkPopup(activity);
            }
        } else if (type == PopupType.other) {
            if (AdsManager.AdPosition.Other.enabled) {
                ConsentHelper.showPopup(activity);
            }
        }
        // Every other path, including a disabled position flag, ends here with -1.
        return -1;
    }
}
