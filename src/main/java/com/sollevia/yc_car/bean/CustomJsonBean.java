/*
 * Holds the province, city and area tree read from city2.json. A province has its cities, and each
 * city has its areas. Gson fills each level's name and list from the JSON keys that match the
 * field names. A level whose key is missing from the file keeps a null list, so code that walks
 * the tree must check before it iterates.
 */
package com.sollevia.yc_car.bean;

import java.util.List;

/**
 * One province of the assets file city2.json, which is a JSON array of these, read by Gson in
 * ChooseCityPop: {"name":"广东省","cities":[{"name":"广州市","areas":[{"name":"天河区"}]}]}.
 */
public class CustomJsonBean {
    private String name;
    private List<CitiesBean> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    public static class CitiesBean {
        private String name;
        /**
         * Null when a city entry has no areas key; an empty JSON array gives an empty list
         * instead.
         */
        private List<AreasBean> areas;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public static class AreasBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
