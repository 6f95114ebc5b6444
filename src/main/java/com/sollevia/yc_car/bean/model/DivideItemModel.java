package com.sollevia.yc_car.bean.model;

/**
 * One row of DivideOrderActivity: a part of the order given to one driver (picked from the fleet's
 * drivers), with an optional vehicle (empty vehicleId: none chosen yet), and the weight and amount
 * typed for it. All values are kept as the text they were picked or typed as; PullXmlUtils writes
 * the rows into the child-order XML that is submitted.
 */
public class DivideItemModel {
    private String driverId;
    private String driverName;
    private String driverThumb;
    private String vehicleId;
    private String vehicleNum;
    private String vehicleMode;
    private String vehicleLength;
    private String vehicleWeight;
    private String strweight;
    private String orderamount;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverThumb() {
        return driverThumb;
    }

    public void setDriverThumb(String driverThumb) {
        this.driverThumb = driverThumb;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getStrweight() {
        return strweight;
    }

    public void setStrweight(String strweight) {
        this.strweight = strweight;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }
}
