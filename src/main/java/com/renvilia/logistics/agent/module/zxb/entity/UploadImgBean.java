/*
 * Mutable and Serializable; each of the three strings stays null until its setter is called, so
 * the fields can be filled one at a time.
 */
package com.renvilia.logistics.agent.module.zxb.entity;

import java.io.Serializable;

/** One picked photo: local path, upload name and the uploaded URL. */
public class UploadImgBean implements Serializable {
    private String filePath;
    private String filename;
    private String url;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
