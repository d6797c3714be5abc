/*
 * Gson maps each JSON key onto the field of the same name, which is why home_apps keeps the
 * reply's underscore. A missing key leaves its field null.
 */
package com.garberia.dhokhasayari.models;

import java.util.ArrayList;

/**
 * The reply of the home apps call: {"home_apps":[{"name":..,"thumb":..,"link":..}]}.
 */
public class HomeAppsModel {

    private ArrayList<HomeAppsBean> home_apps;

    public ArrayList<HomeAppsBean> getHome_apps() {
        return home_apps;
    }

    public static class HomeAppsBean {

        private String name;
        private String thumb;
        private String link;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
