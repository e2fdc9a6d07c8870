/*
 * Holds one order's summary for the order list: an int id plus date, total price and status, kept
 * as the strings given. The list row formats the price with grouping commas, so "1500000" shows as
 * 1,500,000.
 */
package com.application.pid483.models;

public class OrderList {

    private int id;
    private String date;
    private String price;
    private String status;

    public OrderList(int id, String date, String price, String status) {
        this.id = id;
        this.date = date;
        this.price = price;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
