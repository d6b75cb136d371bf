package com.renvilia.logistics.agent.module.dchy.model;

import java.io.Serializable;

/** One cargo photo ({file_url}) of a truck or dedicated-line order. */
public class CargosBean implements Serializable {
    private String file_url;

    public String getFile_url() { return file_url; }
    public void setFile_url(String file_url) { this.file_url = file_url; }
}
