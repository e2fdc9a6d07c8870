/*
 * Holds a product as shown in a product row: name, photo file name, two int flags, prices as
 * numeric strings and an int stock count. Functions.setPriceStockType reads stock, price and
 * off_price to choose what the two price views show.
 */
package com.application.pid483.models;

public class Product {

    private String name;
    private String photo;
    /**
     * Used as a 0/1 flag; in the row test, featured 1 adds one label and shipping_free 1 adds
     * another.
     */
    private int featured;
    private int shipping_free;
    private String price;
    /**
     * "0" means no discount; it must be numeric, because setPriceStockType passes it to
     * Double.valueOf.
     */
    private String off_price;
    private int stock;

    public Product(String name, String photo, int featured, int shipping_free, String price, String off_price, int stock) {
        this.name = name;
        this.photo = photo;
        this.featured = featured;
        this.shipping_free = shipping_free;
        this.price = price;
        this.off_price = off_price;
        this.stock = stock;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getFeatured() {
        return featured;
    }

    public int getShipping_free() {
        return shipping_free;
    }

    public String getPrice() {
        return price;
    }

    public String getOff_price() {
        return off_price;
    }

    public int getStock() {
        return stock;
    }
}
