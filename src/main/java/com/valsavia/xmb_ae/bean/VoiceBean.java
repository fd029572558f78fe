package com.valsavia.xmb_ae.bean;

import java.io.Serializable;

/**
 * Voice item passed through VoiceCallback.
 */
public class VoiceBean implements Serializable {
}
