/*
 * Holds one item of an order as eleven strings, kept exactly as given and exposed through getters
 * only. Numeric values such as quantity and price are parsed by whoever reads them, so they must
 * be numeric strings.
 */
package com.application.pid483.models;

public class OrderDetail {

    private String name;
    private String image;
    private String detail_color;
    private String detail_custom;
    /**
     * In the document's uses this is either "forDownload" or "forDelivery"; only the download row
     * shows the file description.
     */
    private String type;
    private String quantity;
    /**
     * In the order details row, clicking the status opens this link with ACTION_VIEW; with an
     * empty link nothing is started.
     */
    private String link;
    private String status;
    private String download_des;
    /**
     * Unit price; the details row multiplies it by quantity, so "50000" with quantity "2" shows a
     * total of 100,000.
     */
    private String price;
    private String off;

    public OrderDetail(String name, String image, String detail_color, String detail_custom, String type, String quantity,
                       String link, String status, String download_des, String price, String off) {
        this.name = name;
        this.image = image;
        this.detail_color = detail_color;
        this.detail_custom = detail_custom;
        this.type = type;
        this.quantity = quantity;
        this.link = link;
        this.status = status;
        this.download_des = download_des;
        this.price = price;
        this.off = off;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDetail_color() {
        return detail_color;
    }

    public String getDetail_custom() {
        return detail_custom;
    }

    public String getType() {
        return type;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getDownload_des() {
        return download_des;
    }

    public String getPrice() {
        return price;
    }

    /** The unit price after the discount, 0 when there is none. */
    public String getOff() {
        return off;
    }
}
