/*
 * Plain holder that Gson fills from the more apps reply by matching field names to JSON keys.
 * Renaming a field breaks that mapping, and any key absent from the reply leaves its field null.
 */
package com.garberia.dhokhasayari.models;

import java.util.ArrayList;

/**
 * The reply of the more apps call: {"apps":[{"name":..,"desc":..,"thumb":..,"link":..}]}.
 */
public class AppsModel {

    private ArrayList<AppsBean> apps;

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    public static class AppsBean {

        private String name;
        private String desc;
        private String thumb;
        private String link;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
