/*
 * Serializable holder for one template's text and file references. It has a getter and setter per
 * field and no validation, so any field may be null. It moves between screens as an intent extra:
 * AEMakeUpActivity.start stores it under "data".
 */
package com.valsavia.xmb_ae.bean;

import java.io.Serializable;

/**
 * One template: name, description, cover, demo video and the zip to download.
 */
public class AEBean implements Serializable {
    /**
     * The only field AEMakeUpActivity reads, shown as the title above the preview.
     */
    private String template_name;
    private String template_des;
    private String template_cover;
    private String template_demo_video;
    private String template_zip;

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_des() {
        return template_des;
    }

    public void setTemplate_des(String template_des) {
        this.template_des = template_des;
    }

    public String getTemplate_cover() {
        return template_cover;
    }

    public void setTemplate_cover(String template_cover) {
        this.template_cover = template_cover;
    }

    public String getTemplate_demo_video() {
        return template_demo_video;
    }

    public void setTemplate_demo_video(String template_demo_video) {
        this.template_demo_video = template_demo_video;
    }

    public String getTemplate_zip() {
        return template_zip;
    }

    public void setTemplate_zip(String template_zip) {
        this.template_zip = template_zip;
    }
}
