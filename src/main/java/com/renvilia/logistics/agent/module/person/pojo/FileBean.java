package com.renvilia.logistics.agent.module.person.pojo;

/** Holder of the uploaded-file entries shown by the image grid. */
public class FileBean {
    public static class File {
        private String filename;
        private String url;

        public String getFilename() { return filename; }
        public String getUrl() { return url; }
    }
}
