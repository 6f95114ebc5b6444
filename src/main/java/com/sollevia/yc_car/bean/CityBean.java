package com.sollevia.yc_car.bean;

/**
 * One city of a plain city list, shown by SimpleCityAdapter: {"name":"广州市"}.
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
