/*
 * Gson fills these fields by name, and MainActivity also writes the model back out with Gson, so
 * the field names are the cache file's JSON keys too. Each status list keeps the server's order,
 * which the positions passed between screens refer to.
 */
package com.garberia.dhokhasayari.models;

import java.util.ArrayList;

/**
 * The reply of the English and Hindi status calls: {"category":[{"category_name":..,"status":[{"status":..}]}]}.
 */
public class CategoryModel {

    private ArrayList<CategoryBean> category;

    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String category_name;
        private ArrayList<StatusBean> status;

        public String getCategory_name() {
            return category_name;
        }

        public ArrayList<StatusBean> getStatus() {
            return status;
        }

        public static class StatusBean {

            private String status;

            public String getStatus() {
                return status;
            }
        }
    }
}
