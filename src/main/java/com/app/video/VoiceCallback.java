/*
 * Receives a voice event code together with zero or more VoiceBean values.
 */
package com.app.video;

import com.valsavia.xmb_ae.bean.VoiceBean;

public interface VoiceCallback extends BaseCallback {
    void onVoice(int eventCode, VoiceBean... bean);
}
