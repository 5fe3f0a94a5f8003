/*
 * Groups config values read from JSON into DataBean objects, one per entry: integer flags and
 * status plus package, version, and creation and update date strings. The bean only stores and
 * returns values. Nothing is checked or converted, so an unset int reads 0 and an unset string
 * reads null.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

/**
 * The config JSON that JsonUtils reads: one DataBean per entry of its data array.
 */
public class BeanUtils {

    /**
     * No constructor is declared, so the default no-argument one lets a mapper create an empty
     * bean and fill it through the setters; each getter returns what the last setter stored.
     */
    public static class DataBean {
        private int id;
        /**
         * The is-prefixed fields are ints rather than booleans, so any value, not only 0 and 1, is
         * kept as given.
         */
        private int isducall;
        private int isinstall;
        private int islockscreen;
        private int iswakeup;
        private int status;
        private String pkg;
        private String version;
        /**
         * Dates are kept as the strings received; nothing here parses or compares them.
         */
        private String createdate;
        private String updatedate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsducall() {
            return isducall;
        }

        public void setIsducall(int isducall) {
            this.isducall = isducall;
        }

        public int getIsinstall() {
            return isinstall;
        }

        public void setIsinstall(int isinstall) {
            this.isinstall = isinstall;
        }

        public int getIslockscreen() {
            return islockscreen;
        }

        public void setIslockscreen(int islockscreen) {
            this.islockscreen = islockscreen;
        }

        public int getIswakeup() {
            return iswakeup;
        }

        public void setIswakeup(int iswakeup) {
            this.iswakeup = iswakeup;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        public void setUpdatedate(String updatedate) {
            this.updatedate = updatedate;
        }
    }
}
